/*
 * Buffer screen shown before an episode plays. findViewById reads the episode list, the comic and
 * the chosen episode name from the intent extras. initView builds the loading dialog, picks the
 * matching episode and calls loadDownloads. If a finished download of that episode is found on any
 * storage volume, the player starts at once and this screen closes. Otherwise the loading dialog
 * is shown, the episode page loads in the WebView and the playable address is requested.
 * readyShowUrl then either schedules native playback after 2 s or opens the web player.
 * videoStarted is shared between these paths: once it is set, neither playback path starts
 * anything.
 */
package com.selveto.cartoon.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selveto.cartoon.R;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 动漫缓冲界面
 * 
 */
public class RecordActivity extends BaseActivity {
    /**
     * Set by markVideoStarted. It blocks openWebPlayer, preparePlayback and the web request, so at
     * most one of these paths continues after it is set.
     */
    boolean videoStarted = false;
    Comic movie;
    private Episode episode;
    private ImageView coverView;
    private ImageView loadingImage;
    private TextView titleView;
    private TextView infoView;
    private String episodeName;
    Dialog loadingDialog;
    AnimationDrawable loadingAnimation;
    List urls;
    String url;
    Intent playIntent;
    Bundle playBundle;
    WebView webView;
    List episodes;
    private List downloads;
    List downloadList;

    /**
     * preparePlayback posts playRunnable on this handler, and removeLoading removes it. Both must
     * use the same handler for cancelling to work.
     */
    public Handler handler = new RecordHandler(this);

    public Runnable playRunnable = new RecordDelayRunnable(this);

    /**
     * Takes the first episode whose name equals episodeName. If none matches, episode stays null
     * and loadDownloads does nothing.
     */
    private void findEpisode() {
        for (int i = 0; i < episodes.size(); i++) {
            if (((Episode) episodes.get(i)).getName().equals(episodeName)) {
                episode = (Episode) episodes.get(i);
                Log.w("dev", episode + "    ep.");
                break;
            }
        }
    }


