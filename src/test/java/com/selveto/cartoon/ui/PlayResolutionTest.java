/*
 * Drives a show's detail screen under Robolectric and checks where a tap on an episode leads. It
 * can lead to the player with resolved file URLs, to the web player when resolution fails, to a
 * mobile-data prompt first, through the loading screen behind the play button, or to a local file
 * for a downloaded episode. tap is the shared entry point, also used by PlayerTest. Each test
 * opens the detail screen through DetailTest.detail, so calls to network(...) and stops of the
 * server must come in the right order around that call to decide what a tap can reach.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.fragment.DetailEpisodesFragment;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DetailEpisodeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class PlayResolutionTest extends AppTest {

    /**
     * Returns the fragment hosted in the detail_fragment container; the cast fails if another
     * fragment type sits there.
     */
    private static DetailEpisodesFragment episodes(MovieDetailActivity detail) {
        return (DetailEpisodesFragment) detail.getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
    }

    /** Taps the episode at the index on the first episode tab and waits for the screen it opens. */
    static Intent tap(MovieDetailActivity detail, int index) {
        // pageViews may hold several tab pages; only the one whose currentIndex is 1 is used, and
        // get() throws if no such page has been created yet.
        DetailEpisodeView page = (DetailEpisodeView) episodes(detail).adapter.pageViews.values().stream()
                .filter(v -> ((DetailEpisodeView) v).currentIndex == 1).findFirst().get();
        GridView grid = page.findViewById(R.id.detail_episode_grid);
        // Position and id are both the index, so index 2 asks for the third episode, as the 3_1
        // and 3_2 file names in the first test show.
        grid.performItemClick(null, index, index);
        // peek leaves the intent queued so the wait can poll; getNextStartedActivity then removes
        // it, so a later tap sees only its own intent.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).getNextStartedActivity();
    }

    private static List<String> urls(Intent player) {
        // Fails unless the intent targets VideoViewPlayingActivity, then hands back its urls list.
        assertEquals(VideoViewPlayingActivity.class.getName(), player.getComponent().getClassName());
        return player.getStringArrayListExtra("urls");
    }

    @Test
    public void anEpisodeResolvesThroughPlayInfoOnSohuAndThroughTheParseServiceElsewhere() {
        // Show 1 at index 2 resolves episode 3 into two files; the movie extra carries year 3 and
        // the list extra holds all 45 episodes.
        Intent sohu = tap(DetailTest.detail("1"), 2);
        assertEquals(Arrays.asList("http://video.cartoon.example/1/3_1.mp4", "http://video.cartoon.example/1/3_2.mp4"), urls(sohu));
        assertEquals("3", ((Comic) sohu.getSerializableExtra("movie")).getYear());
        assertEquals(45, sohu.getParcelableArrayListExtra("list").size());

        MovieDetailActivity youku = DetailTest.detail("2");
        // The first tab of show 2 covers episodes 1 to 10, and its first episode resolves to a
        // single file.
        assertEquals("1-10", episodes(youku).adapter.getPageTitle(0));
        assertEquals(Arrays.asList("http://video.cartoon.example/2/1_1.mp4"), urls(tap(youku, 0)));

        // The page goes to the parse service as one URL-safe path segment.
        String parse = CartoonUtils.buildParseUrl("http://v.youku.com/s2/e5.html?a");
        // The code is the text between the parse service prefix and the /jsonp/purejson suffix;
        // decoding it shows only the double slash after the scheme became ## while the rest of the
        // page address, query included, is kept.
        String code = parse.substring("http://dm.fei.lv/url/".length(), parse.indexOf("/jsonp/purejson"));
        // Neither / nor + may appear, since either would break the single path segment.
        assertFalse(code.contains("/") || code.contains("+"));
        assertEquals("http:##v.youku.com/s2/e5.html?a", new String(Base64.getUrlDecoder().decode(code)));
    }

    @Test
    public void aFailedResolutionOpensTheSourcePageInTheWebPlayer() throws Exception {
        MovieDetailActivity detail = DetailTest.detail("2");
        // Stopping the test server by reflection makes resolution of episode 5 fail, so the tap
        // falls back to the source page.
        server.getClass().getMethod("stop").invoke(server);
        Intent web = tap(detail, 4);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://v.youku.com/s2/e5.html", web.getStringExtra("url"));
    }

    @Test
    public void onMobileDataThePromptComesFirst() {
        MovieDetailActivity detail = DetailTest.detail("2");
        // Switching to mobile data after the screen opened makes the tap show hintDialog instead
        // of starting the player at once.
        network(ConnectivityManager.TYPE_MOBILE);
        DetailEpisodeView page = episodes(detail).adapter.currentView;
        ((GridView) page.findViewById(R.id.detail_episode_grid)).performItemClick(null, 0, 0);
        assertTrue(page.hintDialog.isShowing());
        assertNull(shadowOf(detail).peekNextStartedActivity());
        // After cancelButton the player still starts, with the single file of episode 1.
        page.cancelButton.performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(1, urls(shadowOf(detail).getNextStartedActivity()).size());
    }

    @Test
    public void thePlayButtonGoesThroughTheLoadingScreenToThePlayer() {
        MovieDetailActivity detail = DetailTest.detail("2");
        detail.findViewById(R.id.detail_play).performClick();
        // The play button starts RecordActivity first, naming episode 1, rather than the player.
        Intent record = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("1", record.getStringExtra("episodeName"));
        RecordActivity loading = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        // urls fills in asynchronously; the two extra seconds of main-looper time then let the
        // hand-off to the player run, after which RecordActivity finishes itself.
        await(() -> loading.urls != null && !loading.urls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("http://video.cartoon.example/2/1_1.mp4"), urls(shadowOf(loading).getNextStartedActivity()));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aDownloadedEpisodePlaysFromItsFile() throws Exception {
        // The finished-download layout is Cartoon/download/finish/<name>/<name>_<episode>.mp4;
        // episode 2 is what tap index 1 asks for.
        File folder = new File(Environment.getExternalStorageDirectory(), "Cartoon/download/finish/火影忍者");
        folder.mkdirs();
        File file = new File(folder, "火影忍者_2.mp4");
        Files.write(file.toPath(), new byte[2048]);
        // With the connection gone before the detail screen is built, the player gets the file
        // path instead of a URL.
        network(-1);
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, offlineDetail()).setup().get();
        Intent player = tap(detail, 1);
        assertEquals(Arrays.asList(file.getPath()), urls(player));
    }

    /** The detail screen's intent for show 2, as DetailActivity forwards it from its cache. */
    private Intent offlineDetail() {
        // The intent is fetched while on Wi-Fi, and the connection is dropped before the caller
        // uses it.
        network(ConnectivityManager.TYPE_WIFI);
        Intent intent = DetailTest.open("2");
        network(-1);
        return intent;
    }
}
