/*
 * Shows one category's movies in a three-column pull-to-refresh grid, filled first from a cached
 * JSON page and then from CartoonApi.loadChannel. The constructor starts the top loading animation
 * and calls loadCache, which either shows the cache or goes on to reload. reload and
 * onLastItemVisible both go through requestPage, whose replies reach
 * ChannelMovieListResponseListener and ChannelMovieListErrorListener holding this view. Message 0
 * goes to ListItemStopHandler where cached data is shown or the network is missing. The context
 * must be an Activity.
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.GridAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMovieListItemView extends LinearLayout implements OnLastItemVisibleListener,
                                                                      OnRefreshListener {

    RelativeLayout          footerLayout;
    TextView                updatedTimeView;
    ErrorView errorView;
    PullToRefreshGridView refreshView;

    Context         context;
    GridAdapter adapter;
    GridView        gridView;

    /**
     * movies is the list handed to each new GridAdapter; loadCache swaps in a new list and clears
     * adapter so that reload builds an adapter on it.
     */
    List            movies;
    ImageView       topLoadingImage;
    private ImageView       bottomLoadingImage;
    AnimationDrawable topLoadingAnim;
    AnimationDrawable bottomLoadingAnim;
    TextView loadMoreText = null;

    Item category = null;

    /**
     * loadingMore is set while a load-more request is pending and is cleared by resetFooter, or at
     * once when offline; page is the last requested page as a decimal string, starting at "1".
     */
    boolean         loadingMore = false;
    String          page        = "1";

    public ChannelMovieListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(this.context)
                      .inflate(R.layout.channel_movie_item, this);
    }

    public ChannelMovieListItemView(Context context, Item category) {
        super(context);
        this.context = context;
        this.category = category;
        // Publishes this category through the static DecodeApplication.appData, so the most
        // recently built view wins.
        DecodeApplication.appData = category;
        LayoutInflater.from(context)
                      .inflate(R.layout.channel_movie_item, this);
        topLoadingImage = (ImageView) findViewById(R.id.topLoadingImage);
        topLoadingAnim = (AnimationDrawable) topLoadingImage.getBackground();
        refreshView = (PullToRefreshGridView) findViewById(R.id.refreshable_grid_view);
        gridView = refreshView.getRefreshableView();
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(20);
        gridView.setHorizontalSpacing(20);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//决定gridview中点击item的情况
        updatedTimeView = (TextView) findViewById(R.id.update_time);
        footerLayout = (RelativeLayout) findViewById(R.id.listview_footer_layout);
        bottomLoadingImage = (ImageView) findViewById(R.id.listview_footer_loading_img);
        bottomLoadingAnim = (AnimationDrawable) bottomLoadingImage.getBackground();
        loadMoreText = (TextView) findViewById(R.id.listview_footer_loadmore_text);
        errorView = new ErrorView(this.context, new ListItemLoadListener(this));
        refreshView.setOnLastItemVisibleListener(this);
        refreshView.setOnRefreshListener(this);
        gridView.setOnItemClickListener(new ChannelMovieItemClickListener(this, this.context));
        // Below API level 11 pulling to refresh is switched off, which leaves only load-more.
        if (Build.VERSION.SDK_INT < 11) {
            refreshView.setPullToRefreshEnabled(false);
        }
        topLoadingImage.setVisibility(View.VISIBLE);
        topLoadingAnim.start();
        loadCache();
        setUpdatedTime(CartoonUtils.formatTimestamp(System.currentTimeMillis() + ""));
    }

    public final TextView getUpdatedTimeView() {
        return updatedTimeView;
    }

    // Ends a load-more round: another may start, and the footer stops being a retry button.
    final void resetFooter() {
        loadingMore = false;
        loadMoreText.setOnClickListener(null);
        loadMoreText.setClickable(false);
    }

    /**
     * adapter is null until the cache or reload builds one, and again between the online reset and
     * reload, so callers may use this at any time.
     */
    public final void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The footer text picks the case. If it reads "没有更多", the same page is asked for again under
     * the loading text. Otherwise page advances, e.g. from "1" to "2", before page 2 is requested.
     * Offline, the flag is cleared at once and the footer becomes a retry button.
     */
    @Override
    public void onLastItemVisible() {
        if (!loadingMore) {
            loadingMore = true;
            bottomLoadingAnim.start();
            if (!CartoonUtils.isNetworkConnected((Activity) context)) { //如果没有网络
                DecodeApplication.showToast(context, this.getResources()
                                                         .getString(R.string.no_network));
                loadMoreText.setText(this.getResources()
                                         .getString(R.string.load_failed));
                loadingMore = false;
                loadMoreText.setOnClickListener(new ListItemRetryClickListener(this));
            } else { //如果有网络
                if (loadMoreText.getText()
                                .equals("没有更多")) {//如果已经显示了没有更多
                    loadMoreText.setText(this.getResources()
                                             .getString(R.string.is_loading));
                } else { //如果还没显示没有更多
                    loadMoreText.setText(this.getResources()
                                             .getString(R.string.load_more));
                    page = (Integer.parseInt(page) + 1) + "";
                }
                footerLayout.setVisibility(View.VISIBLE);
                // "1" marks a load-more request and reload passes "2"; the response listener
                // receives the value.
                // loadingMore stays set until the reply, so the page advances once per request.
                requestPage("1", page);
            }
        }
    }

    /**
     * Offline, onRefreshComplete closes the pull header at once so it does not stay open. Online,
     * reload fetches page "1", and the page field used by load-more is not reset.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) { //手动下拉刷新数据
        if (!CartoonUtils.isNetworkConnected((Activity) context)) {
            DecodeApplication.showToast(context, this.getResources()
                                                     .getString(R.string.no_network));
            handler.sendEmptyMessage(0);
            this.refreshView.onRefreshComplete();
        } else {
            reload("1");
        }
    }

    /**
     * Refreshes the timestamp label first, even when offline. Offline, the error view becomes the
     * grid's empty view and nothing is requested. Online, an adapter over movies is created if
     * none exists, the footer reads load_more again, and the page is requested with "2" as the
     * response listener's quality, unlike the "1" that load-more sends.
     */
    final void reload(String page) {
        setUpdatedTime(CartoonUtils.formatTimestamp(System.currentTimeMillis() + ""));
        if (!CartoonUtils.isNetworkConnected((Activity) context)) {
            handler.sendEmptyMessage(0);
            DecodeApplication.showToast(context, this.getResources()
                                                     .getString(R.string.no_network));
            gridView.setEmptyView(errorView);
            return;
        }
        if (adapter == null) {
            adapter = new GridAdapter(this.context, movies, 2);
            gridView.setAdapter(adapter);
        }
        loadMoreText.setText(context.getResources()
                                    .getString(R.string.load_more));
        adapter.notifyDataSetChanged();
        requestPage("2", page);
    }

    /**
     * Field initializers run before the constructor body, so the handler already exists when the
     * constructor calls loadCache.
     */
    Handler handler = new ListItemStopHandler(this);

    //第一次加载时初始化页面缓存
    private void loadCache() {
        // Reads the cache stored under the category's value and parses each array element's "obj"
        // array with ResponseParser.parseItemList. movies is overwritten on each pass, so only the
        // last element is kept; a two-element array shows the second element's items. An empty or
        // missing cache goes straight to reload.
        String cache = CartoonUtils.getCellPageId((Activity) context, category.getValue());
        if ((cache != null && !cache.equals(""))) {
            try {
                JSONArray array = new JSONArray(cache);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    movies = ResponseParser.parseItemList(object.getJSONArray("obj"));
                }
                adapter = new GridAdapter(this.context, movies, 2);
                gridView.setAdapter(adapter);
                handler.sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
                // An unreadable cache shows the error view, as an empty one does offline.
                movies = new ArrayList();
                handler.sendEmptyMessage(0);
                gridView.setEmptyView(errorView);
            } finally {
                // Runs after both outcomes. Online, movies and adapter are reset, so reload builds
                // an empty adapter and the cached rows leave the grid before the network reply
                // arrives; offline, the cached rows stay.
                if (CartoonUtils.isNetworkConnected((Activity) context)) {
                    handler.sendEmptyMessage(0);
                    movies = new ArrayList();
                    adapter = null;
                    reload(page);
                }
            }
        } else {
            movies = new ArrayList();
            reload(page);
        }
    }

    private void setUpdatedTime(String formatTimestamp) { //设置最新更新时间
        refreshView.setLastUpdatedLabel(formatTimestamp);
    }

    /**
     * Sends the category key and page to CartoonApi.loadChannel; the quality string goes only to
     * the response listener.
     */
    private void requestPage(String quality, String page) {  //请求网络数据
        CartoonApi.loadChannel(category.getKey(), page, new ChannelMovieListResponseListener(this, quality),
                               new ChannelMovieListErrorListener(this));
    }

}
