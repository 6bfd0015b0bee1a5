/*
 * Fills a list of Episode rows whose status icons slide sideways together, all driven by the
 * shared ImageLoaderConfig.iconLeftMargin. getView binds each row and records each position's
 * status icon in viewsByPosition. On the first bind of a cycle it also creates and starts a
 * ScrollIdleCheckThread. start() sets the shared sliding flag and launches a ScrollThread, which
 * posts ticks to scrollHandler. That handler moves the recorded icons and calls stop() once the
 * margin reaches its bound, and resetHandler clears the cycle state so a later bind can start a
 * new check thread.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 详情页自动漫画条目adapter
 */
@SuppressLint("HandlerLeak")
public final class AutoScrollAdapter extends BaseAdapter {

	/**
	 * Adapter的Context
	 */
	Context context;
	/**
	 * Adapter的内容列表
	 */
	List items;
	/**
	 * item模板填充器
	 */
	private LayoutInflater inflater;
	/**
	 * Adapter扩展列表
	 */
	private List extras;

	/**
	 * 记录view对应position的map结合
	 */
	HashMap viewsByPosition = new HashMap();

	/**
	 * 检索线程
	 */
	ScrollIdleCheckThread timerThread = null;

	/**
	 * 滚动线程
	 */
	private ScrollThread scrollThread = null;

	/**
	 * 滚动位置重置handler
	 */
	Handler resetHandler = new ScrollResetHandler(this);

	/**
	 * 滚动handler
	 */
	Handler scrollHandler = new ScrollHandler(this);

	/**
	 * 每个漫画项的高度
	 */
	float itemHeight = 0.0f;

	/**
	 * 向左对齐的基准
	 */
	float leftBase = 0.0f;

	/**
	 * 底部栏的最大上边距
	 */
	float maxMargin;

	/**
	 * 上次滚动时间
	 */
	long lastScrollTime = 0;

	/**
	 * 滚动状态
	 */
	boolean scrolling = false;

	private final int visibleCount = 3;

	private final int threshold = 10;

	/**
	 * 内容区域最大距离
	 */
	float targetMargin;

	/**
	 * 构造方法
	 * @param context
	 * @param items
	 * @param extras
	 */
	public AutoScrollAdapter(Context context, List items, List extras) {
		this.context = context;
		this.items = items;
		this.extras = extras;

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Screen height minus the status bar height; ScrollHandler uses it as the bottom bar's
		// largest top margin.
		maxMargin = CartoonUtils.getScreenHeight((Activity) context) - CartoonUtils.getStatusBarHeight();
		// Screen width as a float; ScrollHandler uses it as the icons' right-hand bound.
		targetMargin = CartoonUtils.getScreenWidthFloat((Activity) context);
		// The margin is static and shared, so only an unset (non-positive) value is seeded,
		// putting the icons at the screen's right edge; later adapters keep the current value.
		if (ImageLoaderConfig.iconLeftMargin <= 0.0f) {
			ImageLoaderConfig.iconLeftMargin = targetMargin;
		}
	}

	/**
	 * 启动adapter，即设置允许autoScroll控制iconLeftMargin的初始化，并启动scrollThread
	 */
	public final void start() {
		// stop() nulls scrollThread, so every start launches a new ScrollThread. sliding is
		// set after stop so the new thread's loop keeps running.
		stop();
		ImageLoaderConfig.sliding = true;

		if (scrollThread == null) {
			scrollThread = new ScrollThread(this);
			scrollThread.start();
		}
	}

	/**
	 * set新的漫画数据列表，并同步刷新漫画数据列表
	 * @param items
	 */
	public final void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * 停止adapter，即设置停止autoScroll控制iconLeftMargin的初始化，并停止scrollThread
	 */
	public final void stop() {
		// Clearing the flag ends ScrollThread's loop after its current sleep, and dropping the
		// reference lets start() create a fresh thread.
		ImageLoaderConfig.sliding = false;
		scrollThread = null;
		// Rows rebind on the next layout and pick up whatever iconLeftMargin holds by then,
		// including a value ScrollHandler clamps right after this call.
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position){
		return items.get(position);
	}

	@Override
	public final long getItemId(int position){
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.detail_episode_item2, null);
			// Values under 10 count as unset, so the launcher icon's pixel height is decoded only
			// until a real height is known.
			if (itemHeight < 10.0f) {
				itemHeight = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher).getHeight();
			}
			// leftBase copies the item height; ScrollHandler uses it as how far the bottom bar may
			// rise above maxMargin.
			if (leftBase < 10.0f) {
				leftBase = itemHeight;
			}
			holder = new EpisodeViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.episode_title);
			holder.size = (TextView) convertView.findViewById(R.id.episode_size);
			holder.status = (ImageView) convertView.findViewById(R.id.episode_status_image);
			holder.badge = (ImageView) convertView.findViewById(R.id.new_logo);

			convertView.setTag(holder);
		}else{
			holder = (EpisodeViewHolder)convertView.getTag();
		}

		if(items.size() > 0){
			Episode episode = (Episode) items.get(position);

			holder.title.setText("第" + episode.getName() + "集");

			holder.size.setText(""
					+ CartoonUtils.formatFileSize(episode.getTotalLength()));

			// A zero time with scrolling false marks a fresh cycle: the first bound row stamps the
			// time and starts one check thread, and later rows skip this until resetHandler clears
			// both fields.
			if (this.lastScrollTime == 0 && !this.scrolling) {
				lastScrollTime = System.currentTimeMillis();
				this.scrolling = true;
				if (timerThread == null) {
					timerThread = new ScrollIdleCheckThread(this);
					timerThread.start();
				}
			}

			if (episode.isChoice()) {
				holder.status.setImageResource(R.drawable.ic_down_selected);
			} else {
				holder.status.setImageResource(R.drawable.ic_down_unselected);
			}

			// Only the first status icon seen for a position is kept; ScrollHandler later looks
			// these up by the keys "0", "1" and upward.
			if (!this.viewsByPosition.containsKey("" + position)) {
				this.viewsByPosition.put("" + position, holder.status);
			}

			// Applying the shared margin here makes rows bound mid-slide line up with the icons
			// ScrollHandler is moving; the cast requires the icon's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.status.getLayoutParams();
			layoutParams.leftMargin = (int) ImageLoaderConfig.iconLeftMargin;
			holder.status.setLayoutParams(layoutParams);
		}

		return convertView;
	}

}
