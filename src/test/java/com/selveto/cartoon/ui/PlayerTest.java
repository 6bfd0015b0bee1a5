/*
 * Exercises VideoViewPlayingActivity and WebViewActivity under Robolectric, starting each from the
 * intent a detail-screen tap produces through PlayResolutionTest.tap. play waits for
 * PLAYER_PREPARED, while playToEnd and wait advance the main looper, which stands in for playback
 * time; positions read back move with that clock in seconds, e.g. 30 s of idling gives at least
 * 29. touch, tap and drag build gestures from raw MotionEvents. The tests cover moving from file
 * to file and episode to episode, control visibility and gestures, battery and network broadcasts,
 * re-resolving a stale file, saving the watched place locally and for a signed-in user, downloads,
 * and the web player's lifecycle.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.service.DownloadService;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PlayerTest extends AppTest {

    /** The player as a tap on the episode at the index of the show's first tab opens it, playing. */
    static VideoViewPlayingActivity play(String show, int index) {
        // Opens the detail screen, taps the episode and builds the player from the intent that tap
        // returns.
        Intent intent = PlayResolutionTest.tap(DetailTest.detail(show), index);
        VideoViewPlayingActivity player = Robolectric.buildActivity(VideoViewPlayingActivity.class, intent).setup().get();
        await(() -> player.playerState == PlayerState.PLAYER_PREPARED);
        return player;
    }

    static String playing(VideoViewPlayingActivity player) {
        // The path last given to the video view, a URL or a local file path.
        return player.videoView.getVideoPath();
    }

    /** Lets the current file play to its end. */
    static void playToEnd(VideoViewPlayingActivity player) {
        // getDuration is taken as seconds; one extra second makes sure completion fires, e.g. a 20
        // s file is idled for 21 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(player.videoView.getDuration() + 1));
    }

    @Test
    public void playsEachFileOfAnEpisodeThenGoesOnToTheNextEpisode() {
        // Episode 3 of show 1 has two files, so the first end loads the second file and the second
        // end moves on to episode 4's first file.
        VideoViewPlayingActivity player = play("1", 2);
        assertEquals("http://video.cartoon.example/1/3_1.mp4", playing(player));
        assertEquals("海贼王", ((TextView) player.findViewById(R.id.episode_name)).getText());
        assertEquals("第3集", player.episodeLabel.getText());
        playToEnd(player);
        await(() -> "http://video.cartoon.example/1/3_2.mp4".equals(playing(player)) && player.playerState == PlayerState.PLAYER_PREPARED);
        playToEnd(player);
        await(() -> "http://video.cartoon.example/1/4_1.mp4".equals(playing(player)) && player.playerState == PlayerState.PLAYER_PREPARED);
        assertEquals("第4集", player.episodeLabel.getText());
        // Ending an episode that is not the last keeps the player open.
        assertFalse(player.isFinishing());
    }

    private static void touch(VideoViewPlayingActivity player, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state 0 means no modifier keys.
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(VideoViewPlayingActivity player) {
        // A tap is a down and an up at one point with no looper time between them.
        touch(player, MotionEvent.ACTION_DOWN, 150, 200);
        touch(player, MotionEvent.ACTION_UP, 150, 200);
    }

    private static void wait(int millis) {
        // Advances only main-looper time; no wall-clock time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void controlsHideByThemselvesAndATapOrTwoShowThemOrPause() {
        VideoViewPlayingActivity player = play("2", 0);
        View bar = player.topBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Eight seconds of idle time is enough for the controls to hide by themselves.
        wait(8000);
        assertEquals(View.GONE, bar.getVisibility());
        tap(player);
        // 600 ms lets a single tap be told apart from a double tap before the controls show again.
        wait(600);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(player.videoView.isPlaying());
        // Two taps with no looper time between them count as a double tap and pause playback.
        tap(player);
        tap(player);
        assertFalse(player.videoView.isPlaying());
        player.playPauseButton.performClick();
        assertTrue(player.videoView.isPlaying());
        player.playPauseButton.performClick();
        assertFalse(player.videoView.isPlaying());

        // The loading dialog's animation runs each time the dialog shows.
        player.showDialog(3);
        player.dismissDialog(3);
        idle();
        player.showDialog(3);
        idle();
        assertTrue(((AnimationDrawable) ShadowDialog.getLatestDialog().findViewById(R.id.loading_img).getBackground()).isRunning());
    }

    @Test
    public void theBatteryBarShowsTheLevelAndTheIconComesBackAfterCharging() {
        VideoViewPlayingActivity player = play("2", 0);
        // Level 25 of scale 50 is half charge, so the level bar must be half the width of its
        // background.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 25).putExtra("scale", 50);
        // While charging the battery icon is hidden; it shows again once the status is
        // discharging.
        player.sendBroadcast(battery.putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        idle();
        assertEquals(View.GONE, player.batteryIcon.getVisibility());
        player.sendBroadcast(battery.putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle();
        assertEquals(View.VISIBLE, player.batteryIcon.getVisibility());
        assertEquals(player.findViewById(R.id.battery_level_background).getLayoutParams().width / 2,
                player.batteryLevelBar.getLayoutParams().width);
        // A scale of 0 is an edge case the receiver must survive without finishing the player.
        player.sendBroadcast(battery.putExtra("scale", 0));
        idle();
        assertFalse(player.isFinishing());
    }

    /** A finger drag from one point to another, after the second of calm a new gesture needs. */
    private static void drag(VideoViewPlayingActivity player, float x0, float y0, float x1, float y1) throws InterruptedException {
        // Thread.sleep passes wall-clock time, which idling the looper does not, so the 1100 ms
        // clears the one-second gap between gestures.
        Thread.sleep(1100);
        touch(player, MotionEvent.ACTION_DOWN, x0, y0);
        // Four moves split the path into equal quarters, e.g. from y 600 to 200 through 500, 400,
        // 300 and 200.
        for (int step = 1; step <= 4; step++)
            touch(player, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 4, y0 + (y1 - y0) * step / 4);
        touch(player, MotionEvent.ACTION_UP, x1, y1);
    }

    @Test
    public void dragsSeekAndSetVolumeAndBrightnessUnlessLocked() throws Exception {
        VideoViewPlayingActivity player = play("2", 0);
        int width = player.getWindowManager().getDefaultDisplay().getWidth();
        int height = player.getWindowManager().getDefaultDisplay().getHeight();
        AudioManager audio = VideoViewPlayingActivity.audioManager;
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // An upward drag on the left eighth of the screen raises the volume; the same drag on the
        // right eighth raises brightness.
        drag(player, width / 8, height * 3 / 4, width / 8, height / 4);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        drag(player, width * 7 / 8, height * 3 / 4, width * 7 / 8, height / 4);
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0.5f);
        // The window brightness is also written to the system setting, which runs 0 to 255, so a
        // window value above 0.5 means above 127.
        int system = Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        assertTrue(system > 127 && system <= 255);
        // A drag seeks from where playback stands when the finger goes down.
        wait(60000);
        int at = player.videoView.getCurrentPosition();
        // A rightward drag across the middle third seeks forward from the position at finger-down.
        drag(player, width / 3, height / 2, width * 2 / 3, height / 2);
        assertTrue(player.videoView.getCurrentPosition() > at);
        wait(30000);
        at = player.videoView.getCurrentPosition();
        drag(player, width * 2 / 3, height / 2, width / 3, height / 2);
        // Going back over a third of the width moves less than 40 seconds behind the position at
        // finger-down.
        assertTrue(player.videoView.getCurrentPosition() < at && player.videoView.getCurrentPosition() > at - 40);
        SeekBar seekBar = player.progressBar;
        // Setting progress alone does not seek; the seek happens in onStopTrackingTouch, and
        // progress 100 maps to position 100.
        seekBar.setProgress(100);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(100, player.videoView.getCurrentPosition());

        player.findViewById(R.id.side_menu_button).performClick();
        assertTrue(player.volumePopup.isShowing());
        wait(100);
        long now = SystemClock.uptimeMillis();
        // A down at y -10, past the bar's top edge, sets the volume to the stream maximum.
        player.volumeSeekBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, -10, 0));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        player.volumePopup.dismiss();

        // Locking hides the top bar, and while locked a vertical drag leaves the volume unchanged.
        player.lockButton.performClick();
        assertEquals(View.GONE, player.topBar.getVisibility());
        volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        drag(player, width / 8, height / 4, width / 8, height * 3 / 4);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // While locked a tap brings back only sideControls; the top bar stays hidden until the
        // lock button is clicked again.
        player.sideControls.setVisibility(View.GONE);
        tap(player);
        wait(600);
        assertEquals(View.VISIBLE, player.sideControls.getVisibility());
        assertEquals(View.GONE, player.topBar.getVisibility());
        player.lockButton.performClick();
        assertEquals(View.VISIBLE, player.topBar.getVisibility());
    }

    private static void awaitPlaying(VideoViewPlayingActivity player, String url) {
        await(() -> url.equals(playing(player)) && player.playerState == PlayerState.PLAYER_PREPARED);
    }

    @Test
    public void episodesAreChosenFromTheGridOrStepwiseAndTheLastOneEndsThePlayer() {
        VideoViewPlayingActivity player = play("2", 0);
        // choiceText opens the episode popup and shows the close label while it is open.
        player.choiceText.performClick();
        assertTrue(player.episodePopup.isShowing());
        assertEquals("关闭", player.choiceText.getText());
        // Grid position 9 is episode 10, the last episode of show 2 in this data.
        player.episodeGrid.performItemClick(null, 9, 9);
        awaitPlaying(player, "http://video.cartoon.example/2/10_1.mp4");
        assertEquals("第10集", player.episodeLabel.getText());
        // With no episode after 10, continueButton and the next button only show the
        // no-next-episode toast, and the latest dialog is closed.
        player.continueButton.performClick();
        assertEquals("没有下一集", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        player.findViewById(R.id.video_buttons_menu_next).performClick();
        assertEquals("没有下一集", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.video_buttons_menu_prev).performClick();
        awaitPlaying(player, "http://video.cartoon.example/2/9_1.mp4");
        assertEquals("第9集", player.episodeLabel.getText());

        // Ending episode 9 announces the next episode and loads episode 10; ending episode 10, the
        // last one, finishes the player.
        playToEnd(player);
        assertTrue(ShadowToast.showedToast("即将为您播放下一集"));
        awaitPlaying(player, "http://video.cartoon.example/2/10_1.mp4");
        playToEnd(player);
        assertTrue(player.isFinishing());
    }

    /** The intent that opens the show's episode at the index, with a file address that has gone stale. */
    private static Intent stale(String show, int index) {
        // The resolved files are replaced by an episode 99 address, so playback of that address
        // fails and the player has to resolve the episode again.
        Intent intent = PlayResolutionTest.tap(DetailTest.detail(show), index);
        intent.putStringArrayListExtra("urls", new ArrayList<>(List.of("http://video.cartoon.example/" + show + "/99_1.mp4")));
        return intent;
    }

    private static VideoViewPlayingActivity start(Intent intent) {
        return Robolectric.buildActivity(VideoViewPlayingActivity.class, intent).setup().get();
    }

    @Test
    public void aFailingFileIsResolvedAgainFromItsSourceAndAtLastGivenUp() throws Exception {
        // Show 2 re-resolves through the parse service and show 1 through play info; both end on
        // the episode's real first file.
        awaitPlaying(start(stale("2", 0)), "http://video.cartoon.example/2/1_1.mp4");
        VideoViewPlayingActivity sohu = start(stale("1", 1));
        awaitPlaying(sohu, "http://video.cartoon.example/1/2_1.mp4");
        // A play-info answer without files ends the switch with a message.
        sohu.showDialog(0);
        // An empty JSONArray fed straight into EpisodeFilesListener stands for a play-info answer
        // with no files for episode 3 at index 2; the dialog opened with id 0 must close again.
        new EpisodeFilesListener(new EpisodeInfoListener(sohu, "3", 2), "3", 2).onResponse(new JSONArray());
        idle();
        assertEquals("视频加载失败,您可以重新加载。", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Both intents are built before the server stops, because building them needs the detail
        // screen and its requests.
        Intent intent = stale("2", 0);
        Intent sohuIntent = stale("1", 1);
        server.getClass().getMethod("stop").invoke(server);
        VideoViewPlayingActivity player = start(intent);
        // With the server gone, re-resolution fails and the player finishes with a
        // decoding-failure toast; show 1's player finishes too.
        await(player::isFinishing);
        assertEquals("视频资源解码失败，希望您能反馈给我们。", ShadowToast.getTextOfLatestToast());
        VideoViewPlayingActivity sohuPlayer = start(sohuIntent);
        await(sohuPlayer::isFinishing);
    }

    @Test
    public void aNetworkChangeAsksWhetherToGoOn() {
        VideoViewPlayingActivity player = play("2", 0);
        // A connectivity broadcast while on mobile data pauses playback and shows tipDialog, whose
        // continue button resumes it.
        network(ConnectivityManager.TYPE_MOBILE);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(player.tipDialog.isShowing());
        assertFalse(player.videoView.isPlaying());
        assertEquals("继续观看", player.continueButton.getText());
        player.continueButton.performClick();
        assertTrue(player.videoView.isPlaying());

        // With no connection the same button becomes the exit button, restButton opens the system
        // settings, and clicking continueButton finishes the player.
        network(-1);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("退出播放", player.continueButton.getText());
        player.restButton.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(player).getNextStartedActivity().getAction());
        player.continueButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void backTwiceLeavesAndThePlaceIsKeptHereAndForTheSignedInUser() throws Exception {
        // Automatic brightness mode is set before playing, so the test can check it is back in
        // place after destroy.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // A signed-in profile makes the player also send the place to the remote record list for
        // u1.
        DecodeApplication.userProfile = new Profile();
        DecodeApplication.userProfile.setUserId("u1");
        Intent intent = PlayResolutionTest.tap(DetailTest.detail("2"), 0);
        ActivityController<VideoViewPlayingActivity> controller =
                Robolectric.buildActivity(VideoViewPlayingActivity.class, intent).setup();
        VideoViewPlayingActivity player = controller.get();
        await(() -> player.playerState == PlayerState.PLAYER_PREPARED);
        // Thirty seconds of looper time; at least 29 allows for the time preparing took.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        int watched = player.videoView.getCurrentPosition();
        assertTrue(watched >= 29);
        String[] shown = player.currentTimeText.getText().toString().split(":");
        // currentTimeText reads mm:ss and is turned back into seconds, e.g. 00:29 gives 29,
        // lagging the position by at most one.
        int place = Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
        assertTrue(place <= watched && place >= watched - 1);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the press-again toast, and the second one finishes.
        player.dispatchKeyEvent(back);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        player.dispatchKeyEvent(back);
        assertTrue(player.isFinishing());
        // After pause and stop the latest wake lock must no longer be held.
        controller.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.destroy();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));

        // History is keyed by the movie's author field and episode 1; the stored time is a decimal
        // string whose whole part equals the watched seconds.
        String author = ((Comic) intent.getSerializableExtra("movie")).getAuthor();
        assertEquals(watched, (int) Double.parseDouble(MovieHistoryDb.getHistoryTimes(author, "1")));
        Intent history = shadowOf(player.getApplication()).getBroadcastIntents().stream()
                .filter(i -> MovieDetailActivity.historyAction.equals(i.getAction())).findFirst().get();
        assertEquals("1", history.getStringExtra("name"));
        // The text names episode 1 and the place as two-digit minutes and seconds, e.g. place 29
        // gives 00分29秒.
        assertEquals(String.format("观看至第1集%02d分%02d秒", place / 60, place % 60), history.getStringExtra("text"));
        assertEquals(history.getStringExtra("text"), MovieHistoryDb.findHistory(author).getGenre());
        // Polls the record list for u1 until wdshijian equals the watched seconds; an IO failure
        // ends the wait as a test failure.
        await(() -> {
            try {
                return get("http://app.cartoon.example:999/user/wdapi.asp?act=recordlist&username=u1").contains("\"wdshijian\":\"" + watched + "\"");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });

        // A new player for the same intent resumes at the stored place.
        VideoViewPlayingActivity again = start(intent);
        await(() -> again.playerState == PlayerState.PLAYER_PREPARED);
        assertEquals(watched, again.videoView.getCurrentPosition());
    }

    @Test
    public void aPlaceBeyondAnHourIsKeptInHoursMinutesAndSeconds() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "long.mp4");
        Files.write(file.toPath(), new byte[3700 * 1024]);
        Intent intent = PlayResolutionTest.tap(DetailTest.detail("2"), 0);
        // The local file replaces the resolved URLs, so the seek lands in a file the test
        // controls.
        intent.putStringArrayListExtra("urls", new ArrayList<>(List.of(file.getPath())));
        ActivityController<VideoViewPlayingActivity> controller =
                Robolectric.buildActivity(VideoViewPlayingActivity.class, intent).setup();
        VideoViewPlayingActivity player = controller.get();
        await(() -> player.playerState == PlayerState.PLAYER_PREPARED);
        // 3661 s is 1 h 1 min 1 s; after one more second the saved text shows 01 hour 01 minute
        // and 01 or 02 seconds, depending on when the place is sampled.
        player.videoView.seekTo(3661);
        wait(1000);
        controller.pause().stop();
        Intent history = shadowOf(player.getApplication()).getBroadcastIntents().stream()
                .filter(i -> MovieDetailActivity.historyAction.equals(i.getAction())).findFirst().get();
        assertTrue(history.getStringExtra("text"), history.getStringExtra("text").matches("观看至第1集01小时01分0[12]秒"));
    }

    @Test
    public void episodesAreQueuedForDownloadFromThePlayerAndDownloadedOnesPlayFromTheirFile() throws Exception {
        // Show 2's player hides the download button, and show 1's shows it.
        assertNotEquals(View.VISIBLE, play("2", 0).downloadButton.getVisibility());
        File folder = new File(Environment.getExternalStorageDirectory(), "Cartoon/download/finish/海贼王");
        folder.mkdirs();
        File file = new File(folder, "海贼王_2.mp4");
        // Creates a finished download of show 1's episode 2 in the same folder layout the player
        // looks up.
        Files.write(file.toPath(), new byte[4096]);
        VideoViewPlayingActivity player = play("1", 0);
        assertEquals(View.VISIBLE, player.downloadButton.getVisibility());
        // downloadButton opens the episode popup for downloading: position 4 queues episode 5 in
        // DownloadCache and starts DownloadService, and position 1 is already on disk and is only
        // reported.
        player.downloadButton.performClick();
        assertTrue(player.episodePopup.isShowing());
        player.episodeGrid.performItemClick(null, 4, 4);
        assertEquals("添加第5集至下载列表中。", ShadowToast.getTextOfLatestToast());
        assertNotNull(DownloadCache.getInstance(player).findEpisode("5", "海贼王"));
        assertEquals(DownloadService.class.getName(),
                shadowOf(player).getNextStartedService().getComponent().getClassName());
        player.episodeGrid.performItemClick(null, 1, 1);
        assertEquals("该集已下载完成。", ShadowToast.getTextOfLatestToast());

        // Opened through choiceText instead, the same grid position plays the downloaded file.
        player.choiceText.performClick();
        player.episodeGrid.performItemClick(null, 1, 1);
        awaitPlaying(player, file.getPath());
        assertEquals("第2集", player.episodeLabel.getText());
    }

    @Test
    public void theWebPlayerLoadsTheSourcePageBehindALoadingDialogAndClosingKeepsTheEpisode() throws Exception {
        DecodeApplication.userProfile = new Profile();
        DecodeApplication.userProfile.setUserId("u1");
        MovieDetailActivity detail = DetailTest.detail("2");
        // With the server stopped, episode 5 cannot be resolved and the tap opens the web player.
        server.getClass().getMethod("stop").invoke(server);
        Intent intent = PlayResolutionTest.tap(detail, 4);
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = controller.get();
        WebSettings settings = web.webView.getSettings();
        // Password saving is off, and the geolocation database lives under the app's data
        // directory.
        assertFalse(settings.getSavePassword());
        assertTrue(((RoboWebSettings) settings).getGeolocationDatabasePath().startsWith(web.getFilesDir().getParent()));
        String page = "http://v.youku.com/s2/e5.html";
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The WebViewClient is driven by hand: page start shows the loading dialog naming
        // movie.getUpdateTime() as the source, and page finish closes it and shows a hint toast.
        client.onPageStarted(web.webView, page, null);
        assertTrue(web.loadingDialog.isShowing());
        Comic movie = (Comic) intent.getSerializableExtra("movie");
        assertEquals("正在从" + movie.getUpdateTime() + "加载视频…",
                ((TextView) web.loadingDialog.findViewById(R.id.tv_poster_movie_name)).getText());
        client.onPageFinished(web.webView, page);
        assertFalse(web.loadingDialog.isShowing());
        assertEquals("点击视频即可播放", ShadowToast.getTextOfLatestToast());

        // Closing loads about:blank and finishes, and destroying the activity destroys the
        // WebView.
        web.findViewById(R.id.iv_close).performClick();
        assertEquals("about:blank", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web.webView).wasDestroyCalled());
        // Leaving stores the episode as history with no time, sends a record whose str starts with
        // the author and $, and sends the detail screen's history action naming episode 5.
        assertEquals("观看至第5集", MovieHistoryDb.findHistory(movie.getAuthor()).getGenre());
        List<Intent> sent = shadowOf(web.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "com.selveto.cartoon.ui.sendhistoryReceiver".equals(i.getAction())
                && i.getStringExtra("str").startsWith(movie.getAuthor() + "$")));
        assertTrue(sent.stream().anyMatch(i -> MovieDetailActivity.historyAction.equals(i.getAction()) && "5".equals(i.getStringExtra("name"))));
    }
}
