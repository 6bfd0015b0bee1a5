/*
 * Lists a user's saved movies from a local MovieHistoryDb table and lets the user select and
 * delete them: favorites for tag 2, watch history otherwise. onCreate reads the tag from the
 * intent, looks up views and, for tag 3, builds a network dialog. It then either binds the local
 * table at once or, when a user is logged in and the network is up, first calls the server through
 * CartoonApi, whose listeners receive the replies. In edit mode each Comic's favorite flag doubles
 * as its selection mark, and the static editMode and selectedCount fields hold the edit state. Two
 * static helpers take the activity: findLocalEpisode searches finished downloads, and playEpisode
 * checks the network before opening DetailActivity.
 */
package com.selveto.cartoon.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.CollectAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CollectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so all instances share one value; onCreate sets it to the screen width.
     */
    public static float density;
    /**
     * Screen height minus the status bar height, set in onCreate and copied into the header's top
     * margin by initView.
     */
    public static float contentOffset;
    /**
     * True while rows show selection; the edit button toggles it.
     */
    public static boolean editMode = false;
    /**
     * Number of records currently flagged; the delete action runs only when it is above zero.
     */
    public static int selectedCount = 0;
    /**
     * Action string the refresh receiver is registered for in onCreate.
     */
    public static String refreshAction = "com.selveto.cartoon.ui.refreshreceive";
    /**
     * Static reference to the header that holds the delete and select-all buttons.
     */
    public static LinearLayout headerLayout;

    /**
     * Next value the select-all button applies: true flags every record, then it flips so the next
     * tap clears them.
     */
    private boolean allSelected = true;
    /**
     * Comic records shown in the list; bindRecords and a delete both replace it.
     */
    List records;
    List cachedRecords;
    Context context;
    TextView networkMessage;
    Dialog networkDialog;
    MovieHistoryDb db;
    LayoutInflater inflater = null;
    public ImageButton actionButton;
    public Button positiveButton;
    public Button negativeButton;

    /**
     * The "tag" extra: 2 means favorites, 3 means history with the playback network dialog, and
     * other values show history without that dialog.
     */
    int listType;
    /**
     * Storage volumes as Label objects whose label is a root path; findLocalEpisode searches each
     * one.
     */
    List downloadItems;
    /**
     * Local table name, chosen in initView from listType.
     */
    String tableName;
    CollectAdapter adapter;
    private RelativeLayout emptyLayout;
    public TextView selectAllView;
    private ListView listView;
    private TextView emptyHint;
    private TextView emptyTitle;
    private TextView editButton;
    private ImageView emptyIcon;
    private PullToRefreshListView pullListView;
    Handler handler = new CollectHandler(this);

    /**
     * 在已下载的文件中查找指定影片的剧集
     */
    static Episode findLocalEpisode(CollectActivity activity, String movieId, String episodeName) {
        // Dialog 0 stays up during the disk search and is dismissed before either return.
        activity.showDialog(0);
        for (int i = 0; i < activity.downloadItems.size(); i++) {
            String rootPath = ((Label) activity.downloadItems.get(i)).getLabel();
            // Looks in this volume's finished-download folder for a subfolder named after the
            // movie id.
            String dir = CartoonUtils.getDownloadPath("finish", rootPath) + movieId + "/";
            if (new File(dir).exists()) {
                File[] files = CartoonUtils.listFilesIn(dir);
                for (int j = 0; j < files.length; j++) {
                    String name = files[j].getName();
                    // Files ending in .png or .json are skipped; every other file is parsed as an
                    // episode.
                    if (!name.endsWith(".png") && !name.endsWith(".json")) {
                        // Names are read as "<mname>_<episode>.<ext>". "Show_03.mp4" is cut at the
                        // first dot to "Show_03" and split into ["Show", "03"], so episodeName
                        // "03" matches and playpath becomes dir plus "Show_03.mp4".
                        String[] parts = name.substring(0, name.indexOf(".")).split("_");
                        if (parts[1].equals(episodeName)) {
                            Episode episode = new Episode();
                            episode.setMname(parts[0]);
                            episode.setName(parts[1]);
                            episode.setPlaypath(dir + name);
                            activity.tryDismissDialog(0);
                            return episode;
                        }
                    }
                }
            }
        }
        activity.tryDismissDialog(0);
        // Null when no volume holds a matching file.
        return null;
    }

    @SuppressWarnings("unchecked")
    final void bindRecords() {
        // Rebuilds the adapter from the current table on each call and dismisses dialog 0 opened
        // in onCreate. An empty table shows the empty layout and hides the edit button. The new
        // records carry no selection, so the count starts again.
        records = (List) db.queryTable(tableName);
        selectedCount = 0;
        adapter = new CollectAdapter(this, records, listType);
        listView.setAdapter(adapter);
        tryDismissDialog(0);
        if (records.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        }
        // The empty-state texts and icon follow the list type even when the list has records, so
        // they are already set when a delete empties it.
        if (listType == 2) {
            emptyTitle.setText(getResources().getString(R.string.label_collect_empty));
            emptyHint.setText(getResources().getString(R.string.label_collect_hint));
            emptyIcon.setImageResource(R.drawable.collect);
        } else {
            emptyTitle.setText(getResources().getString(R.string.label_history_empty));
            emptyHint.setText(getResources().getString(R.string.label_history_hint));
            emptyIcon.setImageResource(R.drawable.history);
        }
    }

    /**
     * Asks the server for the list named by api ("favlist" or "recordlist") with timestamp ts.
     * MovieListResponseListener receives the api name as well. DecodeApplication.userProfile must
     * be set, since its user id is read here.
     */
    final void syncRecords(String api, String ts) {
        CartoonApi.postUserTime(api, DecodeApplication.userProfile.getUserId(), ts,
                new MovieListResponseListener(this, api), new MovieListErrorListener(this));
    }

    @SuppressWarnings("unchecked")
    private void uploadRecords() {
        // Serializes the local history for one upload: fields inside a record are joined by "$"
        // and records by "$$", with id, genre and update time unicode-escaped.
        List ms = (List) db.getHistoryList();
        if (ms.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < ms.size(); i++) {
                Comic v = (Comic) ms.get(i);
                sb.append(v.getAuthor()).append("$");
                sb.append(CartoonUtils.toUnicodeEscaped(v.getId())).append("$");
                sb.append(v.getDescription()).append("$");
                sb.append(v.getRegion()).append("$");
                sb.append(CartoonUtils.toUnicodeEscaped(v.getGenre())).append("$");
                sb.append(CartoonUtils.toUnicodeEscaped(v.getUpdateTime())).append("$");
                sb.append(v.getSubtitle()).append("$");
                sb.append(v.getYear()).append("$$");
            }
            // Each record ends with "$$", so the last two characters are cut: two records give
            // "r1fields$$r2fields" with no trailing separator.
            sb.delete(sb.length() - 2, sb.length());
            Log.w("dev", sb + "   sb...." + DecodeApplication.userProfile.getUserId());
            CartoonApi.postUserAction("addrecord", DecodeApplication.userProfile.getUserId(), sb.toString(),
                    new HistoryUploadResponseListener(this), new CollectErrorListener(this));
        } else {
            // With nothing to upload, the server's record list is fetched with an empty timestamp.
            syncRecords("recordlist", "");
        }
    }

    /**
     * 播放前检查网络, 非WiFi时按设置弹出提示框
     */
    static void playEpisode(CollectActivity activity, String movieId, String episodeName) {
        // Three outcomes: offline shows a settings-or-cancel dialog, WiFi opens DetailActivity
        // directly, and any other connection goes through the prompt below.
        if (CartoonUtils.hasActiveNetwork(activity)) {
            // networkDialog and its views are built in findViewById only when the tag is 3, so
            // this method needs an activity opened with that tag.
            if (!CartoonUtils.isWifiConnected(activity)) {
                activity.networkMessage.setText("您未开启WiFi，是否对网络进行设置？");
                activity.positiveButton.setText("继续观看");
                activity.negativeButton.setText("设置网络");
                activity.positiveButton.setOnClickListener(new ContinuePlayListener(activity, movieId, episodeName));
                activity.negativeButton.setOnClickListener(new NetworkSettingsListener(activity, "2"));
                // With alert state "one", the prompt appears only while pendingCount is 0; any
                // other state shows it on every play.
                if (CartoonUtils.getAlertState(activity).equals("one")) {
                    if (DecodeApplication.pendingCount == 0) {
                        // pendingCount is static, so later plays in this process skip the
                        // prompt until something sets it back to 0.
                        DecodeApplication.pendingCount = 1;
                        activity.networkDialog.show();
                    } else if (DecodeApplication.pendingCount == 1) {
                        // DetailActivity gets the movie id, the tag "play" and the episode name,
                        // the same extras as the WiFi path below.
                        Intent intent = new Intent(activity, DetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", movieId);
                        bundle.putString("tag", "play");
                        bundle.putString("episodeName", episodeName);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else {
                    activity.networkDialog.show();
                }
            } else {
                Intent intent = new Intent(activity, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", movieId);
                bundle.putString("tag", "play");
                bundle.putString("episodeName", episodeName);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else {
            activity.networkMessage.setText("网络连接失败，是否对网络进行设置？");
            activity.positiveButton.setText("设置网络");
            activity.negativeButton.setText("取消");
            activity.positiveButton.setOnClickListener(new NetworkSettingsListener(activity, "2"));
            activity.negativeButton.setOnClickListener(new CancelDialogListener(activity));
            activity.networkDialog.show();
        }
    }

    @Override
    protected void findViewById() {
        pullListView = (PullToRefreshListView) findViewById(R.id.list_view);
        listView = pullListView.getRefreshableView();
        // Pull-to-refresh is turned off; only the inner ListView is used.
        pullListView.setPullToRefreshEnabled(false);
        listView.setDivider(null);

        // listType stays 0 when no extras are passed, which gives the history title and table.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            listType = args.getInt("tag");
            if (listType == 3) {
                networkDialog = new Dialog(this, R.style.CommonDialog);
                View layout = LayoutInflater.from(this).inflate(R.layout.downloading_show_dialog, null);
                networkDialog.setContentView(layout);
                networkMessage = (TextView) layout.findViewById(R.id.show_dialog_msg);
                negativeButton = (Button) layout.findViewById(R.id.show_dialog_cancel);
                positiveButton = (Button) layout.findViewById(R.id.show_dialog_ok);
            }
        }
        String collect = getResources().getString(R.string.label_collect);
        String history = getResources().getString(R.string.label_history);
        String current = listType == 2 ? collect : history;
        headerLayout = (LinearLayout) findViewById(R.id.collect_header);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(current);
        emptyLayout = (RelativeLayout) findViewById(R.id.list_empty);
        emptyTitle = (TextView) findViewById(R.id.movie_empty_hint);
        emptyHint = (TextView) findViewById(R.id.empty_hint);
        emptyIcon = (ImageView) findViewById(R.id.empty_image);
        actionButton = (ImageButton) headerLayout.findViewById(R.id.movie_download_action);
        selectAllView = (TextView) headerLayout.findViewById(R.id.select_all_button);
        editButton = (TextView) findViewById(R.id.edit_button);
    }

    @Override
    protected void initView() {
        findViewById(R.id.collect_back_button).setOnClickListener(this);
        editButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        // onCreate set barTopMargin to 0 just before this call; here it is replaced by
        // contentOffset and then applied as the header's top margin.
        ImageLoaderConfig.barTopMargin = contentOffset;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParams.topMargin = (int) ImageLoaderConfig.barTopMargin;
        headerLayout.setLayoutParams(layoutParams);
        // Set before bindRecords or a delete can run, since both read tableName.
        tableName = listType == 2 ? "TableMovieCollect" : "TableMovieHistory";

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_back_button:
                finish();
                break;
            case R.id.edit_button:
                // Edit mode toggles only when there are records. Leaving it clears every favorite
                // flag, which doubles as the selection mark, and the selection count.
                if (records.size() > 0) {
                    editMode = (editMode) ? false : true;
                    if (editMode) {
                        adapter.startRefresh();
                    } else {
                        adapter.startRefresh();
                        for (int i = 0; i < records.size(); i++) {
                            Comic m = (Comic) records.get(i);
                            m.setFavorite(false);
                        }
                        selectedCount = 0;
                    }
                }
                break;
            case R.id.movie_download_action:
                // Delete: flagged records are removed from the list and the local table, and from
                // the server when online and logged in.
                if (selectedCount > 0) {
                    StringBuffer sb = new StringBuffer();
                    // All records flagged means the list will be empty after the delete.
                    if (selectedCount == records.size()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        editButton.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                    }
                    List ms = new ArrayList();
                    for (int i = 0; i < records.size(); i++) {

                        // Unflagged records are kept; each flagged record's author value is
                        // collected with a "$$" separator and later passed to deleteByIds.
                        if (!((Comic) records.get(i)).isFavorite()) {
                            ms.add(((Comic) records.get(i)));
                        } else {
                            sb.append(((Comic) records.get(i)).getAuthor()).append("$$");
                        }
                    }
                    if (sb.length() > 0) {
                        // At least one record is flagged, so sb ends in "$$" to strip.
                        sb.delete(sb.length() - 2, sb.length());
                        Log.w("dev", sb + " ids...");
                        records = ms;
                        adapter.setItems(records);
                        // Example: flagged authors "a" and "b" give "a$$b", which splits back to
                        // ["a", "b"].
                        String[] s = sb.toString().split("\\$\\$");
                        for (int i = 0; i < s.length; i++) {
                            Log.w("dev", s[i] + "  id");
                        }

                        // The success toast appears only when deleteByIds returns more than zero.
                        int r = db.deleteByIds(s, tableName);
                        if (r > 0) {
                            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "没有删除的选项", Toast.LENGTH_SHORT).show();
                    }
                    actionButton.setImageResource(R.drawable.downloading_actionbar_accept);
                    // The server delete sends the same "$$"-joined keys, to "delfav" for favorites
                    // and "delrecord" for history.
                    if (CartoonUtils.hasActiveNetwork(this)) {
                        String api = (listType == 2) ? "delfav" : "delrecord";
                        if (DecodeApplication.userProfile != null) {
                            CartoonApi.postUserAction(api, DecodeApplication.userProfile.getUserId(), sb.toString(),
                                    new DeleteResponseListener(this), new DeleteErrorListener(this));
                        }
                    }
                    // The selection count resets after every delete attempt, whatever its outcome.
                    selectedCount = 0;
                }
                break;
            case R.id.select_all_button:
                // Applies allSelected to every record, then flips it. With 5 records the first tap
                // flags all, sets the count to 5 and shows the delete icon; the next tap clears
                // them, sets 0 and restores the accept icon.
                for (int i = 0; i < records.size(); i++) {
                    Comic t = (Comic) records.get(i);
                    t.setFavorite(allSelected);
                }
                selectedCount = (allSelected == true) ? records.size() : 0;
                allSelected = (allSelected == false) ? true : false;
                adapter.setItems(records);
                if (selectedCount > 0) {
                    actionButton.setImageResource(R.drawable.common_delete_btn);
                } else {
                    actionButton.setImageResource(R.drawable.downloading_actionbar_accept);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_layout);
        // Dialog 0 covers loading; bindRecords dismisses it.
        showDialog(0);
        db = MovieHistoryDb.getInstance(this);
        // Registered here and unregistered in onDestroy.
        registerReceiver(refreshReceiver, new IntentFilter(refreshAction));
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // density holds the screen width as CartoonUtils returns it.
        density = CartoonUtils.getScreenWidth(this);
        // Computed before initView, which copies it into ImageLoaderConfig.barTopMargin for the
        // header margin.
        contentOffset = (CartoonUtils.getScreenHeight(this) - CartoonUtils.getStatusBarHeight());
        context = this;
        // Both shared margins start at 0; initView then sets barTopMargin from contentOffset.
        ImageLoaderConfig.iconLeftMargin = 0f;
        ImageLoaderConfig.barTopMargin = 0f;
        // editMode and selectedCount are static and may still hold the previous instance's values.
        editMode = false;
        selectedCount = 0;
        downloadItems = CartoonUtils.getStorageVolumes((Context) this);
        findViewById();
        initView();
        // Logged out or offline: show the local table only. Otherwise tag 2 syncs favorites from
        // the stored "WDTime" value and tag 3 uploads local history first; other tags show the
        // local table.
        if (DecodeApplication.userProfile == null || !CartoonUtils.isNetworkAvailable(this)) {
            bindRecords();
        } else {
            showDialog(0);
            if (listType == 2) {
                SharedPreferences myPrefs = this.getSharedPreferences("times", Context.MODE_PRIVATE);
                String ts = myPrefs.getString("WDTime", "");
                syncRecords("favlist", ts);
            } else if (listType == 3) {
                uploadRecords();
            } else {
                bindRecords();
            }
        }
        // Row clicks are wired after the records are bound or a server call is started.
        listView.setOnItemClickListener(new CollectItemClickListener(this));
    }

    /**
     * Created with the instance, so it exists before onCreate registers it.
     */
    public BroadcastReceiver refreshReceiver = new CollectReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        // Lets go of this screen's header, unless a newer screen has taken the field.
        if (headerLayout == findViewById(R.id.collect_header)) {
            headerLayout = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics agent can time the visit.
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }
}
