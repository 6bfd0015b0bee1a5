/*
 * Checks how a show is opened. DetailActivity loads the show and starts MovieDetailActivity with
 * it; offline it falls back to a cached copy, and when nothing can be shown it finishes with a
 * toast. The detail test reads the show's fields, episode pages and information tab, toggles the
 * favourite locally and on the server, shares the show, and shows saved history on the next
 * opening. Other test classes reuse open and detail to reach a show's page.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.fragment.DetailEpisodesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {

    /** Opens the show through DetailActivity, as every tap on a show does, and returns its next screen. */
    static Intent open(String id) {
        DetailActivity loading = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        // DetailActivity starts the next screen only after its load answers, so this polls for it.
        await(() -> shadowOf(loading).peekNextStartedActivity() != null);
        return shadowOf(loading).getNextStartedActivity();
    }

    static MovieDetailActivity detail(String id) {
        Intent intent = open(id);
        // open returns whatever screen was started, while detail accepts only the detail page.
        assertEquals(MovieDetailActivity.class.getName(), intent.getComponent().getClassName());
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        // idle lets the page's fragments and content finish before callers read its views.
        idle();
        return detail;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailPageShowsTheShowItsEpisodesAndHistoryAndTogglesTheFavourite() throws Exception {
        MovieDetailActivity detail = detail("1");
        assertEquals("海贼王", text(detail, R.id.detail_title));
        // detail_author shows the update text, and detail_description2 shows the source name whose
        // logo appears in detail_labels.
        assertEquals("更新至45集", text(detail, R.id.detail_author));
        assertEquals("热血/冒险", text(detail, R.id.detail_genre));
        assertEquals("日本", text(detail, R.id.detail_region));
        assertEquals("搜狐视频", text(detail, R.id.detail_description2));
        assertEquals(R.drawable.sohu, shadowOf(((ImageView) detail.findViewById(R.id.detail_labels)).getDrawable()).getCreatedFromResId());
        DetailEpisodesFragment episodes = (DetailEpisodesFragment) detail.getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
        // The 45 episodes are paged by 40: page 0 is 1-40 and page 1 holds the remaining five,
        // 41-45.
        assertEquals(2, episodes.adapter.getCount());
        assertEquals("1-40", episodes.adapter.getPageTitle(0));
        assertEquals("41-45", episodes.adapter.getPageTitle(1));
        detail.findViewById(R.id.detail_information_tab).performClick();
        idle();
        assertEquals("草帽海贼团在伟大航路上寻找传说中的宝藏。", text(detail, R.id.info_cover));
        // Show 1 has no saved history yet, so its history line is hidden.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.detail_history).getVisibility());

        DecodeApplication.userProfile = new Profile();
        DecodeApplication.userProfile.setUserId("u1");
        // The same menu item favourites on the first tap and unfavourites on the second. The
        // signed-in user's favourite also reaches the server, so the test polls favlist.
        detail.menuPopup.getContentView().findViewById(R.id.dropdown_favorite).performClick();
        idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The favourites table keeps the show id in author.
        assertEquals("1", ((Comic) MovieHistoryDb.queryTable("TableMovieCollect").get(0)).getAuthor());
        await(() -> {
            try {
                return get("http://app.cartoon.example:999/user/wdapi.asp?act=favlist&username=u1").contains("海贼王");
            } catch (Exception e) {
                return false;
            }
        });
        detail.menuPopup.getContentView().findViewById(R.id.dropdown_favorite).performClick();
        idle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MovieHistoryDb.queryTable("TableMovieCollect").isEmpty());

        detail.menuPopup.getContentView().findViewById(R.id.dropdown_share).performClick();
        // The share title is the show's title plus a fixed suffix, and the link wraps the show's
        // play page.
        assertEquals("海贼王 在线观看 — 动漫视频", OnekeyShare.last.title);
        assertEquals("http://www.comic-portal.example/share?page=http://tv.sohu.com/s1/e1.shtml", OnekeyShare.last.url);

        Comic watched = new Comic();
        watched.setAuthor("1");
        watched.setId("海贼王");
        // saveHistory is reached through the instance that getInstance returns, and the next
        // opening of show 1 reads the saved row.
        MovieHistoryDb.getInstance(detail).saveHistory(watched, "观看至第3集01分40秒", "1", 100, "3");
        MovieDetailActivity again = detail("1");
        assertEquals("观看至第3集01分40秒", text(again, R.id.detail_history));
        // With history present, the play button shows the detail_playing text.
        assertEquals(again.getString(R.string.detail_playing), text(again, R.id.detail_play));
    }

    @Test
    public void offlineTheDetailOpensFromItsCacheOrSaysItCannotConnect() {
        // This first online opening stores show 2, so it can open later without a network.
        detail("2");
        network(-1);
        Intent cached = open("2");
        assertEquals(MovieDetailActivity.class.getName(), cached.getComponent().getClassName());
        // The cached show is passed whole as a Comic in the movie extra.
        assertEquals("火影忍者", ((Comic) cached.getSerializableExtra("movie")).getId());

        DetailActivity none = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", "3")).setup().get();
        // Show 3 was never opened, so with no network and no cache the screen is already finishing
        // after setup and shows the cannot_connect_net toast.
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.cannot_connect_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPlayRequestWithoutADownloadedCopyEndsInTheMaintenanceToast() {
        // Show 999 gets no answer and play mode finds no downloaded episode 1, so the screen
        // closes with the maintenance toast and starts nothing.
        Intent intent = new Intent().putExtra("id", "999").putExtra("tag", "play").putExtra("episodeName", "1");
        DetailActivity loading = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        await(loading::isFinishing);
        assertEquals("数据维护中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }
}
