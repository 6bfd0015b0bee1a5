/*
 * Tests the home screen: IndexActivity loads categories and banners from the test server, a
 * category row's grid opens a show in DetailActivity, and the row's header opens CategoryActivity.
 * Pull-to-refresh reloads from the server, and a start with the network off rebuilds the same rows
 * and banners from the cache.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannersAndCategoryRowsThatOpenShowsAndCategories() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Loading is asynchronous, so both the category adapter and the banner pager are polled
        // until each holds 3 items.
        await(() -> home.adapter != null && home.adapter.getCount() == 3);
        JazzyViewPager banners = home.findViewById(R.id.default_view);
        await(() -> banners.getAdapter().getCount() == 3);

        // Rows and cells are bound directly through their adapters with a null convert view, so no
        // layout pass is needed.
        View row = home.adapter.getView(0, null, home.contentListView);
        assertEquals("热门推荐", ((TextView) row.findViewById(R.id.category_title)).getText().toString());
        GridView grid = row.findViewById(R.id.category_grid);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("海贼王", ((TextView) cell.findViewById(R.id.title_id)).getText().toString());
        assertEquals("更新至45集", ((TextView) cell.findViewById(R.id.subtitle_id)).getText().toString());

        grid.performItemClick(cell, 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        row.findViewById(R.id.category_container).performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // The category screen receives its category as a Serializable Item under channel.
        assertEquals("201", ((Item) category.getSerializableExtra("channel")).getKey());

        // Pulling the list down asks the server again; a category with no shows yet gets no row.
        catalog("category|204|即将上线");
        // Refresh replaces the adapter object, so a changed reference shows the new answer
        // arrived; the count stays 3 although the catalog gained a category.
        Object before = home.adapter;
        home.onRefresh(home.pullListView);
        await(() -> home.adapter != before);
        assertEquals(3, home.adapter.getCount());
        idle();

        // Offline, the next start shows the last answers from the cache.
        network(-1);
        IndexActivity offline = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
        assertEquals(3, offline.adapter.getCount());
        // Each adapter item is a List of Comic for one category; the first comic of the first
        // category is checked.
        assertEquals("海贼王", ((Comic) ((List) offline.adapter.getItem(0)).get(0)).getId());
        assertEquals(3, ((JazzyViewPager) offline.findViewById(R.id.default_view)).getAdapter().getCount());
    }
}
