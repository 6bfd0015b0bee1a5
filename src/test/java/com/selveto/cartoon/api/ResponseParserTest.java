/*
 * Unit tests of ResponseParser's key-to-field mapping, parsing JSON arrays written inline and
 * reading each bean through its getters. Each test covers one family of answers: list and category
 * results, the detail with its episodes, and the favourite and history records. Many getters hold
 * data other than their names suggest, so these tests are the reference for which getter carries
 * which server key.
 */
package com.selveto.cartoon.api;

import static org.junit.Assert.*;

import com.selveto.cartoon.bean.Category;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.bean.StringPair;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The server's keys land in the bean fields every reader takes them from. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    /**
     * One show with id, title, note and pic, reused inside group and category arrays so the same
     * four values are checked in both.
     */
    private static final String SHOW = "{\"id\":\"7\",\"title\":\"T\",\"note\":\"N\",\"pic\":\"P\"}";

    @Test
    public void listsPutTheIdInAuthorTheTitleInIdThePictureInDescriptionAndTheNoteInStatus() throws Exception {
        // Each group's shows come back as one inner list, and the group's id and name travel on
        // every show through getLatest as a key and value.
        List<List<Comic>> groups = ResponseParser.parseCategoryGroups(new JSONArray("[{\"id\":\"201\",\"name\":\"G\",\"obj\":[" + SHOW + "]}]"));
        Comic c = groups.get(0).get(0);
        assertEquals("7", c.getAuthor());
        assertEquals("T", c.getId());
        assertEquals("P", c.getDescription());
        assertEquals("N", c.getStatus());
        assertEquals("201", c.getLatest().getKey());
        assertEquals("G", c.getLatest().getValue());

        // parseCategories keeps the id and name on the Category and the shows in getItems, whose
        // elements are cast to Comic.
        Category category = ResponseParser.parseCategories(new JSONArray("[{\"id\":\"3\",\"name\":\"R\",\"obj\":[" + SHOW + "]}]")).get(0);
        assertEquals("3", category.getCategoryId());
        assertEquals("R", category.getCategoryName());
        assertEquals("7", ((Comic) category.getItems().get(0)).getAuthor());

        // Banners become StringPair with the id first and the picture second; tags become Item
        // with id as key and name as value; parseItemTitles maps id and title as the lists do.
        StringPair banner = ResponseParser.parseBannerList(new JSONArray("[{\"id\":\"8\",\"pic\":\"B\"}]")).get(0);
        assertEquals("8", banner.getFirst());
        assertEquals("B", banner.getSecond());
        Item tag = ResponseParser.parseTags(new JSONArray("[{\"id\":\"101\",\"name\":\"热血\"}]")).get(0);
        assertEquals("101", tag.getKey());
        assertEquals("热血", tag.getValue());
        Comic title = ResponseParser.parseItemTitles(new JSONArray("[{\"id\":\"9\",\"title\":\"X\"}]")).get(0);
        assertEquals("9", title.getAuthor());
        assertEquals("X", title.getId());
    }

    @Test
    public void theDetailAndItsEpisodesMapOntoTheShowAndEpisodeFields() throws Exception {
        // Detail keys map from to updateTime, icon to subtitle, channel to link, area to
        // thumbnail, des to cover, and download to tags, kept as the string "true".
        Comic c = ResponseParser.parseItemDetail(new JSONArray("[{\"id\":\"7\",\"title\":\"T\",\"note\":\"N\",\"pic\":\"P\",\"from\":\"F\","
                + "\"icon\":\"sohu\",\"channel\":\"C\",\"area\":\"A\",\"des\":\"D\",\"download\":\"true\"}]"));
        assertEquals("7", c.getAuthor());
        assertEquals("P", c.getDescription());
        assertEquals("F", c.getUpdateTime());
        assertEquals("sohu", c.getSubtitle());
        assertEquals("C", c.getLink());
        assertEquals("A", c.getThumbnail());
        assertEquals("D", c.getCover());
        assertEquals("true", c.getTags());

        Episode e = ResponseParser.parseEpisodes(new JSONArray("[{\"title\":\"第3集\",\"playurl\":\"http://a/p?url=http://b/s1/e3\",\"i\":3}]")).get(0);
        assertEquals("3", e.getName());
        assertEquals("第3集", e.getSummary());
        assertEquals("http://a/p?url=http://b/s1/e3", e.getUrl());
        assertEquals("http://b/s1/e3", e.getFormat());
        // The source page is all that follows the first '=', and a play URL without one is kept.
        List<Episode> two = ResponseParser.parseEpisodes(new JSONArray("[{\"title\":\"第1集\",\"playurl\":\"http://b/s1/e1\",\"i\":1},"
                + "{\"title\":\"第2集\",\"playurl\":\"http://a/p?url=http://b/show?id=2\",\"i\":2}]"));
        assertEquals("http://b/s1/e1", two.get(0).getFormat());
        assertEquals("http://b/show?id=2", two.get(1).getFormat());
    }

    @Test
    public void favouriteAndHistoryListsMapLikeTheLocalTables() throws Exception {
        // parseItemSummaries reads channel and area into link and thumbnail, as the detail does.
        Comic fav = ResponseParser.parseItemSummaries(new JSONArray("[{\"id\":\"7\",\"title\":\"T\",\"pic\":\"P\",\"channel\":\"C\",\"area\":\"A\"}]")).get(0);
        assertEquals("7", fav.getAuthor());
        assertEquals("C", fav.getLink());
        assertEquals("A", fav.getThumbnail());
        // History keys map icon to subtitle, wdshijian to region, wdwenzi to genre and wdjishu to
        // year, all kept as strings.
        Comic record = ResponseParser.parseFavoriteItems(new JSONArray("[{\"id\":\"7\",\"icon\":\"I\",\"title\":\"T\",\"wdshijian\":\"42\","
                + "\"from\":\"F\",\"pic\":\"P\",\"wdwenzi\":\"W\",\"wdjishu\":\"3\"}]")).get(0);
        assertEquals("7", record.getAuthor());
        assertEquals("I", record.getSubtitle());
        assertEquals("42", record.getRegion());
        assertEquals("W", record.getGenre());
        assertEquals("3", record.getYear());
        // wdjishu lands in year, not in the chapter count, which stays 0.
        assertEquals(0, record.getChapterCount());
    }
}
