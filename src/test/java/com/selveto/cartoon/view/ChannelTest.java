/*
 * Exercises the channel screens under Robolectric. It covers the pager's five tabs, a channel
 * grid's paging, refresh and item click, and the tag grid on the last tab. It also covers a
 * category list, the per-channel offline cache with its broken-cache path, and two list widgets.
 * Loads arrive in the background, so before asserting, tests either wait on a condition with await
 * or run queued work with idle. Each offline half comes after network(-1).
 */
package com.selveto.cartoon.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.CategoryActivity;
import com.selveto.cartoon.ui.ChannelActivity;
import com.selveto.cartoon.ui.DetailActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ChannelTest extends AppTest {

    /**
     * Scans only the pages the pager has already built as children, so a tab is selected and idled
     * before the lookup. When a channel name is given, the page must also carry that category
     * value. That check casts to ChannelMovieListItemView, so a name is only passed together with
     * that type. If nothing matches, the test fails.
     */
    private static <T extends View> T page(JazzyViewPager pager, Class<T> type, String channel) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (type.isInstance(page) && (channel == null || ((ChannelMovieListItemView) page).category.getValue().equals(channel)))
                return type.cast(page);
        }
        throw new AssertionError("no page " + channel);
    }

    @Test
    public void channelGridsPageToTheEndAndTheMoreTabOpensTags() {
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        JazzyViewPager pager = activity.findViewById(R.id.pager);
        String[] titles = { "国产", "日本", "港台", "欧美", "更多" };
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));

        pager.setCurrentItem(1);
        idle();
        ChannelMovieListItemView japan = page(pager, ChannelMovieListItemView.class, "日本");
        // The first page holds 6 shows.
        await(() -> japan.movies.size() == 6);
        assertEquals("海贼王", ((Comic) japan.movies.get(0)).getId());
        // Reaching the end again before the page arrives asks for no further page.
        japan.onLastItemVisible();
        japan.onLastItemVisible();
        // Only one more show arrives (6 to 7), which proves the second call above asked for
        // nothing; page then holds "2".
        await(() -> japan.movies.size() == 7);
        assertEquals("2", japan.page);
        // Past the last page nothing is added, and the footer reads 没有更多.
        japan.onLastItemVisible();
        await(() -> "没有更多".contentEquals(japan.loadMoreText.getText()));
        assertEquals(7, japan.movies.size());

        // A pull to refresh reloads the grid and reports the 6 shows it got in the updated-time
        // text.
        japan.onRefresh(japan.refreshView);
        await(() -> "更新了6部动漫".contentEquals(japan.updatedTimeView.getText()));

        // The first cell opens DetailActivity with id 1 as the extra.
        japan.gridView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));

        // Tab 4 is the 更多 tab, a ChannelMoreView, so it is found by type with no channel.
        pager.setCurrentItem(4);
        idle();
        ChannelMoreView more = page(pager, ChannelMoreView.class, null);
        // adapter is null until the tags arrive, so the null check comes first; 2 rows are
        // expected.
        await(() -> more.adapter != null && more.adapter.getCount() == 2);
        // Row 0's tag grid is built straight from the adapter. Its second cell opens
        // CategoryActivity with that tag (key 102, value 冒险) as the serializable channel extra.
        GridView tags = more.adapter.getView(0, null, more.listView).findViewById(R.id.titleGrid);
        tags.performItemClick(null, 1, 1);
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        Item tag = (Item) category.getSerializableExtra("channel");
        assertEquals("102", tag.getKey());
        assertEquals("冒险", tag.getValue());
    }

    @Test
    public void aCategoryListIsTitledWithItsNameAndPagesThroughItsShows() {
        // The Item's value, not its key, becomes the screen title.
        Intent intent = new Intent().putExtra("channel", new Item("103", "搞笑"));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("搞笑", ((android.widget.TextView) activity.findViewById(R.id.model_title)).getText().toString());
        // The list is the first child of category_items.
        ChannelMovieListItemView list = (ChannelMovieListItemView) ((android.view.ViewGroup) activity
                .findViewById(R.id.category_items)).getChildAt(0);
        await(() -> list.movies.size() == 6);
        // The second page adds 2 shows (6 to 8), with 小猪麦兜 last.
        list.onLastItemVisible();
        await(() -> list.movies.size() == 8);
        assertEquals("小猪麦兜", ((Comic) list.movies.get(7)).getId());
    }

    @Test
    public void aChannelGridIsCachedUnderItsNameAndShownOffline() {
        Intent intent = new Intent().putExtra("channel", new Item("1", "日本"));
        CategoryActivity online = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        ChannelMovieListItemView list = (ChannelMovieListItemView) ((android.view.ViewGroup) online
                .findViewById(R.id.category_items)).getChildAt(0);
        await(() -> list.movies.size() == 6);
        // The grid is cached in the preferences file cartoon_cells_id, under a key with the
        // channel name between cartoon_cells_id and Page_id, so each channel has its own entry.
        assertTrue(online.getSharedPreferences("cartoon_cells_id", 0).contains("cartoon_cells_id日本Page_id"));

        // Offline, a new screen for the same channel fills its grid from that cache during setup,
        // so no await is needed.
        network(-1);
        CategoryActivity offline = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        ChannelMovieListItemView cached = (ChannelMovieListItemView) ((android.view.ViewGroup) offline
                .findViewById(R.id.category_items)).getChildAt(0);
        assertEquals(6, cached.movies.size());
        assertEquals("海贼王", ((Comic) cached.movies.get(0)).getId());
    }

    @Test
    public void anUnreadableCacheOfflineEndsTheLoadingAndShowsTheErrorView() {
        // This activity is built but not set up; it only serves as a Context for writing the
        // cache.
        CategoryActivity stored = Robolectric.buildActivity(CategoryActivity.class).get();
        // Text that cannot parse as a list is stored for both 日本 and more, so both the grid and
        // the more view meet a broken cache.
        CartoonUtils.saveCellPageId(stored, "[{", "日本");
        CartoonUtils.saveCellPageId(stored, "[{", "more");
        network(-1);
        Intent intent = new Intent().putExtra("channel", new Item("1", "日本"));
        CategoryActivity offline = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        ChannelMovieListItemView list = (ChannelMovieListItemView) ((android.view.ViewGroup) offline
                .findViewById(R.id.category_items)).getChildAt(0);
        // With the broken cache the list stays empty, the top loading image is hidden, and the
        // grid falls back to its error view.
        idle();
        assertEquals(0, list.movies.size());
        assertEquals(View.GONE, list.topLoadingImage.getVisibility());
        assertSame(list.errorView, list.gridView.getEmptyView());

        // Made offline with a broken cache, ChannelMoreView leaves the latest dialog closed and
        // never gets an adapter.
        ChannelMoreView more = new ChannelMoreView(offline);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(more.adapter);
    }

    @Test
    public void listTextIsCutOnlyWhenTooWideAndListImagesSitSideBySide() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // listTextWidth is a static shared by all ListTextViews; this width is large enough that
        // the text is not cut.
        DecodeApplication.listTextWidth = 10000;
        ListTextView text = new ListTextView(activity, null);
        text.setText("海贼王");
        assertEquals("海贼王", text.getText().toString());
        // Null text reads back as an empty string.
        text.setText(null);
        assertEquals("", text.getText().toString());

        ListImageView images = new ListImageView(activity, null);
        // At an exact width of 800, the three children sit at left 0, 100 and 700.
        images.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        images.layout(0, 0, 800, images.getMeasuredHeight());
        assertEquals(0, images.getChildAt(0).getLeft());
        assertEquals(100, images.getChildAt(1).getLeft());
        assertEquals(700, images.getChildAt(2).getLeft());
    }
}