    @Override
    protected void findViewById() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, episodes, movie and episodeName all stay null.
        if (bundle != null) {
            episodes = bundle.getParcelableArrayList("episode");
            movie = (Comic) bundle.getSerializable("movie");
            episodeName= (String) bundle.getString("episodeName");
        }
        webView = (WebView) findViewById(R.id.wv);
        webView.setWebViewClient(new RecordWebViewClient(this));
    }

    /**
     * Looks for the episode among finished downloads on every storage volume. If it finds it, it
     * plays that local file. If not, it starts the web loading path.
     */
    private void loadDownloads() {
        boolean isdownloaded = false;
        if (episode != null) {
            url = episode.getFormat();
            showDialog(0);
            downloadList = new ArrayList();
            for (int i = 0; i < downloads.size(); i++) {
                String downloadPath = ((Label) downloads.get(i)).getLabel();
                // The local variable named url shadows the field. The field keeps the episode
                // format address read above, and this local holds the download folder <finish
                // dir><movie id>/.
                String url = CartoonUtils.getDownloadPath("finish", downloadPath) + movie.getId() + "/";
                File file = new File(url);
                if (file.exists()) {
                    File[] files = CartoonUtils.listFilesIn(url);
                    for (int j = 0; j < files.length; j++) {
                        String fileName = files[j].getName();
                        // Skips .png and .json files. The other names are read as
                        // "<mname>_<name>.<ext>". For example, "Hero_05.mp4" is cut to "Hero_05",
                        // giving mname "Hero" and name "05". The cut is at the first dot, so
                        // "Hero_05.part.mp4" also gives "Hero_05".
                        if (!fileName.endsWith(".png") && !fileName.endsWith(".json")) {
                            fileName = fileName.substring(0, fileName.indexOf("."));
                            String[] slices = fileName.split("_");
                            Episode episode = new Episode();
                            episode.setMname(slices[0]);
                            episode.setName(slices[1]);
                            episode.setUrl(url + files[j].getName());
                            downloadList.add(episode);
                        }
                    }
                }
            }

            // The scan has finished, so dialog 0, opened above, is closed before the result is
            // used.
            tryDismissDialog(0);
            if (downloadList.size() > 0) {
                for (int i = 0; i < downloadList.size(); i++) {
                    Episode episode = (Episode) downloadList.get(i);
                    // The loop variable shadows the field, so this.episode is the selected
                    // episode. Matching is by name only.
                    if (episode.getName().equals(this.episode.getName())) {
                        urls = new ArrayList();
                        // The loop runs once, so urls holds exactly the path of the matched local
                        // file.
                        for (int j = 0; j < 1; j++) {
                            urls.add(episode.getUrl());
                        }
                        isdownloaded = true;
                        break;
                    }
                }
            }
            if (isdownloaded) {
                // The episode name is stored in the comic's year field before the comic is passed
                // to the player.
                movie.setYear(this.episode.getName());
                if (urls.size() > 0) {
                    playIntent = new Intent(RecordActivity.this, VideoViewPlayingActivity.class);
                    playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    playBundle = new Bundle();
                    playBundle.putSerializable("movie", movie);
                    playBundle.putParcelableArrayList("list", (ArrayList) episodes);
                    playBundle.putStringArrayList("urls", (ArrayList) urls);
                    playBundle.putParcelableArrayList("listDownload", (ArrayList) downloadList);
                    playIntent.putExtras(playBundle);
                    startActivity(playIntent);
                    // This screen closes after starting the player, so it does not stay behind the
                    // player.
                    finish();
                }
            } else {
                // No local copy: the info line shows the episode address, and the dismiss listener
                // is attached after the dialog is shown.
                infoView.setText(url);
                loadingDialog.show();
                loadingAnimation.start();
                loadingDialog.setOnDismissListener(new RecordDismissListener(this));
                if (!videoStarted) {
                    // The WebView loads the episode's format address. The request below uses the
                    // episode url with "&apptype=android" appended, which assumes that url already
                    // has a query string.
                    webView.loadUrl(url);// 加载broswer
                    movie.setYear(episode.getName());
                    Log.w("dev", episode.getUrl() + "  dddd..");
                    String baseurl = episode.getUrl();
                    CartoonApi.requestString(baseurl + "&apptype=android", new RecordUrlResponseListener(this),
                            new RecordErrorListener(this));
                }
            }
        }
    }

    void markVideoStarted() {
        videoStarted = true;
    }

    /**
     * The loading dialog is gone: its animation stops and the pending start of the player is
     * dropped, so a closed dialog launches nothing.
     */
    void removeLoading() {
        // Stops the spinner and cancels any pending player start. It then marks playback as
        // started, so neither path can launch anything after the dialog has closed.
        loadingAnimation.stop();
        handler.removeCallbacks(playRunnable);
        markVideoStarted();
    }

    void sendToast() {
        Toast.makeText(this, "数据维护中。。", Toast.LENGTH_LONG).show();
    }

    /**
     * Plays the resolved files, or falls back to the source page when none were found.
     */
    void readyShowUrl() {
        // The null check covers the case where no address was ever resolved, because urls is only
        // assigned when a download matches or by code outside this class.
        if (urls != null && urls.size() > 0) {
            preparePlayback();
        } else {
            openWebPlayer();
        }
    }

    /**
     * 改用网页播放
     */
    void openWebPlayer() {
        // The WebView is reset to about:blank before WebViewActivity opens with the comic and the
        // episode address. This screen then finishes.
        if (!videoStarted) {
            loadingDialog.dismiss();
            loadingAnimation.stop();
            webView.loadUrl("about:blank");
            Intent intent = new Intent(RecordActivity.this, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putSerializable("movie", movie);
            bundle.putString("url", url);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 准备播放参数，延迟2秒后启动播放
     */
    void preparePlayback() {
        // The intent is built now, and playRunnable runs on the handler 2000 ms later. The start
        // can still be cancelled by removeLoading during that delay.
        if (urls.size() > 0 && !videoStarted) {
            playIntent = new Intent(RecordActivity.this, VideoViewPlayingActivity.class);
            playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            playBundle = new Bundle();
            playBundle.putSerializable("movie", movie);
            playBundle.putParcelableArrayList("list", (ArrayList) episodes);
            playBundle.putStringArrayList("urls", (ArrayList) urls);
            playBundle.putParcelableArrayList("listDownload", (ArrayList) downloadList);
            playIntent.putExtras(playBundle);
            handler.postDelayed(playRunnable, 2000L);
        }
    }

    @Override
    protected void initView() {
        loadingDialog = new Dialog(this, R.style.mDialog);
        View customView = LayoutInflater.from(this).inflate(R.layout.movie_indicator, null);
        loadingDialog.setContentView(customView);
        coverView = (ImageView) customView.findViewById(R.id.iv_poster);
        loadingImage = (ImageView) customView.findViewById(R.id.loadingImage);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        if (movie != null) {
            // The cover is looked up as a drawable named by the subtitle followed by "1". If no
            // such resource exists, getIdentifier returns 0.
            int drawableId = getResources().getIdentifier(movie.getSubtitle() + "1", "drawable",
                    getPackageName());
            coverView.setImageResource(drawableId);
            titleView = (TextView) customView.findViewById(R.id.tv_title);
            String update = getResources().getString(R.string.update);
            // The R.string.update format is filled with the comic's update time.
            String title = String.format(update, movie.getUpdateTime());
            titleView.setText(title);
        }
        infoView = (TextView) customView.findViewById(R.id.tv_info);
        // findEpisode must run before loadDownloads, which does nothing while episode is null.
        findEpisode();
        loadDownloads();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play);
        // The storage volumes are read before initView, because loadDownloads, which initView
        // calls, iterates over them.
        downloads = CartoonUtils.getStorageVolumes(this);
        Log.w("dev", "RecordActivity..");
        findViewById();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
