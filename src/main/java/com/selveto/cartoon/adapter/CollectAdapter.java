/*
 * Binds Comic items to rows whose layout and text depend on viewType. Type 1 is a ranked list with
 * crown badges and 1-based rank numbers. The other types show a favorite icon on each row; type 2
 * adds region and genre labels, and type 3 shows the genre. The adapter also holds timing and
 * sliding state. The first bind of a non-ranked row records a start time and starts an
 * IdleCheckThread, resetTiming clears that state, and startRefresh and stopRefresh toggle the
 * shared ImageLoaderConfig.sliding flag and a SlideThread. The handlers and broadcast receiver
 * created in the constructor are all given this adapter.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.ui.CollectActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DeImgView;

import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public final class CollectAdapter extends BaseAdapter{
	
	//开始计时的时间
	long startTime = 0;
	
	/**
	 * Created in getView only while it is null and timing has just begun. resetTiming nulls it, so
	 * the next non-ranked bind starts a fresh thread.
	 */
	IdleCheckThread autoPlayThread = null;

	//定时器标志位
	boolean timing = false;
	
	/**
	 * Set to CollectActivity.headerLayout on the first bind that measures pictureHeight, which
	 * happens only for view types other than 1.
	 */
	public LinearLayout editBar;
	
	public BroadcastReceiver receiver;
	
	Context context;
	
	private List items;
	
	private int viewType;
	
	private LayoutInflater inflater;
	
	private SlideThread refreshThread = null;
	
	/**
	 * Keys are position strings and values are favorite-icon ImageViews. Only the first view seen
	 * at each position is stored, even though that view may later be recycled to show another
	 * position.
	 */
	HashMap imageViews;
	/**
	 * Height in pixels of the icon_no_favorite bitmap. Any value under 10 is treated as not yet
	 * measured, and defaultHeight copies it once.
	 */
	float pictureHeight = 0F;
	float defaultHeight = 0F;
	float maxMargin;
	float targetMargin;
	
	private final int columns = 3;
	private final int padding = 10;
	
	Handler refreshHandler;
	
	/**
	 * The context must be an Activity, because the screen-size helpers receive it cast to
	 * Activity; any other context throws a ClassCastException here.
	 */
	public CollectAdapter(Context context, List items, int viewType) {
		imageViews = new HashMap();
		receiver = new AdapterChangeReceiver(this);
		refreshHandler = new RefreshHandler(this);
		timerHandler = new SlideHandler(this);
		this.context = context;
		this.viewType = viewType;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// maxMargin is the screen height minus the status bar, and targetMargin the screen width.
		// iconLeftMargin is seeded from the screen width only while it is not positive.
		maxMargin = CartoonUtils.getScreenHeight((Activity) context) - CartoonUtils.getStatusBarHeight();
		targetMargin = CartoonUtils.getScreenWidthFloat((Activity) context);
		if (ImageLoaderConfig.iconLeftMargin<=0) {
		    ImageLoaderConfig.iconLeftMargin = targetMargin;
		}
	}
	
	//重置计时状态并刷新列表
	static void resetTiming(CollectAdapter adapter) {
		// Zeroing startTime, clearing timing and nulling the thread reference lets the next
		// non-ranked bind start timing again.
		adapter.timing = false;
		adapter.autoPlayThread = null;
		adapter.startTime = 0;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * stopRefresh runs first, so refreshThread is always null at the check and every call starts a
	 * new SlideThread. ImageLoaderConfig.sliding ends true.
	 */
	public void startRefresh() {
		stopRefresh();
		ImageLoaderConfig.sliding = true;
		if (refreshThread == null) {
			refreshThread  = new SlideThread(this);
			refreshThread.start();
		}
	}
	
	/**
	 * Keeps the caller's list by reference and rebinds all visible rows.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the shared sliding flag, drops the thread reference and rebinds the visible rows;
	 * nothing is called on the thread itself.
	 */
	public void stopRefresh() {
		ImageLoaderConfig.sliding = false;
		refreshThread = null;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public final View getView(int position, View convertView, ViewGroup parent) {
		MovieViewHolder itemViewHolder;
		if (convertView == null) {
			if (viewType == 1) {
				convertView = inflater.inflate(R.layout.movie_item_s2, null);
			} else {
				convertView = inflater.inflate( R.layout.movie_item_s1, null);
				// The bitmap is decoded only to read its height, and only while pictureHeight is
				// still under 10.
				if (pictureHeight < 10.0F)
				{
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_no_favorite);
					pictureHeight = bitmap.getHeight();
					editBar = CollectActivity.headerLayout;
				}
				
				if (defaultHeight < 10.0F)
				{
					defaultHeight = pictureHeight;
				}
			}
			
			//每个item的宽度为屏幕宽度的四分之一减去10
			FrameLayout container = (FrameLayout) convertView.findViewById(R.id.poster_container_id);
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) container.getLayoutParams();
	        // Integer arithmetic truncates. For example, a 1080-pixel screen gives 1080*100/400 =
	        // 270, minus 10 = 260.
	        rl.width = CartoonUtils.getScreenWidth((Activity) context)*100/(100+300) - 10;
	        container.setLayoutParams(rl);
			
			itemViewHolder = new MovieViewHolder(this);
			// Type 1 holders get cover and subtitle but leave icon null. Other types get icon but
			// leave cover and subtitle null.
			if (viewType == 1) {
				itemViewHolder.cover = ((ImageView) convertView.findViewById(R.id.crown_id));
				itemViewHolder.subtitle = ((TextView) convertView.findViewById(R.id.count_id));
			} else {
				itemViewHolder.icon = ((ImageView) convertView.findViewById(R.id.id_movie_item_favorite));
			}
			itemViewHolder.image = ((DeImgView) convertView.findViewById(R.id.id_movie_item_image));
			itemViewHolder.title = ((TextView) convertView.findViewById(R.id.id_movie_item_title));
			itemViewHolder.status = ((TextView) convertView.findViewById(R.id.id_movie_item_status));
			itemViewHolder.info = ((TextView) convertView.findViewById(R.id.id_movie_item_info));
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (MovieViewHolder) convertView.getTag();
		}

		if (items.size() > 0) {
			Comic comic=(Comic)items.get(position);
			
			if (viewType == 1) {
				int crownResId = R.drawable.bg_crown_default;
				// Positions 0, 1 and 2 get gold, silver and copper crowns, and every later
				// position gets the default crown. The rank text is position+1, so position 0
				// shows "1".
				switch (position) {
				case 0:
					crownResId = R.drawable.bg_crown_gold;
					break;
				case 1:
					crownResId = R.drawable.bg_crown_silver;
					break;
				case 2:
					crownResId = R.drawable.bg_crown_copper;
					break;
				default:
					break;
				}
				itemViewHolder.cover.setImageResource(crownResId);
				itemViewHolder.subtitle.setText((position+1)+"");
			} else {
				// Timing starts only when startTime is 0 and timing is false. After this both are
				// set, so later binds skip the block until resetTiming runs.
				if (startTime == 0 && !timing) {
					startTime = System.currentTimeMillis();
					timing = true;
					if (autoPlayThread == null) {
						autoPlayThread = new IdleCheckThread(this);
						autoPlayThread.start();
					}
				}
				
				if (comic.isFavorite()) {
					itemViewHolder.icon.setImageResource(R.drawable.icon_favorite_top);
				} else {
					itemViewHolder.icon.setImageResource(R.drawable.icon_is_favorite);
				}
				if (!imageViews.containsKey(position + "")) {
					imageViews.put(position + "", itemViewHolder.icon);
				}
				
				RelativeLayout.LayoutParams rw = (RelativeLayout.LayoutParams)itemViewHolder.icon.getLayoutParams();
				// Every icon gets the same left margin, iconLeftMargin truncated to an int.
				rw.leftMargin = (int)ImageLoaderConfig.iconLeftMargin;
			    itemViewHolder.icon.setLayoutParams(rw);
			}
			// The cover URL comes from getDescription and the title text from getId.
			ImageLoaderConfig.imageLoader.displayImage(comic.getDescription(), itemViewHolder.image, ImageLoaderConfig.options, ImageLoaderConfig.loadingListener);
			itemViewHolder.title.setText(comic.getId());
			String text;
			// Type 1 shows getStatus. Type 2 writes the region label with getThumbnail into info
			// and the type label with getLink into status. Type 3 shows getGenre, and any other
			// type shows an empty string. Only type 2 writes info.
			if (viewType == 1) {
				text = comic.getStatus();
			} else if (viewType == 2) {
				text = "地区: " +comic.getThumbnail();
				itemViewHolder.info.setText(text);
				text = "类型: " +comic.getLink();
			} else if (viewType == 3) {
				text = comic.getGenre();
			} else {
				text = "";
			}
			itemViewHolder.status.setText(text);
		}
		return convertView;
	}
	
	/**
	 * A SlideHandler assigned in the constructor. It is declared below getView but is set before
	 * any method runs.
	 */
	Handler timerHandler;

}
