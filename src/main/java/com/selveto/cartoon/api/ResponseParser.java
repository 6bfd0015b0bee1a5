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
	public static List<StringPair> parseBannerList(JSONArray itemArray) {
		List<StringPair> banners = new ArrayList<StringPair>();
		try {
			for (int i = 0; i < itemArray.length(); i++) {
				StringPair banner = new StringPair();
				JSONObject item = itemArray.getJSONObject(i);
				banner.setId(item.getString("id"));
				banner.setPic(item.getString("pic"));
				banners.add(banner);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return banners;
	}
	
	public static List<List<Comic>> parseCategoryGroups(JSONArray dataArray) {
		List<List<Comic>> groups = new ArrayList<List<Comic>>();
		try {
			for (int i = 0; i < dataArray.length(); i++) {
				Item category = new Item();
				List<Comic> list = new ArrayList<Comic>();
				JSONObject item = dataArray.getJSONObject(i);
				category.setId(item.getString("id"));
				category.setName(item.getString("name"));
				JSONArray itemArray = item.getJSONArray("obj");
				for(int j = 0;j < itemArray.length(); j ++){
					Comic comic = new Comic();
					JSONObject item1 = itemArray.getJSONObject(j);
					comic.setId(item1.getString("id"));
					comic.setTitle(item1.getString("title"));
					comic.setNote(item1.getString("note"));
					comic.setPic(item1.getString("pic"));
					comic.setCategory(category);
					list.add(comic);
				}
				groups.add(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groups;
	}
	
	public static List<Comic> parseItemList(JSONArray items) {
		List<Comic> comics = new ArrayList<Comic>();
		try {
			for (int j = 0; j < items.length(); j++) {
				Comic comic = new Comic();
				JSONObject item = items.getJSONObject(j);
				comic.setId(item.getString("id"));
				comic.setTitle(item.getString("title"));
				comic.setNote(item.getString("note"));
				comic.setPic(item.getString("pic"));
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
				category.setId(item.getString("id"));
				category.setName(item.getString("name"));
				category.setComics(parseItemList(item.getJSONArray("obj")));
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
			for(int i =0;i < dataArray.length(); i++){
				comic = new Comic();
				JSONObject item = dataArray.getJSONObject(i);
				comic.setId(item.getString("id"));
				comic.setTitle(item.getString("title"));
				comic.setNote(item.getString("note"));
				comic.setPic(item.getString("pic"));
				comic.setFrom(item.getString("from"));
				comic.setIcon(item.getString("icon"));
				comic.setChannel(item.getString("channel"));
				comic.setArea(item.getString("area"));
				comic.setDescription(item.getString("des"));
				comic.setDownload(item.getString("download"));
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
				episode.setTitle(item.getString("title"));
				episode.setPlayUrl(item.getString("playurl"));
				episode.setIndex(item.getString("i"));
				episode.setPlayId(item.getString("playurl").split("=")[1]);
				episodes.add(episode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return episodes;
	}
	
	public static List<Item> parseTags(JSONArray dataArray){
		List<Item> categories = new ArrayList<Item>();
		try {
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject item = dataArray.getJSONObject(i);
				Item category = new Item();
				category.setName(item.getString("name"));
				category.setId(item.getString("id"));
				categories.add(category);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categories;
	}
	
	public static List<Comic> parseItemTitles(JSONArray dataArray){
		List<Comic> summaries = new ArrayList<Comic>();
		try {
			for(int i = 0; i < dataArray.length(); i ++){
				JSONObject item = dataArray.getJSONObject(i);
				Comic summary = new Comic();
				summary.setId(item.getString("id"));
				summary.setTitle(item.getString("title"));
				summaries.add(summary);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return summaries;
	}
	
	public static List<Comic> parseItemSummaries(JSONArray dataArray){
		List<Comic> summaries = new ArrayList<Comic>();	
		try {
			for(int i =0;i < dataArray.length(); i ++){
				Comic summary = new Comic();
				JSONObject item = dataArray.getJSONObject(i);
				summary.setId(item.getString("id"));
				summary.setTitle(item.getString("title"));
				summary.setPic(item.getString("pic"));
				summary.setChannel(item.getString("channel"));
				summary.setArea(item.getString("area"));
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
				favorite.setId(item.getString("id"));
				favorite.setIcon(item.getString("icon"));
				favorite.setTitle(item.getString("title"));
				favorite.setRecordTime(item.getString("wdshijian"));
				favorite.setFrom(item.getString("from"));
				favorite.setPic(item.getString("pic"));
				favorite.setRecordText(item.getString("wdwenzi"));
				favorite.setRecordEpisode(item.getString("wdjishu"));
				favorite.setStatus(0);
				favorites.add(favorite);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return favorites;
	}
}
