/*
 * Turns the JSON arrays returned by the catalogue and user calls into beans for the UI. Every
 * method walks the array in order, reads each object's keys with getString, and stores them
 * through bean setters. A missing key or non-object entry throws, the error is printed, and the
 * loop ends, so callers get the entries built before the failure instead of an exception. The
 * setters don't match the key names: "title" goes through setId and "id" through setAuthor, so
 * readers must use the matching getters.
 */
package com.selveto.cartoon.api;

import com.selveto.cartoon.bean.Category;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.bean.StringPair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
	/**
	 * Each pair holds the id as first and the "pic" value as second.
	 */
	public static List<StringPair> parseBannerList(JSONArray itemArray) {
		List<StringPair> banners = new ArrayList<StringPair>();
		try {
			for (int i = 0; i < itemArray.length(); i++) {
				StringPair banner = new StringPair();
				JSONObject item = itemArray.getJSONObject(i);
				banner.setFirst(item.getString("id"));
				banner.setSecond(item.getString("pic"));
				banners.add(banner);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return banners;
	}
	
	/**
	 * Produces one list of comics per category, in response order, but drops the category's own id
	 * and name except as attached to its comics.
	 */
	public static List<List<Comic>> parseCategoryGroups(JSONArray dataArray) {
		List<List<Comic>> groups = new ArrayList<List<Comic>>();
		try {
			for (int i = 0; i < dataArray.length(); i++) {
				Item category = new Item();
				List<Comic> list = new ArrayList<Comic>();
				JSONObject item = dataArray.getJSONObject(i);
				category.setKey(item.getString("id"));
				category.setValue(item.getString("name"));
				// A category without an "obj" array throws here, which drops it and every later
				// category.
				JSONArray itemArray = item.getJSONArray("obj");
				for(int j = 0;j < itemArray.length(); j ++){
					Comic comic = new Comic();
					JSONObject item1 = itemArray.getJSONObject(j);
					comic.setAuthor(item1.getString("id"));
					comic.setId(item1.getString("title"));
					comic.setStatus(item1.getString("note"));
					comic.setDescription(item1.getString("pic"));
					// All comics of one category share this single Item holding its id and name.
					comic.setLatest(category);
					list.add(comic);
				}
				// A row takes its title from its comics, so a category without any is left out.
				if (list.size() > 0)
					groups.add(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groups;
	}
	
	/**
	 * Reads only the four keys common to list entries: id, title, note and pic.
	 */
	public static List<Comic> parseItemList(JSONArray items) {
		List<Comic> comics = new ArrayList<Comic>();
		try {
			for (int j = 0; j < items.length(); j++) {
				Comic comic = new Comic();
				JSONObject item = items.getJSONObject(j);
				comic.setAuthor(item.getString("id"));
				comic.setId(item.getString("title"));
				comic.setStatus(item.getString("note"));
				comic.setDescription(item.getString("pic"));
				comics.add(comic);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comics;
	}
	
	public static List<Category> parseCategories(JSONArray dataArray) {
		List<Category> categories = new ArrayList<Category>();
		try {
			for (int i = 0; i < dataArray.length(); i++) {
				Category category = new Category();
				JSONObject item = dataArray.getJSONObject(i);
				category.setCategoryId(item.getString("id"));
				category.setCategoryName(item.getString("name"));
				// parseItemList catches its own errors, so a bad comic cuts only this category's
				// list short, and later categories are still parsed.
				category.setItems(parseItemList(item.getJSONArray("obj")));
				categories.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return categories;
	}
	
	// Returns the last entry of the array, or null if it is empty
	public static Comic parseItemDetail(JSONArray dataArray){
		Comic comic = null;
		try {
			// Each pass replaces comic, so earlier entries are discarded; if a key is missing, the
			// partly filled comic from that pass is returned.
			for(int i =0;i < dataArray.length(); i++){
				comic = new Comic();
				JSONObject item = dataArray.getJSONObject(i);
				comic.setAuthor(item.getString("id"));
				comic.setId(item.getString("title"));
				comic.setStatus(item.getString("note"));
				comic.setDescription(item.getString("pic"));
				// Detail replies carry six extra keys, again stored through differently named
				// setters, for example "des" through setCover.
				comic.setUpdateTime(item.getString("from"));
				comic.setSubtitle(item.getString("icon"));
				comic.setLink(item.getString("channel"));
				comic.setThumbnail(item.getString("area"));
				comic.setCover(item.getString("des"));
				comic.setTags(item.getString("download"));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return comic;
	}
	
	public static List<Episode> parseEpisodes(JSONArray dataArray){
		List<Episode> episodes = new ArrayList<Episode>();
		try {
			for (int i = 0; i < dataArray.length(); i++) {
				Episode episode = new Episode();
				JSONObject item = dataArray.getJSONObject(i);
				episode.setSummary(item.getString("title"));
				// For a playurl of "x.html?s=abc" the format becomes "abc", while the full URL is
				// kept here.
				episode.setUrl(item.getString("playurl"));
				episode.setName(item.getString("i"));
				// The source page follows the first '='; a play URL without one is kept whole.
				episode.setFormat(item.getString("playurl").substring(item.getString("playurl").indexOf("=") + 1));
				episodes.add(episode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return episodes;
	}
	
	/**
	 * Each Item takes the tag's id as key and its name as value.
	 */
	public static List<Item> parseTags(JSONArray dataArray){
		List<Item> categories = new ArrayList<Item>();
		try {
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject item = dataArray.getJSONObject(i);
				Item category = new Item();
				category.setValue(item.getString("name"));
				category.setKey(item.getString("id"));
				categories.add(category);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categories;
	}
	
	/**
	 * Keeps only id and title; because it catches any Exception, any failure also ends in a
	 * partial list.
	 */
	public static List<Comic> parseItemTitles(JSONArray dataArray){
		List<Comic> summaries = new ArrayList<Comic>();
		try {
			for(int i = 0; i < dataArray.length(); i ++){
				JSONObject item = dataArray.getJSONObject(i);
				Comic summary = new Comic();
				summary.setAuthor(item.getString("id"));
				summary.setId(item.getString("title"));
				summaries.add(summary);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return summaries;
	}
	
	/**
	 * Adds channel and area to the list fields, stored through setLink and setThumbnail, but
	 * leaves out note.
	 */
	public static List<Comic> parseItemSummaries(JSONArray dataArray){
		List<Comic> summaries = new ArrayList<Comic>();	
		try {
			for(int i =0;i < dataArray.length(); i ++){
				Comic summary = new Comic();
				JSONObject item = dataArray.getJSONObject(i);
				summary.setAuthor(item.getString("id"));
				summary.setId(item.getString("title"));
				summary.setDescription(item.getString("pic"));
				summary.setLink(item.getString("channel"));
				summary.setThumbnail(item.getString("area"));
				summaries.add(summary);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return summaries;
	}
	
	public static List<Comic> parseFavoriteItems(JSONArray dataArray){
		List<Comic> favorites = new ArrayList<Comic>();
		try {
			for (int i = 0; i < dataArray.length(); i++) {
				Comic favorite = new Comic();
				JSONObject item = dataArray.getJSONObject(i);
				favorite.setAuthor(item.getString("id"));
				favorite.setSubtitle(item.getString("icon"));
				favorite.setId(item.getString("title"));
				favorite.setRegion(item.getString("wdshijian"));
				favorite.setUpdateTime(item.getString("from"));
				favorite.setDescription(item.getString("pic"));
				favorite.setGenre(item.getString("wdwenzi"));
				favorite.setYear(item.getString("wdjishu"));
				// The chapter count is always zero here; it is never read from the reply.
				favorite.setChapterCount(0);
				favorites.add(favorite);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return favorites;
	}
}
