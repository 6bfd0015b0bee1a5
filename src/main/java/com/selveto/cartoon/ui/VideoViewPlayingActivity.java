/*
 * Plays one cartoon episode, or one downloaded file, full screen in a streaming player view, and
 * records where the viewer stopped. onCreate reads the episode lists, play URLs and show from the
 * launching Intent, then builds the controls and popups. It finishes by starting a background
 * HandlerThread whose handler gets message 0 whenever playback must be prepared again; onResume
 * either queues that message or resumes at the stored position. Player callbacks change
 * playerState and forward work to handlers by message number, chain the next segment or episode on
 * completion, and retry on error. Touches drive volume, brightness, drag seeking, a single-tap
 * timer and a double-tap play-pause toggle. onStop writes the stopped position to the history
 * database and broadcasts it.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;
import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.EpisodeAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.BrightnessModeChecker;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.VerticalSeekBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own listener for the player's prepared, completion, error, info and buffer
 * callbacks, all registered on videoView in onCreate.
 */
public class VideoViewPlayingActivity extends BaseActivity implements BVideoView.OnCompletionListener, // 播放完成回调
        BVideoView.OnErrorListener, // 播放出错
        BVideoView.OnInfoListener,
        BVideoView.OnPlayingBufferCacheListener, // 缓冲回调
        BVideoView.OnPreparedListener {

    private final String tag = VideoViewPlayingActivity.class.getSimpleName();
    private String accessKey = "YOUR_ACCESS_KEY";
    private String secretKey = "YOUR_SECRET_KEY";
    /**
     * The path handed to the player: the URL at episodeIndex in playUrls, replaced by the
     * downloaded episode's play path when one was passed in.
     */
    String videoPath = null;
    boolean hasPendingSeek = false;
    // The "next episode" toast was shown for the current episode.
    boolean nextPromptShown = false;
    // Last position the progress bar reported.
    int seekProgress;

    // 视频控制按钮
    ImageButton playPauseButton = null;
    private ImageButton prevEpisodeButton = null;
    private ImageButton nextEpisodeButton = null;
    ImageButton downloadButton = null;
    TextView choiceText = null;
    /**
     * Holds "lock" while the controls are locked; toggleControls and onTouchEvent compare against
     * that exact string, and any other value counts as unlocked.
     */
    String lockState = "";
    /**
     * Episodes of the show as Episode objects, or null when the Intent carries none; in that case
     * the episode popup, grid and adapter are never built, and initView, onCreate, dismissPopups
     * and onCompletion check for null first.
     */
    List episodes = null;
    /**
     * Episodes already on the device; switchEpisode matches them by name so that a downloaded copy
     * plays from its local URL.
     */
    List downloadedEpisodes = null;
    /**
     * Play URLs as strings; onCompletion steps through them segment by segment, and switchEpisode
     * may replace the contents with one local URL.
     */
    List playUrls = null;
    /**
     * Its year field holds the current episode's name: switchEpisode writes it, the episode label
     * shows it, onCompletion parses it as a number, and together with author it keys the history
     * lookup.
     */
    Comic movie = null;
    private LinearLayout episodeInfoLayout = null;
    RelativeLayout controlsLayout = null;
    SeekBar progressBar = null;
    VerticalSeekBar brightnessSeekBar = null;
    TextView currentTimeText = null;
    TextView totalTimeText = null;

    // 重试次数
    int retryCount = 0;
    // 播放进度
    int seekPosition = 0;
    public static AudioManager audioManager;
    // 当前音量
    int currentVolume;
    // 最大音量
    int maxVolume;
    // 开始音量
    int startVolume = -1;
    // 开始亮度
    float startBrightness = -1;
    // 当前亮度
    float screenBrightness = -1;
    // 正在调节音量
    boolean isVolumeGesture;
    // 正在调节亮度
    boolean isBrightnessGesture;

    // 播放进度
    int playPosition = 0;
    // 恢复播放进度
    int resumePosition = 0;
    // 滑动播放进度标志位
    boolean isSeeking = false;
    // 上次按返回键的时间
    private long lastBackPressTime = 0;
    // 快进标志位
    boolean pendingTap = false;
    /**
     * Set by onCompletion when an episode exists whose name is the current episode number plus
     * one; onError clears it so that a failed play does not chain on.
     */
    boolean hasNextEpisode = false;
    boolean controlsShown = false;
    private String watchedText = "";
    Episode downloadedEpisode = null;
    /**
     * Chooses onError's path: true retries preparation, false sends message 11 at once.
     */
    Boolean autoPlay = true;
    String playMode = "choice";
    /**
     * Cycles through empty, "start" and "pause" in onResume's resume branch.
     */
    private String playState = "";
    /**
     * Set in onDestroy; once true, onError stops retrying.
     */
    boolean isDestroyed = false;
    /**
     * IDLE until playback is requested, PREPARING after start is called, PREPARED once onPrepared
     * fires; onPause and backupPlayTime read the player position only in PREPARED.
     */
    PlayerState playerState = PlayerState.PLAYER_IDLE;
    BVideoView videoView = null;

    // 播放线程锁
    final Object lock = new Object();

    /**
     * Acquired in onResume and released in onStop and onDestroy whenever it is held, so the screen
     * stays bright only while the player is visible.
     */
    private PowerManager.WakeLock wakeLock = null;
    // The device was on automatic brightness when the player opened.
    private boolean autoBrightness = false;
    /**
     * Read from the "isHW" Intent extra; it picks which of the two values below goes to
     * setDecodeMode.
     */
    private boolean hardwareDecode;
    private final int decodeHardware = 0;
    private final int decodeSoftware = 1;

    /**
     * Action that episodeUpdateReceiver is registered for in onCreate.
     */
    public static String playReceiverAction = "com.selveto.cartoon.ui.playdownloadreceive";

    /**
     * Becomes 1 once the user leaves by a double back press or through backupPlayTime; from then
     * on, onCompletion queues no more playback and onError stops retrying.
     */
    int backPressed = 0;
    /**
     * Set to 1 by switchEpisode when autoNext is "1"; onCompletion consumes it and queues
     * preparation again.
     */
    int autoNextFlag = 0;
    /**
     * Toggled by onCompletion; in switchEpisode, a value of 1 makes a downloaded episode start
     * through videoPrepareHandler, and 0 stops playback instead.
     */
    int completionFlag = 0;
    int resetFlag = 0;

    private TextView titleText;
    /**
     * Shows the text "第N集"; watchedAt copies this text into the history string.
     */
    TextView episodeLabel;

    GridView episodeGrid;
    EpisodeAdapter episodeAdapter;

    public Button continueButton;

    // 历史记录数据库
    MovieHistoryDb historyDb;

    // 当前系统时间
    String currentTime;

    // 弹出窗口
    PopupWindow guidePopup;
    /**
     * All three popups are created in initView; the episode popup is created only when episodes is
     * non-null.
     */
    PopupWindow episodePopup;
    PopupWindow volumePopup;
    PopupWindow brightnessPopup;

    LinearLayout topBar;
    /**
     * Measured in initView together with bottomControls so that their heights can size the episode
     * popup.
     */
    private View topControls;
    View bottomControls;

    LayoutInflater inflater = null;
    /**
     * Index into playUrls of the segment now playing; switchEpisode first sets it to -1, and
     * onCompletion advances it.
     */
    public int episodeIndex = 0;

    RelativeLayout rootLayout;
    FrameLayout gestureContainer;
    RelativeLayout gestureLayout;
    ImageView gestureIcon;
    ImageView gestureBar;
    ImageView lockIcon;
    ImageView batteryIcon;
    ImageView chargingIcon;
    ImageView batteryLevelBar;
    ImageView errorIcon;
    TextView timeText;
    ImageView volumeIcon;
    TextView hintText;
    VerticalSeekBar volumeSeekBar;

    /**
     * Built while the activity is constructed on the main thread, so the tap timer, double-tap
     * reset and guide runnables all run on the UI thread.
     */
    Handler uiHandler = new Handler();

    /**
     * Built in initView with a rest button and a continue button.
     */
    Dialog tipDialog;
    TextView loadingText;
    private ImageView loadingIcon;
    AnimationDrawable loadingAnimation;
    TextView tipText;
    public Button restButton;

    private GestureDetector gestureDetector;
    ImageButton lockButton;
    private ImageButton topMenuButton;
    private ImageButton sideMenuButton;
    private ImageView coverView;
    LinearLayout loadingLayout;
    LinearLayout sideControls;
    /**
     * Shows the current percentage during volume and brightness gestures.
     */
    public TextView percentText;

    /**
     * True from an onPause that paused a prepared player until the next onResume; while it is
     * true, onCompletion sends no message 2.
     */
    private boolean pausedByUser = false;

    /**
     * Position of the last ACTION_DOWN; it is compared with the later MOVE and UP positions
     * against a 100 px threshold.
     */
    int downX = 0;
    int downY = 0;
    int upX = 0;
    int upY = 0;
    /**
     * True from ACTION_DOWN until the touch ends, moves more than 100 px or is cancelled; while
     * locked, only a pending touch lets non-down events through.
     */
    boolean touchPending = false;
    /**
     * True for 500 ms after a short tap; a second short tap within that window toggles play and
     * pause.
     */
    boolean doubleTapPending = false;

    public boolean ready = true;
    /**
     * Updated at creation, during volume and brightness gestures and on every unlocked touch
     * release.
     */
    long lastTouchTime;

    /**
     * Posted 250 ms after ACTION_DOWN; it is removed if the touch moves too far, ends or is
     * cancelled before then.
     */
    Runnable pressRunnable = new UpEventTimerTask(this);
    /**
     * Receives numbered messages from the player callbacks: 1 after prepare, removed again on
     * stop, error and completion; 2, 11 and 12 on completion and error; 7 and 5 when buffering
     * starts and ends; 6 after prepare; 8 with the buffer percent.
     */
    Handler playbackHandler = new PlaybackHandler(this);

    /**
     * Posted 2000 ms after onCreate when the guide is due, and removed in onDestroy.
     */
    private Runnable playGuideRunnable = new PlayGuideRunnable(this);

    Runnable popupDismissRunnable = new PopupDismissRunnable(this);

    /**
     * Receives message 0 on each unlocked touch release; any queued copy is removed first.
     */
    private Handler playerHandler = new PlayerHandler(this);

    /**
     * Message 0 is sent 8000 ms after each interaction; each reschedule removes the pending one,
     * so only the latest timer counts.
     */
    Handler controlsHideHandler = new ControlsHideHandler(this);

    private Thread periodicThread;
    /**
     * Its looper backs videoPrepareHandler; onDestroy quits it, and periodicThread is interrupted
     * there too.
     */
    private HandlerThread eventThread;
    /**
     * Runs on eventThread's looper, and message 0 asks it to prepare playback; most senders remove
     * a queued 0 first so that only one waits.
     */
    VideoPrepareHandler videoPrepareHandler;
    /**
     * The "flat" preference, which defaults to true; onDestroy removes the guide runnables only
     * when it is set.
     */
    private boolean showPlayGuide;

    private IntentFilter networkFilter;
    private BroadcastReceiver networkReceiver;

    private IntentFilter batteryFilter;
    private BroadcastReceiver batteryReceiver;


    /**
     * Registered in onCreate for playReceiverAction and unregistered in onDestroy.
     */
    public BroadcastReceiver episodeUpdateReceiver = new EpisodeUpdateReceiver(this);

    /**
     * Last player position kept by onPause or backupPlayTime, or restored from saved state; onStop
     * writes it to the history and to the broadcast record.
     */
    private int savedPosition;

    /**
     * Posted 500 ms after a first short tap; it clears doubleTapPending so that a later tap starts
     * a new pair.
     */
    Runnable doubleClickResetRunnable = new DoubleClickResetRunnable(this);

    /**
     * With the top bar visible, hides all three bars. With it gone and the controls unlocked,
     * shows all three; when locked, keeps the top and bottom bars hidden and flips only the side
     * bar. An INVISIBLE top bar matches neither case and changes nothing.
     */
    public final void toggleControls() {
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
            sideControls.setVisibility(View.GONE);
        } else if (topBar.getVisibility() == View.GONE) {
            if (lockState.equals("lock")) {
                topBar.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                if (sideControls.getVisibility() == View.VISIBLE) {
                    sideControls.setVisibility(View.GONE);
                } else {
                    sideControls.setVisibility(View.VISIBLE);
                }
            } else {
                topBar.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
                sideControls.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pads hour and minute to two digits, so 9:05 gives "09:05", and stores the result in
     * currentTime, which findViewById puts into timeText; that is why onCreate calls this before
     * findViewById.
     */
    final String getCurrentTimeText() {
        String hourStr = "";
        String minStr = "";
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        hourStr = hour + "";
        minStr = min + "";
        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        if (min < 10) {
            minStr = "0" + minStr;
        }
        currentTime = hourStr + ":" + minStr;
        return currentTime;
    }

    // 关闭所有弹出窗口
    void dismissPopups() {
        // episodePopup exists only when episodes is non-null, so that check must come first;
        // initView creates the volume and brightness popups unconditionally and must have run.
        if (episodes != null && episodePopup.isShowing()) {
            episodePopup.dismiss();
        }
        if (volumePopup.isShowing()) {
            volumePopup.dismiss();
        }
        if (brightnessPopup.isShowing()) {
            brightnessPopup.dismiss();
        }
    }

    // 播放当前地址，并从历史记录中恢复进度
    void playCurrentUrl() {
        // Reads the URL at episodeIndex, so episodeIndex must be a valid index here and not
        // switchEpisode's -1.
        videoPath = (String) playUrls.get(episodeIndex);
        try {
            videoView.setVideoPath(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored position is looked up by author and episode name, parsed as a double and
        // truncated, so "1234.0" gives 1234; with no entry, the previous playPosition stays.
        if (!TextUtils.isEmpty(movie.getYear())) {
            String position = historyDb.getHistoryTimes(movie.getAuthor(), movie.getYear());
            if (!TextUtils.isEmpty(position)) {
                playPosition = (int) Double.parseDouble(position);
            }
        }
        // The seek is requested before start, and playback counts as PREPARING until onPrepared
        // moves it to PREPARED.
        videoView.seekTo(playPosition);
        // Clearing both gesture positions means a touch release does not seek until a new drag
        // sets seekPosition.
        resumePosition = 0;
        seekPosition = 0;
        videoView.showCacheInfo(false);
        videoView.start();
        playerState = PlayerState.PLAYER_PREPARING;
    }

    void markPendingTap() {
        pendingTap = true;
    }

    /**
     * Marks a drag seek in progress; the unlocked ACTION_UP seeks to seekPosition when it is
     * non-zero and then clears this flag.
     */
    void startSeeking() {
        isSeeking = true;
    }

    // 手势调节音量
    void changeVolume(float percent) {
        isVolumeGesture = true;
        pendingTap = false;
        isBrightnessGesture = false;
        lastTouchTime = System.currentTimeMillis();
        // The first call of a gesture captures the starting stream volume and shows the overlay;
        // later calls add to that base, so percent is the total fraction dragged, not a step.
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
            gestureIcon.setImageResource(R.drawable.player_volume);
            gestureContainer.setVisibility(View.VISIBLE);
            gestureLayout.setVisibility(View.VISIBLE);
        }
        // The offset is truncated before it is added: with maxVolume 15, startVolume 5 and percent
        // 0.2, index is 3 + 5 = 8 and the label reads 8/15 as "53%". Results above 15 clamp to 15
        // and "100%"; zero or below clamps to 0 and "0%".
        int index = (int) (maxVolume * percent) + startVolume;
        float exactIndex = maxVolume * percent + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
            percentText.setText("100%");
        } else if (index <= 0) {
            percentText.setText("0%");
            index = 0;
        } else {
            String text = new DecimalFormat("##0").format(exactIndex / maxVolume * 100.0F);
            percentText.setText(text + "%");
        }
        // Flag 0 sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        ViewGroup.LayoutParams layoutParams = gestureBar.getLayoutParams();
        // Multiplies before dividing so that integer math keeps precision: index 8 of 15 on a full
        // width of 300 gives a bar 160 wide.
        layoutParams.width = index * findViewById(R.id.operation_full).getLayoutParams().width / maxVolume;
        gestureBar.setLayoutParams(layoutParams);
    }

    // 以时:分:秒或分:秒显示时间
    void updateTimeText(TextView view, int seconds) {
        // Clamps to the range 0..getDuration, then splits the value as seconds: 3725 shows
        // "01:02:05" and 125 shows "02:05".
        if (seconds >= videoView.getDuration()) {
            seconds = videoView.getDuration();
        }
        if (seconds <= 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        view.setText(hours != 0
                ? String.format("%02d:%02d:%02d", hours, minutes, secs)
                : String.format("%02d:%02d", minutes, secs));
    }

    /**
     * "观看至" with the episode label and the time label's place. The label is split on ':'; its
     * last two fields are minutes and seconds, and a third field in front of them is hours. The
     * label must contain at least one colon.
     */
    String watchedAt(TextView timeLabel) {
        String[] parts = ((timeLabel.getText() + "").split(":"));
        // A label "01:02:05" gives 观看至, the episode label, then "01小时02分05秒"; a label "12:30"
        // gives "12分30秒".
        return "观看至" + episodeLabel.getText() + (parts.length > 2 ? parts[0] + "小时" : "")
                + parts[parts.length - 2] + "分" + parts[parts.length - 1] + "秒";
    }

    void loadRemoteData(String url) {
        // Results and errors go to the two listeners; nothing returns to the caller.
        CartoonApi.requestJsonArray(url, new FilesResponseListener(this), new VideoErrorListener(this));
    }

    // 切换剧集，已下载的剧集直接播放本地文件
    void switchEpisode(String url, String autoNext, int position) {
        // -1 marks no valid segment; the downloaded path resets it to 0 only when completionFlag
        // is 1.
        episodeIndex = -1;
        if (autoNext.equals("1")) {
            autoNextFlag = 1;
        }
        if (resetFlag == 1) {
            resetFlag = 0;
        }
        // Episodes are matched by name, so position must be a valid index in episodes.
        String name = ((Episode) episodes.get(position)).getName();
        boolean downloaded = false;
        // A downloaded copy takes priority: the play list becomes that single local URL.
        if (downloadedEpisodes != null) {
            for (int i = 0; i < downloadedEpisodes.size(); i++) {
                Episode episode = (Episode) downloadedEpisodes.get(i);
                if (episode.getName().equals(name)) {
                    playUrls.clear();
                    playUrls.add(episode.getUrl());
                    downloaded = true;
                    break;
                }
            }
        }
        if (downloaded) {
            episodeAdapter.setSelectedIndex(position);
            episodeGrid.setSelection(position);
            // The episode name is stored in the show's year field, which the label, the history
            // lookup and onCompletion's next-episode search all read.
            movie.setYear(name);
            episodeLabel.setText("第" + movie.getYear() + "集");
            Log.w("yang", (String) playUrls.get(0) + "    urls......");
            tryDismissDialog(0);
            // After a completion, preparation is queued on the event thread and any waiting copy
            // is dropped; otherwise playPosition resets and the current playback stops.
            if (completionFlag == 1) {
                Log.w("yang", "complete...1");
                episodeIndex = 0;
                completionFlag = 0;
                playPosition = 0;
                if (videoPrepareHandler.hasMessages(0)) {
                    videoPrepareHandler.removeMessages(0);
                }
                videoPrepareHandler.sendEmptyMessage(0);
            } else {
                Log.w("yang", "complete...else");
                playPosition = 0;
                videoView.stopPlayback();
            }
            episodeAdapter.notifyDataSetChanged();
        } else if (CartoonUtils.isNetworkConnected(this)) {
            videoView.pause();
            CartoonApi.requestString(url + "&apptype=android",
                    new EpisodeInfoListener(this, name, position), new EpisodeErrorListener(this));
        } else {
            tryDismissDialog(0);
            DecodeApplication.showToast(this, "您的网络链接异常。");
        }
    }

    void initVolumeSeekBar() {
        // The seek bar range equals the number of stream volume steps, so progress maps one to one
        // onto setStreamVolume indexes.
        volumeSeekBar.setMax(maxVolume);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeGestureListener(this));
    }

    void initBrightnessSeekBar() {
        // Progress 0..255 stands for window brightness 0..1.
        brightnessSeekBar.setMax(255);
        screenBrightness = Settings.System.getFloat(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1.0F);
        screenBrightness = getWindow().getAttributes().screenBrightness;
        // Zero or a negative value, which means the window follows the system setting, becomes
        // 0.5, giving progress 127.
        if (screenBrightness <= 0.0F) {
            screenBrightness = 0.5F;
        }
        if (screenBrightness < 0.01F) {
            screenBrightness = 0.01F;
        }
        brightnessSeekBar.setProgress((int) (screenBrightness * 255.0F));
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessGestureListener(this));
    }

    // 手势调节亮度
    void changeBrightness(float percent) {
        lastTouchTime = System.currentTimeMillis();
        isVolumeGesture = false;
        pendingTap = false;
        isBrightnessGesture = true;
        // As with volume, the first call of a gesture captures the base brightness and shows the
        // overlay.
        if (startBrightness < 0.0F) {
            startBrightness = getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.0F) {
                startBrightness = 0.5F;
            }
            if (startBrightness < 0.01F) {
                startBrightness = 0.01F;
            }
            gestureIcon.setImageResource(R.drawable.player_bright);
            gestureContainer.setVisibility(View.VISIBLE);
            gestureLayout.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // percent is added to the base: starting at 0.5 with percent 0.3 gives 0.8, shown as
        // "80%", written to the system as 204 and drawn as 0.8 of the full bar width. Results
        // clamp to 0.01..1.
        attributes.screenBrightness = startBrightness + percent;
        if (attributes.screenBrightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (attributes.screenBrightness < 0.01F) {
            attributes.screenBrightness = 0.01F;
        }
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentText.setText(percentFormat.format(attributes.screenBrightness));
        getWindow().setAttributes(attributes);
        // The system setting runs 0..255 while window brightness runs 0..1.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) (attributes.screenBrightness * 255.0F));
        ViewGroup.LayoutParams layoutParams = gestureBar.getLayoutParams();
        float fullWidth = findViewById(R.id.operation_full).getLayoutParams().width;
        layoutParams.width = (int) (attributes.screenBrightness * fullWidth);
        gestureBar.setLayoutParams(layoutParams);
    }

    void markBackPressed() {
        backPressed = 1;
    }

    /**
     * Before the screen closes: marks it closing, so no completion or error queues more playback,
     * and keeps the position onStop writes to the history.
     */
    void backupPlayTime() {
        markBackPressed();
        // Only a prepared player reports a meaningful position; otherwise the last playPosition
        // and savedPosition are kept.
        if (playerState == PlayerState.PLAYER_PREPARED) {
            playPosition = videoView.getCurrentPosition();
            savedPosition = playPosition;
        }
    }

    // 隐藏控制栏和弹出窗口
    void closeController() {
        topBar.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        sideControls.setVisibility(View.GONE);
        dismissPopups();
    }

    /**
     * 双击退出程序
     */
    @Override
    @SuppressLint("ParserError")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first DOWN of a back press counts. lastBackPressTime starts at 0, so the first
        // press always shows the toast and is consumed; a second press within 3000 ms sets
        // backPressed and finishes. For example, presses at 0 s and 2 s exit, while presses at 0 s
        // and 4 s show the toast twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
                Toast.makeText(VideoViewPlayingActivity.this, "再按一次返回键退出", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                backPressed = 1;
                finish();
            }
        }
        // The finishing press and all other keys still go through the default handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Looks up views, fills the labels from movie and downloadedEpisode, starts the loading
     * animation, registers the battery receiver and attaches listeners. movie must be set first,
     * as onCreate does before calling it, and initView, which measures the bars this finds, must
     * come after.
     */
    @Override
    protected void findViewById() {
        rootLayout = (RelativeLayout) findViewById(R.id.rootview);
        gestureLayout = (RelativeLayout) findViewById(R.id.layer_container);// 手势布局
        topControls = findViewById(R.id.top_bar_container);
        bottomControls = findViewById(R.id.bottom_bar_container);
        coverView = (ImageView) topControls.findViewById(R.id.show_image);
        sideControls = (LinearLayout) findViewById(R.id.side_bar_container);
        lockButton = (ImageButton) findViewById(R.id.lock_button);
        playPauseButton = (ImageButton) findViewById(R.id.video_buttons_menu_play_pause);
        prevEpisodeButton = (ImageButton) findViewById(R.id.video_buttons_menu_prev);
        nextEpisodeButton = (ImageButton) findViewById(R.id.video_buttons_menu_next);
        topMenuButton = (ImageButton) findViewById(R.id.top_menu_button);
        sideMenuButton = (ImageButton) findViewById(R.id.side_menu_button);
        percentText = (TextView) findViewById(R.id.percent);
        topBar = (LinearLayout) findViewById(R.id.video_top_bar);
        controlsLayout = (RelativeLayout) findViewById(R.id.video_bottom_bar);
        episodeInfoLayout = (LinearLayout) findViewById(R.id.episode_info_layout);
        downloadButton = (ImageButton) topControls.findViewById(R.id.video_buttons_bar_dwonload);// 下载按钮
        // The download button shows when tags is "true" and is hidden otherwise; null tags leave
        // the layout's own visibility.
        if (movie.getTags() != null) {
            if (movie.getTags().equals("true")) {// 判断是否显示下载按钮
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.INVISIBLE);
            }
        }
        choiceText = (TextView) findViewById(R.id.episode_collection);
        titleText = (TextView) findViewById(R.id.episode_name);
        episodeLabel = (TextView) findViewById(R.id.episode_info);
        titleText.setText(movie.getId());
        // For a single downloaded file, the label takes that file's name and the episode info
        // layout is hidden.
        if (downloadedEpisode == null) {
            episodeLabel.setText("第" + movie.getYear() + "集");
        } else {
            episodeLabel.setText("第" + downloadedEpisode.getName() + "集");
            this.episodeInfoLayout.setVisibility(View.INVISIBLE);
        }
        // subtitle names a drawable resource; getIdentifier returns 0 when none matches.
        int sid = getResources().getIdentifier(movie.getSubtitle(), "drawable", getPackageName());
        coverView.setImageResource(sid);
        gestureContainer = (FrameLayout) findViewById(R.id.player_gesture_container);
        progressBar = (SeekBar) findViewById(R.id.progress);
        currentTimeText = (TextView) findViewById(R.id.time_current);
        totalTimeText = (TextView) findViewById(R.id.time_total);
        gestureIcon = (ImageView) findViewById(R.id.operation_bg);
        gestureBar = (ImageView) findViewById(R.id.operation_percent);
        lockIcon = (ImageView) findViewById(R.id.lock_icon);
        batteryIcon = (ImageView) findViewById(R.id.battery_icon);
        chargingIcon = (ImageView) findViewById(R.id.battery_charging);
        batteryLevelBar = (ImageView) findViewById(R.id.battery_level);
        volumeIcon = (ImageView) findViewById(R.id.volume_icon);
        hintText = (TextView) findViewById(R.id.hint);
        timeText = (TextView) findViewById(R.id.system_time);
        timeText.setText(this.currentTime);

        loadingLayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadingText = (TextView) loadingLayout.findViewById(R.id.loading_text);
        loadingIcon = (ImageView) loadingLayout.findViewById(R.id.loading_icon);
        // The icon's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.start();

        // Unregistered in onDestroy together with the network and episode receivers.
        batteryReceiver = new BatteryReceiver(this);
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, batteryFilter);

        lockButton.setOnClickListener(new LockClickListener(this));
        topMenuButton.setOnClickListener(new ShowTopMenuClickListener(this));
        // Each control gets its own ControlTouchListener instance next to its click listener.
        topMenuButton.setOnTouchListener(new ControlTouchListener(this));
        sideMenuButton.setOnClickListener(new ShowSideMenuClickListener(this));
        sideMenuButton.setOnTouchListener(new ControlTouchListener(this));
        downloadButton.setOnClickListener(new DownloadMenuClickListener(this));
        downloadButton.setOnTouchListener(new ControlTouchListener(this));
        choiceText.setOnClickListener(new ChoiceToggleListener(this));
        choiceText.setOnTouchListener(new ControlTouchListener(this));
        titleText.setOnClickListener(new ExitClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        playPauseButton.setOnTouchListener(new ControlTouchListener(this));
        prevEpisodeButton.setOnClickListener(new PrevEpisodeClickListener(this));
        prevEpisodeButton.setOnTouchListener(new ControlTouchListener(this));
        nextEpisodeButton.setOnClickListener(new NextEpisodeClickListener(this));
        nextEpisodeButton.setOnTouchListener(new ControlTouchListener(this));
        ProgressSeekListener seekListener = new ProgressSeekListener(this);
        progressBar.setOnSeekBarChangeListener(seekListener);
    }

    @Override
    protected void initView() {
        // The controls start visible, and controlsHideHandler hides them 8000 ms later unless a
        // touch reschedules it.
        controlsShown = true;
        controlsHideHandler.removeMessages(0);
        controlsHideHandler.sendEmptyMessageDelayed(0, 8000);
        if (episodes != null) {
            View episodePopupView = inflater.inflate(R.layout.episode_popwindow, null);
            episodeGrid = (GridView) episodePopupView.findViewById(R.id.episode_selector);

            episodeAdapter = new EpisodeAdapter(this, episodes, "2");
            episodeAdapter.setWatchedEpisodes(downloadedEpisodes);// 设置已下载列表
            episodeGrid.setAdapter(episodeAdapter);
            // Measuring with unspecified specs makes getMeasuredHeight usable before layout, which
            // the popup height below needs.
            episodePopupView.measure(0, 0);// 强制重新测量，使宽和高都可用
            episodeGrid.measure(0, 0);
            topControls.measure(0, 0);
            bottomControls.measure(0, 0);
            episodePopup = new PopupWindow(episodePopupView);
            episodePopup.setFocusable(true);
            episodePopup.setAnimationStyle(R.style.popup_anim_style);
            // The episode popup is a third of the screen wide; its height is the screen height
            // minus both bars plus 10, for example 720 - (80 + 100 - 10) = 550.
            int width = CartoonUtils.getScreenWidth(this);
            episodePopup.setWidth(width * 100 / 300);
            int height = CartoonUtils.getScreenHeight(this) - (topControls.getMeasuredHeight()
                    + bottomControls.getMeasuredHeight() - 10);
            episodePopup.setHeight(height);
            episodePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_episode_button));
            episodePopup.setOutsideTouchable(true);
            episodePopup.setOnDismissListener(new ResetEpisodeLabelListener(this));
        }
        View volumePopupView = inflater.inflate(R.layout.volume_popwindow_bg, null);
        volumeSeekBar = (VerticalSeekBar) volumePopupView.findViewById(R.id.volume_seekBar);
        volumePopup = new PopupWindow(volumePopupView);
        volumePopup.setFocusable(true);
        volumePopup.setAnimationStyle(R.style.popup_anim_style);
        volumePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = CartoonUtils.getScreenHeight(this);
        // The volume and brightness popups are each half the screen height.
        volumePopup.setHeight(height * 100 / 200);
        volumePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_show_bg));
        volumePopup.setOutsideTouchable(true);

        View brightnessPopupView = inflater.inflate(R.layout.brightness_popwindow_bg, null);
        brightnessSeekBar = (VerticalSeekBar) brightnessPopupView.findViewById(R.id.brightness_seekBar);

        brightnessPopup = new PopupWindow(brightnessPopupView);
        brightnessPopup.setFocusable(true);
        brightnessPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        int Height = CartoonUtils.getScreenHeight(this);
        brightnessPopup.setHeight(Height * 100 / 200);
        brightnessPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_show_bg));
        brightnessPopup.setOutsideTouchable(true);

        tipDialog = new Dialog(this,R.style.dialog);
        View dialogView = inflater.inflate(R.layout.video_rest_dialog, null);
        tipDialog.setContentView(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        title.setText("温馨提醒 ：");
        tipText = (TextView) dialogView.findViewById(R.id.tip_content1);
        tipText.setText("长时间观看视频要注意保护眼睛视力噢                             ");
        errorIcon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
        restButton = (Button) dialogView.findViewById(R.id.confirm_button);
        restButton.setText("休息一下");
        continueButton = (Button) dialogView.findViewById(R.id.cancel_button);
        continueButton.setText("再看一集");
        // Rest leads to ExitDialogClickListener and continue to NextEpisodeDialogListener.
        restButton.setOnClickListener(new ExitDialogClickListener(this));
        continueButton.setOnClickListener(new NextEpisodeDialogListener(this));

        if (episodes != null) {

            // Highlights the grid cell whose name equals the current episode; with no match,
            // nothing is selected.
            for (int i = 0; i < episodes.size(); i++) {
                if (movie.getYear().equals(((Episode) episodes.get(i)).getName())) {
                    episodeAdapter.setSelectedIndex(i);
                    episodeGrid.setSelection(i);
                    episodeAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    /**
     * Runs when a segment ends: it wakes lock waiters, records the total time as watched text,
     * stops message 1 and checks whether an episode named current number plus one exists. Unless
     * the screen is closing, it then replays the single URL through videoPrepareHandler, advances
     * to the next segment, or sends message 2 after the last segment. A single downloaded file
     * always sends message 2.
     */
    @Override
    public void onCompletion() {
        Log.w("yang", "onCompletion");
        synchronized (lock) {
            lock.notify();
        }
        watchedText = watchedAt(totalTimeText);
        playerState = PlayerState.PLAYER_IDLE;
        playbackHandler.removeMessages(1);
        hasNextEpisode = false;
        if (episodes != null) {
            // Integer.parseInt needs a numeric episode name: "7" looks for an episode named "8",
            // and a non-numeric name throws NumberFormatException.
            int nextEpisodeIndex = Integer.parseInt(movie.getYear()) + 1;
            for (int i = 0; i < episodes.size(); i++) {
                if (((Episode) episodes.get(i)).getName().equals(nextEpisodeIndex + "")) {
                    hasNextEpisode = true;
                    break;
                }
            }
            Log.w("yang", backPressed + "  back,,.,");
            if (backPressed == 0) {// 判断是否处于非返回状态
                // With one URL, autoNextFlag means switchEpisode asked for a change, so
                // preparation is queued; without it, message 2 is sent only while completionFlag
                // is 0 and pausedByUser is false.
                if (playUrls.size() == 1) {
                    episodeIndex = 0;
                    if (autoNextFlag == 1 && completionFlag == 1) {
                        autoNextFlag = 0;
                        if (videoPrepareHandler.hasMessages(0))
                            videoPrepareHandler.removeMessages(0);
                        videoPrepareHandler.sendEmptyMessage(0);
                    } else if (autoNextFlag == 1) {
                        autoNextFlag = 0;
                        completionFlag = 0;
                        if (videoPrepareHandler.hasMessages(0))
                            videoPrepareHandler.removeMessages(0);
                        videoPrepareHandler.sendEmptyMessage(0);
                        return;
                    } else {
                        if (completionFlag == 0 && !pausedByUser) {
                            playbackHandler.sendEmptyMessage(2);
                        }
                    }
                    // completionFlag alternates between 0 and 1 on each single-URL completion that
                    // does not return early.
                    if (completionFlag != 1) {
                        completionFlag = 1;
                    } else {
                        completionFlag = 0;
                    }
                } else if (playUrls.size() > 1 && episodeIndex < playUrls.size() - 1) {// 自动播放下一个
                    episodeIndex = episodeIndex + 1;
                    if (autoNextFlag == 1 && completionFlag == 1) {
                        autoNextFlag = 0;
                    } else if (autoNextFlag == 1) {
                        autoNextFlag = 0;
                        completionFlag = 0;
                        if (videoPrepareHandler.hasMessages(0))
                            videoPrepareHandler.removeMessages(0);
                        videoPrepareHandler.sendEmptyMessage(0);
                        return;
                    }
                    if (videoPrepareHandler.hasMessages(0))
                        videoPrepareHandler.removeMessages(0);
                    videoPrepareHandler.sendEmptyMessage(0);
                    if (episodeIndex == playUrls.size() - 1) {
                        completionFlag = 1;
                    } else {
                        completionFlag = 0;
                    }
                } else if (playUrls.size() > 1 && !pausedByUser) {// 最后一段播完
                    playbackHandler.sendEmptyMessage(2);
                }
            }
        }
        if (downloadedEpisode != null) {// 下载的单集
            playbackHandler.sendEmptyMessage(2);
        }
    }


    /**
     * Order matters here: currentTime is set before findViewById, movie and the lists are read
     * from the Intent before findViewById and initView use them, and videoPrepareHandler is built
     * last, before onResume sends it message 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);
        lastTouchTime = System.currentTimeMillis();
        historyDb = MovieHistoryDb.getInstance(this);
        getCurrentTimeText();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        // 注册网络状态广播接收者
        networkReceiver = new NetworkChangeReceiver(this);
        // Unregistered in onDestroy.
        networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);

        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);

        // The maximum volume is the scale for changeVolume and for the volume seek bar.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // ON_AFTER_RELEASE keeps the screen on briefly after release; onResume acquires the lock.
        wakeLock = pm
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoViewPlayingActivity");
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        // 接收intent数据
        hardwareDecode = getIntent().getBooleanExtra("isHW", false);
        Bundle bundle = getIntent().getExtras();
        episodes = bundle.getParcelableArrayList("list");
        downloadedEpisodes = bundle.getParcelableArrayList("listDownload");
        playUrls = bundle.getStringArrayList("urls");
        movie = (Comic) bundle.getSerializable("movie");
        downloadedEpisode = (Episode) bundle.getSerializable("download");
        // Starts from index 0, and a downloaded episode's play path overrides that URL.
        if (playUrls != null) {
            videoPath = (String) playUrls.get(episodeIndex);
        }
        if (downloadedEpisode != null) {
            videoPath = downloadedEpisode.getPlaypath();
        }

        // 手势识别
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
        // Auto brightness is switched to manual first, so the brightness set by gestures and by
        // the seek bar is not overridden by the system. onDestroy switches it back.
        if (BrightnessModeChecker.isAutoBrightness(this)) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            autoBrightness = true;
        }

        // 注册广播接收者
        registerReceiver(episodeUpdateReceiver, new IntentFilter(playReceiverAction));
        // 加载视图布局
        findViewById();
        initView();

        // Registers the key pair with the player library before the view is looked up and
        // configured.
        BVideoView.setAKSK(accessKey, secretKey);
        videoView = (BVideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPlayingBufferCacheListener(this);
        // The grid exists only when there are episodes.
        if (episodes != null) {
            episodeGrid.setOnItemClickListener(new EpisodeItemClickListener(this));
        }
        // Passes 0 for hardware decoding and 1 for software decoding.
        videoView.setDecodeMode(hardwareDecode ? decodeHardware : decodeSoftware);
        videoView.setBackgroundColor(Color.BLACK);

        // 第一次启动引导界面
        SharedPreferences sp = getSharedPreferences("playguid", MODE_PRIVATE);
        // Defaults to true, so the guide shows when the preference has never been written.
        showPlayGuide = sp.getBoolean("flat", true);
        if (showPlayGuide) {

            View playGuideView = inflater.inflate(R.layout.playerguid_popwindow, null);
            guidePopup = new PopupWindow(playGuideView);
            guidePopup.setFocusable(true);
            guidePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            guidePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            guidePopup.setBackgroundDrawable(new BitmapDrawable());
            guidePopup.setOutsideTouchable(true);
            playGuideView.setOnClickListener(new GuideClickListener(this));
            // 两秒后执行引导任务
            uiHandler.postDelayed(playGuideRunnable, 2000);
        }
        // 创建线程
        eventThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);
        // The looper exists only after start, so the thread is started before the handler is built
        // on it.
        eventThread.start();
        videoPrepareHandler = new VideoPrepareHandler(this, eventThread.getLooper());
        periodicThread = new PeriodicTaskThread(this);
        periodicThread.start();
    }

    /**
     * Sets isDestroyed so that onError stops retrying, unregisters the three receivers, switches
     * brightness back to automatic when onCreate changed it, then quits the event thread and
     * interrupts the periodic thread.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(networkReceiver);
        unregisterReceiver(episodeUpdateReceiver);
        if (autoBrightness) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
        // onStop has released the wake lock already; WakeLock.release throws when the lock is not
        // held.
        try {
            if (wakeLock.isHeld())
                wakeLock.release();
            // The guide runnables are posted only when the guide was due.
            if (showPlayGuide) {
                uiHandler.removeCallbacks(playGuideRunnable);
                uiHandler.removeCallbacks(popupDismissRunnable);
            }
            // 结束发送事件的线程消息循环
            eventThread.quit();
            // 结束定时任务线程
            periodicThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wakes lock waiters and stops message 1; a single downloaded file sends message 12.
     * Otherwise, with autoPlay on, preparation is retried while the screen is alive, not closing
     * and fewer than 19 retries were made. When retrying stops with at least 9 made, the counter
     * resets, chaining is cancelled, and messages 12 and 2 are sent. Without autoPlay, message 11
     * is sent. onPrepared resets the count.
     */
    @Override
    public boolean onError(int what, int extra) {
        synchronized (lock) {
            lock.notify();
        }
        playerState = PlayerState.PLAYER_IDLE;
        playbackHandler.removeMessages(1);
        if (downloadedEpisode != null) {// 下载单集视频
            playbackHandler.sendEmptyMessage(12);
        } else if (autoPlay) {// 自动播放
            // 重试播放，已经进入后台则不再重试
            if (!isDestroyed && backPressed == 0 && retryCount < 19) {
                retryCount++;
                videoPrepareHandler.sendEmptyMessage(0);
            } else {
                if (retryCount >= 9) {
                    retryCount = 0;
                    hasNextEpisode = false;// 播放错误不进行连播
                    playbackHandler.sendEmptyMessage(12);
                    playbackHandler.sendEmptyMessage(2);
                }
            }
        } else {// 非自动播放时
            playbackHandler.sendEmptyMessage(11);
        }
        return true;
    }

    /**
     * Forwards buffering start and end as messages 7 and 5; other info codes are ignored.
     */
    @Override
    public boolean onInfo(int what, int extra) {
        switch (what) {
            case 701:// 开始缓冲
                playbackHandler.sendEmptyMessage(7);
                break;
            case 702:// 缓冲结束
                playbackHandler.sendEmptyMessage(5);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Pauses only a prepared player and keeps its position in playPosition and savedPosition,
     * which onResume seeks back to; pausedByUser then blocks onCompletion's message 2.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playerState == PlayerState.PLAYER_PREPARED) {
            playPosition = videoView.getCurrentPosition();
            videoView.pause();
            savedPosition = playPosition;
            pausedByUser = true;
            Log.w("yang", "onPause");
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPlayingBufferCache(int buffering) {
        // The buffer percent travels to the handler in arg1 of message 8.
        Message msg = new Message();
        msg.what = 8;
        msg.arg1 = buffering;
        playbackHandler.sendMessage(msg);
    }


    @Override
    public void onPrepared() {
        // Clears the error retry count, then queues message 6 followed by message 1.
        retryCount = 0;
        playerState = PlayerState.PLAYER_PREPARED;
        playbackHandler.sendEmptyMessage(6);
        playbackHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.w("yang", "onRestart");
    }

    /**
     * The key "postion" must match onSaveInstanceState's spelling. A zero value keeps
     * playPosition, and the state returns to IDLE.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("postion");
            if (savedPosition != 0) {
                playPosition = savedPosition;
            }
            Log.w("yang", "onRestoreInstanceState  " + savedPosition);
            playerState = PlayerState.PLAYER_IDLE;
        }
    }

    /**
     * Takes the wake lock, then either queues preparation when there is no stored position, or
     * sets the same path again, seeks to playPosition and starts playback at once. In the second
     * case playback counts as PREPARING until onPrepared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pausedByUser = false;
        Log.w("yang", "onResume");
        if (wakeLock != null) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }
        // 没有播放进度时重新准备视频，否则从进度处继续播放
        if (playPosition <= 0) {
            playerState = PlayerState.PLAYER_IDLE;
            videoPrepareHandler.sendEmptyMessage(0);
        } else {
            // 获取视频路径
            if (playUrls != null) {
                videoPath = (String) playUrls.get(episodeIndex);
            }
            if (downloadedEpisode != null) {
                videoPath = downloadedEpisode.getPlaypath();
            }

            try {
                videoView.setVideoPath(videoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playPosition > 0) {
                videoView.seekTo(playPosition);
            }
            resumePosition = 0;
            seekPosition = 0;

            videoView.showCacheInfo(false);

            // playState only alternates its text here; start is called in every branch.
            if (TextUtils.isEmpty(playState)) {
                videoView.start();
                playState = "start";
            } else if (playState.equals("start")) {
                videoView.start();
                playState = "pause";
            } else if (playState.equals("pause")) {
                videoView.start();
                playState = "start";
            }
            playerState = PlayerState.PLAYER_PREPARING;
        }
        MobclickAgent.onResume(this);
    }

    /**
     * A non-zero current position saves playPosition, as set by onPause or backupPlayTime; a zero
     * position saves 0, which onRestoreInstanceState ignores.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView.getCurrentPosition() != 0) {
            outState.putInt("postion", playPosition);
        } else {
            outState.putInt("postion", videoView.getCurrentPosition());
        }
        Log.w("yang", "onSaveInstanceState   " + videoView.getCurrentPosition());
    }

    /**
     * Under lock, writes the watched text, a timestamp and savedPosition to historyDb and
     * broadcasts to the detail and collect screens; online with a user profile, it also broadcasts
     * a '$'-joined record. chapterCount is 0 online and 1 offline before saving. Afterwards the
     * state returns to IDLE and message 1 stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        synchronized (lock) {
            lock.notify();
            retryCount = 0;
            // The history text states where the user stopped: the current time label.
            String text = watchedAt(currentTimeText);
            // Milliseconds since the epoch as text, stored as the history timestamp.
            String string = System.currentTimeMillis() + "";
            Log.w("yang", string + " time..... " + currentTimeText.getText() + "     v    " + text);
            if (CartoonUtils.isNetworkAvailable(this)) {
                movie.setChapterCount(0);
                if (DecodeApplication.userProfile != null) {
                    int episode = savedPosition;
                    String watchText = text;
                    // Builds a '$'-separated record in the order author, escaped id, description,
                    // saved position, escaped watched text, escaped source, subtitle and year. Any
                    // reader must split in the same order.
                    String info = new StringBuffer().append(movie.getAuthor()).append("$").append(CartoonUtils
                            .toUnicodeEscaped(movie.getId())).append("$").append(movie.getDescription()).append("$")
                            .append(episode)
                            .append("$")
                            .append(CartoonUtils.toUnicodeEscaped(watchText)).append("$").append(CartoonUtils
                                    .toUnicodeEscaped(movie.getUpdateTime())).append("$").append(movie.getSubtitle()).append("$")
                            .append(movie.getYear())
                            .toString();
                    // Sent with no receiver permission.
                    Intent sendHistoryIntent = new Intent("com.selveto.cartoon.ui.sendhistoryReceiver");
                    Bundle sendHistoryBundle = new Bundle();
                    sendHistoryBundle.putString("str", info);
                    sendHistoryIntent.putExtras(sendHistoryBundle);
                    sendBroadcast(sendHistoryIntent, null);
                }
            } else {
                movie.setChapterCount(1);
            }
            historyDb.saveHistory(movie, text, string, savedPosition, movie.getYear());
            String episode = movie.getYear();

            Intent historyIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            bundle.putString("name", episode);
            historyIntent.putExtras(bundle);
            // The detail screen gets the watched text and the episode name; the collect screen
            // gets a bare refresh.
            historyIntent.setAction(MovieDetailActivity.historyAction);
            sendBroadcast(historyIntent);
            Intent updateCollect = new Intent();
            updateCollect.setAction(CollectActivity.refreshAction);
            sendBroadcast(updateCollect);
        }
        playerState = PlayerState.PLAYER_IDLE;
        playbackHandler.removeMessages(1);
        // The screen may dim again while the player is hidden; onResume takes the lock again.
        if (wakeLock.isHeld())
            wakeLock.release();
    }

    /**
     * Works in two passes. With the controls unlocked, the gesture detector sees the event first,
     * and a release ends the volume, brightness and seek gestures. A tap detector follows; while
     * locked, it sees only ACTION_DOWN and events of a touch already pending.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!lockState.equals("lock")) {
            // A gesture the detector consumes skips all tap handling.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    lastTouchTime = System.currentTimeMillis();
                    controlsShown = true;
                    // Resetting the bases to -1 makes the next volume or brightness drag read
                    // fresh starting values.
                    startVolume = -1;
                    startBrightness = -1;

                    // The seek happens only on release and only for a non-zero target.
                    if (isSeeking && seekPosition != 0) {
                        videoView.seekTo(seekPosition);
                    }
                    resumePosition = videoView.getCurrentPosition();

                    playerHandler.removeMessages(0);
                    playerHandler.sendEmptyMessage(0);

                    controlsHideHandler.removeMessages(0);
                    controlsHideHandler.sendEmptyMessageDelayed(0, 8000);
                    isSeeking = false;
                    break;
            }
        }
        if (!touchPending && lockState.equals("lock") && event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        // This switch uses the raw action, so a second finger's pointer events fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL: {
                touchPending = false;
                uiHandler.removeCallbacks(pressRunnable);
                Log.w("yang", "The touch cancel state:cancel the click");
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                // A drag seeks from where playback stands when the finger goes down.
                resumePosition = videoView.getCurrentPosition();
                touchPending = true;
                // If the finger lifts, moves too far or is cancelled within 250 ms, the runnable
                // is removed; otherwise it runs as a press.
                uiHandler.postDelayed(pressRunnable, 250);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                upX = (int) event.getX();
                upY = (int) event.getY();
                // More than 100 px on either axis turns the touch into a drag rather than a tap,
                // for example moving from (200, 300) to (320, 310).
                if (Math.abs(upX - downX) > 100 || Math.abs(upY - downY) > 100) {
                    touchPending = false;
                    uiHandler.removeCallbacks(pressRunnable);
                    Log.w("yang", "The move distance too far:cancel the click");
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (Math.abs(upX - downX) > 100 || Math.abs(upY - downY) > 100) {
                    touchPending = false;
                    uiHandler.removeCallbacks(pressRunnable);
                    Log.w("yang", "The touch down and up distance too far:cancel the click");
                    controlsHideHandler.removeMessages(0);
                    controlsHideHandler.sendEmptyMessageDelayed(0, 8000);
                } else {
                    touchPending = false;
                    uiHandler.removeCallbacks(pressRunnable);

                    controlsHideHandler.removeMessages(0);
                    controlsHideHandler.sendEmptyMessageDelayed(0, 8000);
                    // A second short tap within 500 ms toggles play and pause and swaps the button
                    // image; a locked screen skips the toggle but still clears the flag.
                    if (doubleTapPending) {// 处理双击事件
                        if (!lockState.equals("lock")) {
                            if (videoView.isPlaying()) {
                                playPauseButton.setImageResource(R.drawable.video_play_selector);
                                videoView.pause();
                            } else {
                                playPauseButton.setImageResource(R.drawable.video_pause_selector);
                                videoView.resume();
                            }
                        }
                        doubleTapPending = false;
                        uiHandler.removeCallbacks(doubleClickResetRunnable);
                    } else {
                        // The first short tap opens the double-tap window, and
                        // doubleClickResetRunnable closes it after 500 ms.
                        doubleTapPending = true;
                        uiHandler.postDelayed(doubleClickResetRunnable, 500);
                    }
                    return super.onTouchEvent(event);
                }
                break;
            }
            default:
                Log.w("yang", "irrelevant MotionEvent state:" + event.getAction());
                break;
        }
        return super.onTouchEvent(event);
    }
}
