/*
 * Covers the discover screen and the ranking, schedule and search screens it opens, all fed by the
 * test server's catalog, which catalog() can change during a test. Rank and schedule build
 * sections from server answers, and a later answer replaces the shown or cached data. Search fills
 * a keyword cloud and a paged dropdown of results in DeEditText. Every tap on a show ends in a
 * started intent whose id extra is checked, while the ad entry is counted through
 * QihooAdAgent.adRequests instead.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.gamead.QihooAdAgent;
import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.bean.Section;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DeEditText;
import com.selveto.cartoon.view.KeywordsFlow;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DiscoverTest extends AppTest {

    private static String started(android.app.Activity activity) {
        // Takes the next started intent off the queue, so each call checks a different click.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void discoverOpensSearchRankingScheduleAndTheAdWall() {
        DiscoveryActivity discover = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        discover.findViewById(R.id.search_text).performClick();
        assertEquals(SearchActivity.class.getName(), started(discover));
        discover.findViewById(R.id.rank_text).performClick();
        assertEquals(RankActivity.class.getName(), started(discover));
        discover.findViewById(R.id.schedu_text).performClick();
        assertEquals(ScheduleActivity.class.getName(), started(discover));
        // The ad wall starts no activity, and the counter rising by exactly one shows a single
        // request.
        int asked = QihooAdAgent.adRequests;
        discover.findViewById(R.id.ad_text).performClick();
        assertEquals(asked + 1, QihooAdAgent.adRequests);
    }

    @Test
    public void rankingShowsOneCrownedSectionPerCategory() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // Three categories come back, so there are three sections, and section 1 is the
        // newest-shows one.
        await(() -> rank.adapter != null && rank.adapter.getCount() == 3);
        View section = rank.adapter.getView(1, null, rank.listView);
        assertEquals("最新上架", ((TextView) section.findViewById(R.id.category_tv)).getText().toString());
        GridView grid = section.findViewById(R.id.category_grid);
        // Ranked by episodes: 名侦探柯南 and 熊出没 (8) before 变形金刚 (7).
        View first = grid.getAdapter().getView(0, null, grid);
        // The first rank reads 1 and wears the gold crown, while the fourth shows the default
        // crown.
        assertEquals("1", ((TextView) first.findViewById(R.id.count_id)).getText().toString());
        assertEquals(R.drawable.bg_crown_gold, shadowOf(((ImageView) first.findViewById(R.id.crown_id)).getDrawable()).getCreatedFromResId());
        View fourth = grid.getAdapter().getView(3, null, grid);
        assertEquals(R.drawable.bg_crown_default, shadowOf(((ImageView) fourth.findViewById(R.id.crown_id)).getDrawable()).getCreatedFromResId());
        grid.performItemClick(first, 0, 0);
        Intent detail = shadowOf(rank).getNextStartedActivity();
        // The detail intent's id is the show id, which Comic stores in author.
        assertEquals(((Comic) grid.getAdapter().getItem(0)).getAuthor(), detail.getStringExtra("id"));
        section.findViewById(R.id.category_rl).performClick();
        // The section header opens the category's list with its channel Item, whose key is 202 for
        // this category.
        assertEquals("202", ((Item) shadowOf(rank).getNextStartedActivity().getSerializableExtra("channel")).getKey());
        // A later answer is what the list shows.
        new RankResponseListener(rank).onResponse(new JSONArray("[]"));
        assertEquals(0, rank.adapter.getCount());
    }

    @Test
    public void scheduleShowsTheWeekInPlaceOfTheCachedOneAndAgainAfterAPull() throws Exception {
        // A one-day schedule is cached first, and the wait for more than two rows shows that the
        // seven-day server answer replaced it.
        CartoonUtils.saveCellPageId(Robolectric.buildActivity(ScheduleActivity.class).get(),
                "[{\"name\":\"旧的\",\"obj\":[]}]", "schedule");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        await(() -> schedule.list.getAdapter() != null && schedule.list.getAdapter().getCount() > 2);
        // Sections are the days in order from 周一, each listing its shows as Comic episodes with
        // the title in id.
        Section monday = (Section) schedule.scheduleAdapter.getItem(0);
        assertEquals("周一", monday.getTitle());
        assertEquals("海贼王", ((Comic) monday.getEpisodes().get(0)).getId());
        assertEquals(7, schedule.scheduleAdapter.getCount());
        // The server's Monday changes; a pull puts the list into its refreshing state and calls
        // onRefresh, and the new Monday shows when it ends.
        catalog("week|周一|11,12");
        schedule.listView.setRefreshing(false);
        schedule.onRefresh(schedule.listView);
        // The refresh ends once the new answer arrives, and the extra 100 ms lets the list lay out
        // its rows.
        await(() -> !schedule.listView.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt counts from the first visible row, so header count minus first visible
        // position is Monday's child; for example, one header with first visible 0 gives child 1.
        View row = schedule.list.getChildAt(schedule.list.getHeaderViewsCount() - schedule.list.getFirstVisiblePosition());
        GridView shows = row.findViewById(R.id.groupGrid);
        // After the refresh, Monday's first show is 猫和老鼠.
        assertEquals("猫和老鼠", ((Comic) shows.getAdapter().getItem(0)).getId());
    }

    @Test
    public void searchShowsTheCloudSuggestionsAndPagedResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        KeywordsFlow cloud = search.keywordsFlow;
        // The cloud shows ten words at a time.
        await(() -> cloud.getChildCount() == 10);
        TextView word = (TextView) cloud.getChildAt(0);
        word.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        // Each word's view id is the show id it opens.
        assertEquals(String.valueOf(word.getId()), detail.getStringExtra("id"));

        DeEditText box = search.findViewById(R.id.res_search_multi);
        box.setText("小");
        // Results come in pages: the first page for 小 holds two, and the footer loads the next.
        await(() -> box.results != null && box.results.size() == 2 && box.isDropdownShowing());
        box.footerView.performClick();
        await(() -> box.results.size() == 3);
        assertEquals("小猪麦兜", ((Comic) box.results.get(2)).getId());
        box.footerView.performClick();
        // The third request finds no more results, so the footer turns to 没有更多.
        await(() -> "没有更多".contentEquals(box.footerView.getText()));
        // Dropdown positions count its headers, so header count plus one is the second result,
        // show 7.
        box.dropdownList.performItemClick(null, box.dropdownList.getHeaderViewsCount() + 1, 0);
        assertEquals("7", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void anEmptyQueryAndAQueryWithoutMatchesSaySo() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        DeEditText box = search.findViewById(R.id.res_search_multi);
        box.requestFocus();
        // Enter on an empty box warns and searches nothing.
        box.onKey(box, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("输入内容不能为空。", ShadowToast.getTextOfLatestToast());
        // The key's release is no second Enter.
        int shown = ShadowToast.shownToastCount();
        box.onKey(box, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(shown, ShadowToast.shownToastCount());
        box.setText("奥特曼");
        // A query without matches shows a toast and keeps the dropdown closed.
        await(() -> "没能搜索到符合您需要的动漫".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(box.isDropdownShowing());
    }

    @Test
    public void aKeywordGoesToTheServerWholeWhateverSignsItHolds() throws Exception {
        // The catalog line adds show 15, whose title contains an &.
        catalog("show|15|猫和老鼠&狗|3|103|203|美国|tudou|false|3|1|汤姆、杰瑞和斯派克。");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        DeEditText box = search.findViewById(R.id.res_search_multi);
        box.setText("猫和老鼠&狗");
        await(() -> box.results != null && box.isDropdownShowing());
        // Exactly one result with the whole title shows that the & reached the server as part of
        // the keyword, not as a parameter separator.
        assertEquals(1, box.results.size());
        assertEquals("猫和老鼠&狗", ((Comic) box.results.get(0)).getId());
    }

    @Test
    public void freshRecommendationsReplaceTheCachedCloud() {
        // Eleven old entries are cached under search before the screen opens, with ids 90 to 910
        // and titles 旧0 to 旧10.
        StringBuilder old = new StringBuilder("[");
        for (int i = 0; i < 11; i++)
            old.append(i > 0 ? "," : "").append("{\"id\":\"9").append(i).append("\",\"title\":\"旧").append(i).append("\"}");
        CartoonUtils.saveCellPageId(Robolectric.buildActivity(SearchActivity.class).get(), old + "]", "search");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waits until the static searchResults holds the fresh answer's 14 entries.
        await(() -> SearchActivity.searchResults.size() == 14);
        // The cloud redraws at most once in 800 ms; the next redraw shows what it now holds.
        try {
            // 850 ms is past the 800 ms limit, so the next animateOut may redraw.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A true result from animateOut(1) means the redraw was not held back by the limit.
        assertTrue(search.keywordsFlow.animateOut(1));
        // The ten views added last are the new ones; the ten before them are leaving.
        int count = search.keywordsFlow.getChildCount();
        for (int i = count - 10; i < count; i++)
            assertFalse(((TextView) search.keywordsFlow.getChildAt(i)).getText().toString().startsWith("旧"));
    }
}
