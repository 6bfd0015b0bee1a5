/*
 * Tests CollectActivity, the favourites and history screen that the "my" tab opens, using local
 * rows from MovieHistoryDb and the test server's lists. Helpers sign a user in by setting the
 * profile directly, favourite a show through its detail page, open a list and wait for its
 * adapter, then tap rows by position once the screen has laid them out. The tests cover opening a
 * record, edit-mode deletion here and on the server, merging the server's favourites into the
 * local table, and the signed-out, offline and mobile-data cases.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.util.CartoonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectTest extends AppTest {

    /**
     * Skips the login pages, since the lists in these tests need only a profile with a user id.
     */
    static void signIn(String user) {
        DecodeApplication.userProfile = new Profile();
        DecodeApplication.userProfile.setUserId(user);
    }

    static void favourite(String show) {
        MovieDetailActivity detail = DetailTest.detail(show);
        // The favourite toggle is the popup menu's dropdown_favorite item, and idle lets its save
        // finish before the caller goes on.
        detail.menuPopup.getContentView().findViewById(R.id.dropdown_favorite).performClick();
        idle();
    }

    /** 收藏 (button btn_collect) or 历史 (btn_history) of the "my" tab, once its list is shown. */
    static CollectActivity list(int button) {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        my.findViewById(button).performClick();
        // The list screen is built from the intent the tab started, so it gets whatever extras
        // tell favourites from history.
        CollectActivity list = Robolectric.buildActivity(CollectActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
        // The adapter is set once the rows are loaded, so its presence is the sign that the list
        // is ready.
        await(() -> list.adapter != null);
        settle();
        return list;
    }

    /** Lets the screen lay out its rows, as the next frames would. */
    static void settle() {
        // Advances the main looper by 100 ms of virtual time so that pending layout runs and
        // getChildAt finds the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static ListView rows(CollectActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.list_view)).getRefreshableView();
    }

    /**
     * Each record keeps its title in Comic's id field, so this returns the titles in list order.
     */
    static List<String> titles(CollectActivity list) {
        List<String> titles = new ArrayList<>();
        for (Object record : list.records)
            titles.add(((Comic) record).getId());
        return titles;
    }

    /** Taps the record at the index; the list's first row is its pull header. */
    static void tap(CollectActivity list, int index) {
        settle();
        ListView rows = rows(list);
        // The pull header is child 0, so record 0 is child 1. The view, position and id passed are
        // all index plus one; for example, index 1 clicks child 2 at position 2.
        rows.performItemClick(rows.getChildAt(index + 1), index + 1, index + 1);
    }

    /** Show 2 as the player records it after watching offline. */
    static Comic watched() {
        // chapterCount 1 is the offline flag that the history store uses to mark rows still
        // waiting for upload.
        Comic watched = new Comic();
        watched.setAuthor("2");
        watched.setId("火影忍者");
        watched.setDescription("http://img.cartoon.example/cover/2.png");
        watched.setUpdateTime("优酷");
        watched.setSubtitle("youku");
        watched.setChapterCount(1);
        return watched;
    }

    static String server(String list, String user) {
        return AccountTest.server(list, user);
    }

    @Test
    public void favouritesAndHistoryOpenTheirShowAndAreDeletedHereAndOnTheServer() throws Exception {
        signIn("u1");
        favourite("1");
        favourite("3");
        CollectActivity favourites = list(R.id.btn_collect);
        // Favourites are listed newest first, so show 3 (名侦探柯南) comes before show 1 (海贼王).
        assertEquals(List.of("名侦探柯南", "海贼王"), titles(favourites));
        tap(favourites, 0);
        Intent show = shadowOf(favourites).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("3", show.getStringExtra("id"));

        // In edit mode a tap selects a row instead of opening it.
        favourites.findViewById(R.id.edit_button).performClick();
        tap(favourites, 1);
        // Leaving edit mode drops the selection, so a delete then deletes nothing.
        favourites.findViewById(R.id.edit_button).performClick();
        favourites.findViewById(R.id.edit_button).performClick();
        // actionButton deletes the selected rows, and with none selected both favourites stay.
        favourites.actionButton.performClick();
        assertEquals(2, titles(favourites).size());
        tap(favourites, 1);
        favourites.actionButton.performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("名侦探柯南"), titles(favourites));
        assertEquals(1, MovieHistoryDb.queryTable("TableMovieCollect").size());
        // The local row goes at once, while the server's favourite is removed in the background,
        // hence the await.
        await(() -> !server("favlist", "u1").contains("海贼王"));
        // A selection left behind on this screen is not carried into the next list.
        tap(favourites, 0);

        Comic watched = watched();
        MovieHistoryDb.saveHistory(watched, "观看至第4集", "1", 75, "4");
        CollectActivity history = list(R.id.btn_history);
        assertEquals(List.of("火影忍者"), titles(history));
        // Child 1 is record 0 below the pull header, and its status line shows the progress text
        // given to saveHistory.
        assertEquals("观看至第4集", ((TextView) rows(history).getChildAt(1).findViewById(R.id.id_movie_item_status)).getText());
        // Opening the signed-in history has already sent the record, with episode 4, to the
        // server.
        assertTrue(server("recordlist", "u1").contains("\"wdjishu\":\"4\""));
        tap(history, 0);
        Intent resume = shadowOf(history).getNextStartedActivity();
        // A history record reopens DetailActivity in play mode at the saved episode: tag play,
        // show id 2 and episodeName 4.
        assertEquals("play", resume.getStringExtra("tag"));
        assertEquals("2", resume.getStringExtra("id"));
        assertEquals("4", resume.getStringExtra("episodeName"));
        history.findViewById(R.id.edit_button).performClick();
        // Entering edit mode selects nothing, so this delete keeps the record.
        history.actionButton.performClick();
        assertEquals(List.of("火影忍者"), titles(history));
        // A refresh brings the records back unselected; a delete then deletes nothing.
        history.selectAllView.performClick();
        history.sendBroadcast(new Intent(CollectActivity.refreshAction));
        idle();
        history.actionButton.performClick();
        assertEquals(List.of("火影忍者"), titles(history));
        // The empty view stays hidden while a record is listed.
        assertEquals(View.GONE, history.findViewById(R.id.list_empty).getVisibility());

        // A list opened with another tag shows the local history.
        ActivityController<CollectActivity> other = Robolectric.buildActivity(CollectActivity.class,
                new Intent().putExtra("tag", 1)).setup();
        await(() -> other.get().adapter != null);
        assertEquals(List.of("火影忍者"), titles(other.get()));
        // Destroying the screen clears the static headerLayout, so no header view outlives the
        // activity.
        other.destroy();
        assertNull(CollectActivity.headerLayout);
    }

    @Test
    public void theServersDeletionsAndRowsMergeIntoTheLocalFavourites() throws Exception {
        signIn("u1");
        favourite("1");
        favourite("3");
        // Another device of the same user drops show 1 and adds show 5.
        get("http://app.cartoon.example:999/user/wdapi.asp?act=delfav&username=u1&id=1");
        get("http://app.cartoon.example:999/user/wdapi.asp?act=favorite&username=u1&detail="
                + URLEncoder.encode("5$哆啦A梦$http://img.cartoon.example/cover/5.png$日本$日本", "UTF-8"));
        // Opening the list fetches the server's favourites, whose detail records are $-separated
        // and begin with the id and title. Show 1, deleted on the server, leaves the local table
        // and show 5 is added, which gives two rows in both the screen and the table. The order is
        // not checked.
        CollectActivity favourites = list(R.id.btn_collect);
        assertEquals(Set.of("名侦探柯南", "哆啦A梦"), new HashSet<>(titles(favourites)));
        assertEquals(2, MovieHistoryDb.queryTable("TableMovieCollect").size());
    }

    @Test
    public void signedOutOrOfflineTheListsAreLocalAndOnMobileDataPlayingAsksFirst() throws Exception {
        CollectActivity favourites = list(R.id.btn_collect);
        // Signed out, the favourites come only from the empty local table, so the empty view and
        // its hint show.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.list_empty).getVisibility());
        assertEquals("暂无收藏", ((TextView) favourites.findViewById(R.id.movie_empty_hint)).getText());
        // Signed in with no history here or on the server, the history list still opens, empty.
        signIn("u2");
        assertEquals(View.VISIBLE, list(R.id.btn_history).findViewById(R.id.list_empty).getVisibility());
        DecodeApplication.userProfile = null;

        MovieHistoryDb.saveHistory(watched(), "观看至第4集", "1", 75, "4");
        signIn("u1");
        // network(-1) reports no connection, so the history is read locally and the record saved
        // while signed out is never sent.
        network(-1);
        CollectActivity history = list(R.id.btn_history);
        assertEquals(List.of("火影忍者"), titles(history));
        assertFalse(server("recordlist", "u1").contains("火影忍者"));
        tap(history, 0);
        // With no connection, tapping the record asks about network settings instead of playing.
        assertEquals("网络连接失败，是否对网络进行设置？", history.networkMessage.getText());

        network(ConnectivityManager.TYPE_MOBILE);
        history.networkDialog.dismiss();
        CartoonUtils.saveAlertState(history, "one");
        tap(history, 0);
        assertTrue(history.networkDialog.isShowing());
        assertEquals("您未开启WiFi，是否对网络进行设置？", history.networkMessage.getText());
        // Confirming plays the saved episode 4. The next tap starts it with no confirm click, so
        // on mobile data the question is asked only once.
        history.positiveButton.performClick();
        assertEquals("4", shadowOf(history).getNextStartedActivity().getStringExtra("episodeName"));
        tap(history, 0);
        assertEquals("4", shadowOf(history).getNextStartedActivity().getStringExtra("episodeName"));
    }
}
