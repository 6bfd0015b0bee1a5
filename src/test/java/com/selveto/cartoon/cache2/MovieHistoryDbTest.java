/*
 * Exercises the static history and favourite store on a Robolectric application. History rows are
 * keyed by show, so a later save replaces the earlier one, and favourites can be added once and
 * then removed. Each test calls getInstance before any static call. show() fills Comic the way the
 * store reads it: the show id goes in author, the title in id and the offline flag in
 * chapterCount.
 */
package com.selveto.cartoon.cache2;

import static org.junit.Assert.*;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.bean.Comic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MovieHistoryDbTest extends AppTest {

    static Comic show(String id, String title, int offline) {
        Comic comic = new Comic();
        comic.setAuthor(id);
        comic.setId(title);
        comic.setChapterCount(offline);
        return comic;
    }

    @Test
    public void oneRowAShowKeepsTheLastPlaceAndOnlyOfflineRowsAwaitUpload() {
        MovieHistoryDb.getInstance(RuntimeEnvironment.getApplication());
        MovieHistoryDb.saveHistory(show("1", "海贼王", 0), "观看至第3集", "1", 100, "3");
        MovieHistoryDb.saveHistory(show("1", "改名", 1), "观看至第4集", "2", 20, "4");
        MovieHistoryDb.saveHistory(show("2", "火影忍者", 0), "观看至第1集", "3", 5, "1");
        // The second save of show 1 replaced the first, so its time 20 is found under episode 4
        // and episode 3 now answers an empty string.
        assertEquals("20", MovieHistoryDb.getHistoryTimes("1", "4"));
        assertEquals("", MovieHistoryDb.getHistoryTimes("1", "3"));
        assertEquals("观看至第4集", MovieHistoryDb.findHistory("1").getGenre());
        assertEquals(2, MovieHistoryDb.queryTable("TableMovieHistory").size());
        // Only show 1's second save had offline flag 1, so the pending list holds one record, and
        // that record still carries the first title.
        assertEquals(1, MovieHistoryDb.getHistoryList().size());
        assertEquals("海贼王", ((Comic) MovieHistoryDb.getHistoryList().get(0)).getId());

        MovieHistoryDb.deleteByIds(new String[] { "1", "2" }, "TableMovieHistory");
        assertTrue(MovieHistoryDb.queryTable("TableMovieHistory").isEmpty());
    }

    @Test
    public void aShowIsFavouritedOnceAndCanBeUnfavourited() {
        MovieHistoryDb.getInstance(RuntimeEnvironment.getApplication());
        // isCollected answers true while the show is not a favourite and false once it is.
        assertTrue(MovieHistoryDb.isCollected("1"));
        assertTrue(MovieHistoryDb.addCollect(show("1", "海贼王", 0), "0"));
        assertFalse(MovieHistoryDb.addCollect(show("1", "海贼王", 0), "0"));
        assertFalse(MovieHistoryDb.isCollected("1"));
        // deleteCollect returns 1 for the one favourite it removed.
        assertEquals(1, MovieHistoryDb.deleteCollect("1"));
        assertTrue(MovieHistoryDb.queryTable("TableMovieCollect").isEmpty());
    }
}
