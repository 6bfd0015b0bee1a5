/*
 * End-to-end Robolectric tests of the download feature: queueing episodes in the picker, running
 * DownloadService, pausing, resuming, starting and pausing all, deleting, browsing finished shows,
 * choosing another storage volume and marking error rows. The static helpers follow the user's
 * path: picker opens from the detail screen, queue picks tiles and taps the count text, runService
 * builds the service from the intent the picker sent, and manager opens the download manager from
 * the picker. Downloads run on threads outside the main looper, so tests poll with await on files
 * in the tmp and finish folders and on cache state. The helpers finished and tmp build those paths
 * under Cartoon/download on external storage.
 */
package com.selveto.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.GridView;

import com.selveto.cartoon.AppTest;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.view.DownloadView;
import com.selveto.cartoon.view.DownloadedListView;
import com.selveto.cartoon.adapter.FileListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The unqualified helpers await, idle, network, served and catalog come through AppTest.
 */
public class DownloadTest extends AppTest {

    /** The episode picker, opened from the show's detail screen. */
    static DownloadActivity picker(String show) {
        // Builds the show's detail screen through DetailTest, taps its download button, and turns
        // the activity intent it recorded into a fully set-up picker.
        MovieDetailActivity detail = DetailTest.detail(show);
        detail.findViewById(R.id.detail_download).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    /** Taps an episode tile; the tile's flip, which a device draws frame by frame, toggles it. */
    static void pick(DownloadActivity picker, int index) {
        GridView grid = picker.episodeView.findViewById(R.id.detail_episode_grid);
        View tile = grid.getChildAt(index);
        grid.performItemClick(tile, index, index);
        // Advancing the main looper a full second lets the flip's posted frames run, so the toggle
        // is applied before the next pick or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks the tiles of the show's first page and taps 下载, as the user queues episodes. */
    static DownloadActivity queue(String show, int... tiles) {
        // Tile indexes are zero-based positions on the first page; in these tests tiles 2 and 4 of
        // show 1 become episodes 3 and 5.
        DownloadActivity picker = picker(show);
        for (int tile : tiles)
            pick(picker, tile);
        // The selected-count text also acts as the download button, and tapping it is what starts
        // DownloadService.
        picker.findViewById(R.id.selected_text).performClick();
        return picker;
    }

    /** Runs the service the picker started, as the system would, until the condition holds. */
    static ServiceController<DownloadService> runService(DownloadActivity picker) {
        // The picker starts the service asynchronously, so this polls until an intent is queued;
        // peek leaves it in place and the next line consumes it.
        await(() -> shadowOf(picker).peekNextStartedService() != null);
        Intent intent = shadowOf(picker).getNextStartedService();
        // create followed by startCommand with flags 0 and start id 1 mirrors one system start;
        // each test destroys the returned controller at its end.
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    /** Waits until the service's worker thread has handled the commands it was sent. */
    static void settle(ServiceController<DownloadService> service) throws Exception {
        // DownloadService keeps its worker Looper in a private field named looper, and reflection
        // is how the test reaches it; renaming the field makes this throw NoSuchFieldException.
        Field looper = DownloadService.class.getDeclaredField("looper");
        looper.setAccessible(true);
        // idle runs every message already queued on the worker looper, so commands sent before
        // this call have been handled when it returns.
        shadowOf((Looper) looper.get(service.get())).idle();
    }

    /**
     * Path of a file in a show's finished folder on external storage; an empty file name gives the
     * folder itself, which finishedShow and the two-volume test rely on.
     */
    static File finished(String show, String file) {
        return new File(Environment.getExternalStorageDirectory(), "Cartoon/download/finish/" + show + "/" + file);
    }

    /**
     * Looks up the cache entry by episode name, then show name, and returns its index, which the
     * tests compare as the download state; a missing entry throws NullPointerException, so
     * deletion checks call findEpisode directly.
     */
    static int state(String show, String episode) {
        return DownloadCache.getInstance(RuntimeEnvironment.getApplication()).findEpisode(episode, show).getIndex();
    }

    /**
     * Queues episodes 3 and 5 of show 1 and checks the whole path: the count toast, both files
     * byte for byte as served, the info.json record, the cover, state 6 for both, the completion
     * toasts, and no leftover .tmp files.
     */
    @Test
    public void pickedEpisodesAreFetchedIntoTheShowsFolder() throws Exception {
        DownloadActivity picker = queue("1", 2, 4);
        ServiceController<DownloadService> service = runService(picker);
        // The 2 in the toast is the number of tiles picked.
        assertEquals("2集已加入下载任务...", ShadowToast.getTextOfLatestToast());
        await(() -> finished("海贼王", "海贼王_3.mp4").exists() && finished("海贼王", "海贼王_5.mp4").exists());
        assertArrayEquals(served("http://video.cartoon.example/1/3_2.mp4"), Files.readAllBytes(finished("海贼王", "海贼王_3.mp4").toPath()));
        assertEquals("{\"id\":\"1\",\"img\":\"http://img.cartoon.example/cover/1.png\",\"from\":\"搜狐视频\",\"fromIcon\":\"sohu\"}",
                new String(Files.readAllBytes(finished("海贼王", "info.json").toPath()), StandardCharsets.UTF_8));
        // The cover is fetched apart from the episodes, so the test waits until it has content
        // instead of checking it right after the videos.
        await(() -> finished("海贼王", "海贼王.png").length() > 0);
        assertEquals(6, state("海贼王", "3"));
        assertEquals(6, state("海贼王", "5"));
        assertTrue(ShadowToast.showedToast("海贼王第3集下载完成") && ShadowToast.showedToast("海贼王第5集下载完成"));
        // Partial downloads sit in the shared tmp folder as .tmp files; once both episodes finish,
        // the filter must find none.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Cartoon/download/tmp").list((d, n) -> n.endsWith(".tmp")).length);
        service.destroy();
    }

    /** The first view of the type in the screen's view tree. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first with the parent before its children: the root is tested first, then each
        // child subtree in order; null is returned when nothing in the tree matches.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The download manager, opened from the picker. */
    static DownloadOperateActivity manager(DownloadActivity picker) {
        // The box text in the picker opens the manager; asserting the component catches a tap that
        // starts some other screen.
        picker.findViewById(R.id.view_download_box_text).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(DownloadOperateActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DownloadOperateActivity.class, intent).setup().get();
    }

    /**
     * Path of an episode's partial file, named show_episode.tmp in the shared tmp folder; episode
     * 5 of show S is tmp/S_5.tmp.
     */
    static File tmp(String show, String episode) {
        return new File(Environment.getExternalStorageDirectory(), "Cartoon/download/tmp/" + show + "_" + episode + ".tmp");
    }

    /** Taps the manager's row of the episode. */
    static void tapRow(DownloadOperateActivity manager, String episode) {
        // Rows are matched by the name of the Episode the adapter holds, so the caller needs no
        // position.
        ListView list = find(manager.getWindow().getDecorView(), DownloadView.class).findViewById(R.id.down_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((Episode) list.getAdapter().getItem(i)).getName().equals(episode)) {
                // ListView children are only the rows on screen, so the adapter position is
                // shifted by the first visible one; position 5 with first visible 3 is child 2.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                // idle runs the main-thread work the click posted before the caller checks
                // anything.
                idle();
                return;
            }
        fail("no row for episode " + episode);
    }

    /**
     * Pauses episode 5 while it downloads, checks that episode 3 keeps going and finishes while 5
     * stays unfinished, then resumes 5 and expects exactly the served bytes.
     */
    @Test
    public void theManagerPausesTheRunningEpisodeAndResumesItFromItsPartialFile() throws Exception {
        DownloadActivity picker = queue("1", 2, 4);
        ServiceController<DownloadService> service = runService(picker);
        DownloadOperateActivity manager = manager(picker);
        ListView list = find(manager.getWindow().getDecorView(), DownloadView.class).findViewById(R.id.down_list);
        assertEquals(2, list.getAdapter().getCount());

        // Bytes in episode 5's tmp file show it is running at the moment its row is tapped.
        await(() -> tmp("海贼王", "5").length() > 0);
        tapRow(manager, "5");
        // After the tap the test expects 1 for the paused episode and 0 for episode 3, which has
        // not finished yet.
        await(() -> state("海贼王", "5") == 1 && state("海贼王", "3") == 0);
        long partial = tmp("海贼王", "5").length();
        await(() -> finished("海贼王", "海贼王_3.mp4").exists());
        assertFalse(finished("海贼王", "海贼王_5.mp4").exists());
        // The partial file must outlive the pause with at least the bytes it had when paused,
        // since the resume continues from it.
        assertTrue(partial > 0 && tmp("海贼王", "5").length() >= partial);

        tapRow(manager, "5");
        await(() -> finished("海贼王", "海贼王_5.mp4").exists());
        // Byte equality with the served file shows the resumed part was appended at the right
        // offset.
        assertArrayEquals(served("http://video.cartoon.example/1/5_2.mp4"), Files.readAllBytes(finished("海贼王", "海贼王_5.mp4").toPath()));
        service.destroy();
    }

    /**
     * Queues episodes 1 and 2 of show 3, pauses everything in the cache before any service runs,
     * then uses the manager's all button to start and stop both, and a row tap to start one alone.
     */
    @Test
    public void startAllTakesUpEpisodesLeftAtStartUpAndPauseAllStopsThem() throws Exception {
        DownloadActivity picker = queue("3", 0, 1);
        await(() -> shadowOf(picker).peekNextStartedService() != null);
        // pauseAll runs after the picker has sent its start, so the service later finds both
        // episodes already paused.
        DownloadCache.getInstance(picker).pauseAll();
        DownloadOperateActivity manager = manager(picker);
        // This intent is the one the manager started; the picker's start intent, only peeked at
        // above, goes unused.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                shadowOf(manager).getNextStartedService()).create().startCommand(0, 1);
        // settle makes the service handle its start before the all button is tapped.
        settle(service);
        View allButton = manager.findViewById(R.id.select_all_image);
        // The first tap starts all paused episodes, and the await waits until either tmp file
        // gains bytes.
        allButton.performClick();
        await(() -> tmp("名侦探柯南", "1").length() > 0 || tmp("名侦探柯南", "2").length() > 0);
        // A second tap on the same button pauses all.
        allButton.performClick();
        await(() -> state("名侦探柯南", "1") == 1 && state("名侦探柯南", "2") == 1);
        // Downloads run on real threads, so the test sleeps: if both are truly stopped, the
        // combined tmp size read after 300 ms must not grow over the next 300 ms.
        Thread.sleep(300);
        long done = tmp("名侦探柯南", "1").length() + tmp("名侦探柯南", "2").length();
        Thread.sleep(300);
        assertEquals(done, tmp("名侦探柯南", "1").length() + tmp("名侦探柯南", "2").length());

        // Start-all while episode 2 runs lets it run; episode 1 waits and follows it.
        tapRow(manager, "2");
        await(() -> state("名侦探柯南", "2") == 0);
        allButton.performClick();
        ListView list = find(manager.getWindow().getDecorView(), DownloadView.class).findViewById(R.id.down_list);
        // The list empties as the episodes finish, so a count of 0 shows the manager dropped the
        // finished rows.
        await(() -> finished("名侦探柯南", "名侦探柯南_1.mp4").exists() && finished("名侦探柯南", "名侦探柯南_2.mp4").exists()
                && list.getAdapter().getCount() == 0);
        assertTrue(ShadowToast.showedToast("名侦探柯南第1集下载完成") && ShadowToast.showedToast("名侦探柯南第2集下载完成"));
        assertArrayEquals(served("http://video.cartoon.example/3/2_1.mp4"), Files.readAllBytes(finished("名侦探柯南", "名侦探柯南_2.mp4").toPath()));
        assertArrayEquals(served("http://video.cartoon.example/3/1_1.mp4"), Files.readAllBytes(finished("名侦探柯南", "名侦探柯南_1.mp4").toPath()));
        service.destroy();
    }

    /**
     * Deletes episode 5 in edit mode while it downloads and expects the success toast, one row
     * left, its cache entry and both its tmp and finished files gone, while episode 3 still
     * completes.
     */
    @Test
    public void deletingTheRunningEpisodeStopsItAndDropsItsRowAndFiles() throws Exception {
        DownloadActivity picker = queue("1", 2, 4);
        ServiceController<DownloadService> service = runService(picker);
        DownloadOperateActivity manager = manager(picker);
        await(() -> tmp("海贼王", "5").length() > 0);
        // The edit text switches the manager into edit mode, shown by the bottom bar, so the row
        // tap below selects the episode for deletion.
        manager.findViewById(R.id.operate_edit_text).performClick();
        idle();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.operate_bottom_bar).getVisibility());
        tapRow(manager, "5");
        // editButton is a static field of DownloadOperateActivity; in edit mode it deletes the
        // selected rows.
        DownloadOperateActivity.editButton.performClick();
        await(() -> ShadowToast.showedToast("删除成功"));
        ListView list = find(manager.getWindow().getDecorView(), DownloadView.class).findViewById(R.id.down_list);
        assertEquals(1, list.getAdapter().getCount());
        // The cache entry is removed after the toast appears, so it is polled.
        await(() -> DownloadCache.getInstance(manager).findEpisode("5", "海贼王") == null);
        await(() -> finished("海贼王", "海贼王_3.mp4").exists());
        assertFalse(tmp("海贼王", "5").exists());
        assertFalse(finished("海贼王", "海贼王_5.mp4").exists());
        service.destroy();
    }

    /** The folder a finished download leaves: two episode files, info.json and the cover. */
    static void finishedShow() throws Exception {
        // mkdirs on the finished path with an empty file name creates the show folder itself.
        finished("海贼王", "").mkdirs();
        Files.write(finished("海贼王", "海贼王_3.mp4").toPath(), new byte[3072]);
        Files.write(finished("海贼王", "海贼王_5.mp4").toPath(), new byte[3072]);
        Files.write(finished("海贼王", "info.json").toPath(),
                "{\"id\":\"1\",\"img\":\"http://img.cartoon.example/cover/1.png\",\"from\":\"搜狐视频\",\"fromIcon\":\"sohu\"}".getBytes(StandardCharsets.UTF_8));
        // The cover holds the bytes the test server serves for the show's image, as a real
        // download writes them.
        Files.write(finished("海贼王", "海贼王.png").toPath(), served("http://img.cartoon.example/cover/1.png"));
    }

    /**
     * Lists a prebuilt finished folder in the manager's finished tab, opens the show, plays
     * episode 3 offline from its local file, then checks that a selection dropped by leaving edit
     * mode deletes nothing and that deleting one chosen episode removes only its file and row.
     */
    @Test
    public void theFinishedTabOpensEachShowWhoseEpisodesPlayOfflineOrAreDeleted() throws Exception {
        finishedShow();
        DownloadOperateActivity manager = Robolectric.buildActivity(DownloadOperateActivity.class).setup().get();
        DownloadedListView tab = find(manager.getWindow().getDecorView(), DownloadedListView.class);
        // idle lets the tab finish scanning the finished folder before its list is read.
        idle();
        ListView shows = tab.findViewById(R.id.downloadedItemList);
        assertEquals(1, shows.getAdapter().getCount());
        assertEquals("海贼王", ((TextView) shows.getChildAt(0).findViewById(R.id.title)).getText());
        // The folder holds four files, yet the label counts 2, the two episode files; info.json
        // and the cover are not counted.
        assertEquals("2个文件", ((TextView) shows.getChildAt(0).findViewById(R.id.size_text)).getText());
        shows.performItemClick(shows.getChildAt(0), 0, 0);
        DownloadFinishActivity show = Robolectric.buildActivity(DownloadFinishActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        ListView episodes = show.findViewById(R.id.grid_record_list);
        assertEquals(2, episodes.getAdapter().getCount());
        // The order of the show's episodes is not fixed, so the position of episode 3 is read from
        // show.episodes.
        int three = "3".equals(show.episodes.get(0).getName()) ? 0 : 1;

        episodes.performItemClick(episodes.getChildAt(three), three, three);
        // Turning the network off before playback shows that the episode plays from the local
        // file.
        network(-1);
        // The tap goes through DetailActivity, which then starts the player; both are built from
        // the intents they recorded.
        DetailActivity loading = Robolectric.buildActivity(DetailActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
        VideoViewPlayingActivity player = Robolectric.buildActivity(VideoViewPlayingActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup().get();
        await(() -> player.playerState == PlayerState.PLAYER_PREPARED);
        assertEquals(finished("海贼王", "海贼王_3.mp4").getPath(), player.videoView.getVideoPath());
        assertEquals("第3集", player.episodeLabel.getText());

        // A selection dropped by leaving edit mode deletes nothing.
        show.findViewById(R.id.edit_text).performClick();
        show.findViewById(R.id.select_all).performClick();
        // This tap leaves edit mode, dropping the selection, and the next one re-enters it with
        // nothing chosen.
        show.findViewById(R.id.edit_text).performClick();
        show.findViewById(R.id.edit_text).performClick();
        show.deleteButton.performClick();
        assertEquals("没有删除的项", ShadowToast.getTextOfLatestToast());
        assertTrue(finished("海贼王", "海贼王_3.mp4").exists() && finished("海贼王", "海贼王_5.mp4").exists());
        // Leaves edit mode, so the tap after it starts a fresh edit session.
        show.findViewById(R.id.edit_text).performClick();

        show.findViewById(R.id.edit_text).performClick();
        episodes.performItemClick(episodes.getChildAt(three), three, three);
        show.deleteButton.performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(finished("海贼王", "海贼王_3.mp4").exists());
        assertTrue(finished("海贼王", "海贼王_5.mp4").exists());
        assertEquals(1, episodes.getAdapter().getCount());
    }

    /**
     * On show 1's picker the select text picks all 40 tiles of the first page and a second tap
     * clears them while the count label follows; an empty pick is refused with a toast, a pick
     * with storage removed starts no service, and destroying a picker clears the static
     * selectedCountView.
     */
    @Test
    public void selectAllTogglesThePageAndAnEmptyPickOrMissingStorageIsRefused() {
        DownloadActivity picker = picker("1");
        TextView count = picker.findViewById(R.id.selected_text);
        picker.findViewById(R.id.select_text).performClick();
        assertEquals(40, picker.episodeView.selected.size());
        idle();
        // The label is the new_selected string filled with the count, here 40.
        assertEquals(picker.getString(R.string.new_selected, 40), count.getText());
        picker.findViewById(R.id.select_text).performClick();
        assertEquals(0, picker.episodeView.selected.size());
        idle();
        GridView grid = picker.episodeView.findViewById(R.id.detail_episode_grid);
        // Clearing leaves the tiles enabled, so they can be picked again.
        assertTrue(grid.getChildAt(0).isEnabled());
        count.performClick();
        await(() -> "未选择下载集数.".equals(ShadowToast.getTextOfLatestToast()));
        pick(picker, 0);
        // ShadowEnvironment makes external storage read as removed, which the picker checks before
        // it starts a download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        count.performClick();
        idle();
        assertEquals("下载错误,未检测到SD卡.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedService());
        // A second picker is built and destroyed to show that destroy nulls the static count view,
        // so a closed screen leaves no view in the static field.
        ActivityController<DownloadActivity> closed = Robolectric.buildActivity(DownloadActivity.class, picker.getIntent()).setup();
        closed.destroy();
        assertNull(DownloadActivity.selectedCountView);
    }

    /** A second storage volume, an SD card of the given 4 KiB blocks with 30000 free. */
    static File card(int blocks) throws Exception {
        File card = Files.createTempDirectory("sd").toFile();
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", card, "SD卡", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).build());
        // ShadowStatFs takes total, free and available block counts; both free counts are 30000
        // here.
        ShadowStatFs.registerStats(card, blocks, 30000, 30000);
        return card;
    }

    /**
     * Adds a card of 1048576 blocks, picks it in the settings screen's volume list, and checks
     * that the next download lands in the card's own finish folder.
     */
    @Test
    public void anotherStorageVolumeChosenInSettingsTakesTheNextDownload() throws Exception {
        // 4 GiB in all, more than an int counts in bytes.
        File card = card(1048576);
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView storageText = settings.findViewById(R.id.tv_choose_url);
        assertEquals("手机存储", storageText.getText());
        settings.findViewById(R.id.rl_choose_url).performClick();
        SetURLActivity volumes = Robolectric.buildActivity(SetURLActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = volumes.findViewById(R.id.lv_url_list);
        assertEquals(2, list.getAdapter().getCount());
        // The order of volumes in the list is not fixed, so the card's position is found by
        // comparing each Label's text with the card path.
        int sd = card.getPath().equals(((Label) list.getAdapter().getItem(0)).getLabel()) ? 0 : 1;
        assertEquals("SD卡", ((TextView) list.getChildAt(sd).findViewById(R.id.rom_name)).getText());
        // The size line formats the free bytes, 30000 blocks times 4096 = 122,880,000, through the
        // partition_based_storage string.
        assertEquals(volumes.getString(R.string.partition_based_storage, Formatter.formatFileSize(volumes, 30000L * 4096)),
                ((TextView) list.getChildAt(sd).findViewById(R.id.rom_size)).getText());
        list.performItemClick(list.getChildAt(sd), sd, sd);
        // As the toast says, the choice only applies from the next download; after idle the
        // settings text shows the chosen volume's name.
        assertEquals("将在下次下载生效。", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("SD卡", storageText.getText());

        DownloadActivity picker = queue("3", 0);
        ServiceController<DownloadService> service = runService(picker);
        // The path is built on the card directory, not on getExternalStorageDirectory, so its
        // existence proves the download used the chosen volume.
        File file = new File(card, "Cartoon/download/finish/名侦探柯南/名侦探柯南_1.mp4");
        await(file::exists);
        service.destroy();
    }

    /**
     * Sends the broadcast DownloadView listens to for errors, with the episode under e, the
     * message under text, percent -1 and state 5; the Serializable cast selects that putExtra
     * overload, and idle delivers it before returning.
     */
    static void error(Context context, Episode episode, String text) {
        context.sendBroadcast(new Intent(DownloadView.errorAction).putExtra("e", (java.io.Serializable) episode)
                .putExtra("text", text).putExtra("percent", -1).putExtra("state", 5));
        idle();
    }

    /**
     * Broadcasts one error for the listed episode and one for an episode without a row, checks
     * that only the listed row shows its message, then that the row's icon and stored progress
     * follow the episode once it is rebound.
     */
    @Test
    public void anErrorMarksOnlyItsOwnEpisodesRowWhoseIconThenFollowsItsState() {
        DownloadOperateActivity manager = manager(queue("3", 0));
        DownloadView view = find(manager.getWindow().getDecorView(), DownloadView.class);
        ListView list = view.findViewById(R.id.down_list);
        Episode listed = (Episode) list.getAdapter().getItem(0);
        // The object sent is the listed Episode itself, the one the adapter holds.
        error(manager, listed, "下载资源维护中");
        // An episode with no row in the list, so its error must leave the listed row's text as it
        // is.
        Episode other = new Episode();
        other.setName("9");
        other.setMname("名侦探柯南");
        error(manager, other, "第9集出错");
        View row = list.getChildAt(0);
        assertEquals("下载资源维护中", ((TextView) row.findViewById(R.id.size_text2)).getText().toString());
        // Setting the index on the adapter's own object and rebinding the same row shows the icon
        // follows the episode's state, not the earlier error.
        listed.setIndex(0);
        view.adapter.getView(0, row, list);
        assertEquals(R.drawable.ic_downloading, shadowOf(((ImageView) row.findViewById(R.id.status_icon3)).getDrawable()).getCreatedFromResId());
        // 90 percent of a 30,000,000-byte total gives 27,000,000 bytes, which the adapter writes
        // back into the Episode.
        view.adapter.updateItemProgress(0, "", 90, 0, 30000000);
        assertEquals(27000000, listed.getDownloadLength());
        // A list inflated from a layout starts empty.
        assertEquals(View.VISIBLE, new DownloadView(manager, (android.util.AttributeSet) null).findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Show 1 is kept both in the phone folder and on the card, with a cache row for its episode 7
     * at index 6, next to another show that has only an episode file; deleting show 1 from the
     * finished tab must remove both folders and leave no cartoon in the cache.
     */
    @Test
    public void aShowKeptOnTwoVolumesIsDeletedFromBothWithItsRows() throws Exception {
        finishedShow();
        File plain = finished("火影忍者", "");
        plain.mkdirs();
        Files.write(new File(plain, "火影忍者_2.mp4").toPath(), new byte[1024]);
        File card = card(200000);
        File other = new File(card, "Cartoon/download/finish/海贼王");
        other.mkdirs();
        Files.write(new File(other, "海贼王_7.mp4").toPath(), new byte[1024]);
        Episode row = new Episode();
        row.setName("7");
        row.setMname("海贼王");
        row.setIndex(6);
        // The cache row for the card's episode lets the test show that deletion also clears rows
        // of episodes kept on another volume.
        DownloadCache.getInstance(RuntimeEnvironment.getApplication()).insertEpisodes(List.of(row));

        DownloadOperateActivity manager = Robolectric.buildActivity(DownloadOperateActivity.class).setup().get();
        DownloadedListView tab = find(manager.getWindow().getDecorView(), DownloadedListView.class);
        idle();
        ListView shows = tab.findViewById(R.id.downloadedItemList);
        assertEquals(2, shows.getAdapter().getCount());
        // The two shows may list in either order, so show 1's position is read from the first
        // row's title.
        int onePiece = "海贼王".equals(((TextView) shows.getChildAt(0).findViewById(R.id.title)).getText().toString()) ? 0 : 1;
        // A row reused for a show without a cover shows none.
        FileListAdapter adapter = tab.adapter;
        // Binding show 1's row with no convert view sets a cover drawable from its png.
        View reused = adapter.getView(onePiece, null, shows);
        assertNotNull(((ImageView) reused.findViewById(R.id.comic_cover)).getDrawable());
        // Rebinding that same view for the show without a png must clear the image instead of
        // keeping show 1's cover.
        adapter.getView(1 - onePiece, reused, shows);
        assertNull(((ImageView) reused.findViewById(R.id.comic_cover)).getDrawable());

        // After this broadcast, the row tap below selects the show and the edit button deletes it,
        // where the previous test's tap opened the show.
        manager.sendBroadcast(new Intent(DownloadedListView.EDIT_FINISH_ACTION));
        idle();
        shows.performItemClick(shows.getChildAt(onePiece), onePiece, onePiece);
        DownloadOperateActivity.editButton.performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(finished("海贼王", "").exists() || other.exists());
        assertTrue(DownloadCache.listCartoons().isEmpty());
    }

    /**
     * The service starts from an empty intent, not the picker's, so it gets no show; info.json is
     * still written with show 5's id, cover and source, taken from the queued episode's own
     * fields.
     */
    @Test
    public void aStartWithoutTheShowLeavesTheInfoToTheEpisodesOwnFields() throws Exception {
        DownloadActivity picker = queue("5", 0);
        await(() -> shadowOf(picker).peekNextStartedService() != null);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, new Intent())
                .create().startCommand(0, 1);
        await(() -> finished("哆啦A梦", "哆啦A梦_1.mp4").exists());
        assertEquals("{\"id\":\"5\",\"img\":\"http://img.cartoon.example/cover/5.png\",\"from\":\"优酷\",\"fromIcon\":\"youku\"}",
                new String(Files.readAllBytes(finished("哆啦A梦", "info.json").toPath()), StandardCharsets.UTF_8));
        service.destroy();
    }
}
