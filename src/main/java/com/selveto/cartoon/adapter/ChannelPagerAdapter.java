/*
 * Pages through a list of channel Items: the page at index 4 is a ChannelMoreView and every other
 * page is a ChannelMovieListItemView built for its channel. Page views are cached per channel Item
 * in two maps, so instantiating the same channel again reuses its view instead of building a new
 * one. notifyDataSetChanged and getItemPosition share a countdown so the ViewPager discards and
 * rebuilds its pages after a refresh, and isViewFromObject also accepts pages wrapped in an
 * OutlineContainer.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.view.ChannelMoreView;
import com.selveto.cartoon.view.ChannelMovieListItemView;
import com.selveto.cartoon.widgets.jazzviewpager.OutlineContainer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class ChannelPagerAdapter extends PagerAdapter {
	private List channels;
	/**
	 * Cache of the ChannelMoreView per channel Item; lookups rely on Item's equals and hashCode.
	 */
	private HashMap moreViews = new HashMap();
	Context context;
	/**
	 * Number of upcoming getItemPosition calls that must still answer POSITION_NONE; set by
	 * notifyDataSetChanged.
	 */
	private int pendingRefreshes = 0;

	private HashMap movieViews = new HashMap();

	/**
	 * 频道分页adapter
	 * 
	 * @param  context
	 * 			  上下文
	 * @param  channels
	 * 			  频道列表
	 */
	public ChannelPagerAdapter(Context context, List channels) {
		this.context = context;
		this.channels = channels;
	}

	/**
	 * 刷新指定位置的列表视图
	 * 
	 * @param position
	 *            频道位置
	 */
	public final void recycleItem(int position) {
		// Only a channel whose list view has already been built is refreshed; a page not yet built
		// has nothing to notify.
		if (movieViews != null
				&& movieViews
						.get((Item) channels.get(position)) != null)
			((ChannelMovieListItemView) this.movieViews
					.get(((Item) channels.get(position))))
					.notifyAdapterChanged();
		LayoutInflater.from(this.context).inflate(R.layout.adview, null);
	}

	/**
	 * 获取标题View
	 *
	 * @return View
	 */
	public final TextView getTitleView(int position) {
		// Falls back to this new, empty TextView when no list view is cached for the channel at
		// that position.
		TextView text = new TextView(this.context);

		if (movieViews != null
				&& this.movieViews
						.get((Item) channels.get(position)) != null){
			text = ((ChannelMovieListItemView) this.movieViews.get(((Item) channels.get(position)))).getUpdatedTimeView();
		}

		return text;
	}

	public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
		viewGroup.removeView((View) object);
	}

	public final int getCount() {
		return this.channels.size();
	}

	public final int getItemPosition(Object object) {
		// 有待刷新的页面时返回POSITION_NONE, 强制重建页面
		if (this.pendingRefreshes > 0) {
			// Example: with 6 channels, notifyDataSetChanged sets the count to 6, so the next 6
			// calls return POSITION_NONE and later calls get the default POSITION_UNCHANGED.
			this.pendingRefreshes -= 1;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	public final CharSequence getPageTitle(int position) {
		return ((Item) this.channels.get(position)).getValue();
	}

	/**
	 * 实例化初始化列表中的View
	 * 
	 * @param  position
	 * 				初始化的Id
	 * 
	 * @return Object
	 */
	public final Object instantiateItem(ViewGroup viewGroup, int position) {
		Object object = null;

		// Position 4, the fifth page, is the only one shown as a ChannelMoreView; lists with fewer
		// than five channels never build it.
		if (position + 1 == 5) {
			if (this.moreViews.containsKey(this.channels.get(position))) {
				
				ChannelMoreView view = (ChannelMoreView) this.moreViews
						.get((Item) this.channels.get(position));
				// A key mapped to null gets a fresh view in place of the missing one.
				if (view == null) {
					this.moreViews.remove((Item) this.channels
							.get(position));
					ChannelMoreView newView = new ChannelMoreView(
							this.context);
					newView.setBackgroundColor(this.context
							.getResources().getColor(R.color.list_background));
					view = newView;
					this.moreViews.put((Item) this.channels.get(position),
							(ChannelMoreView) new WeakReference(view).get());
					
				}
				object = view;
			} else {
				ChannelMoreView view = new ChannelMoreView(this.context);
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.list_background));
				WeakReference reference = new WeakReference(
						view);
				this.moreViews.put((Item) this.channels.get(position),
						(ChannelMoreView) reference.get());
				object = view;
			}
			// The page fills the container, and the view itself is returned as the page object
			// that isViewFromObject compares against.
			viewGroup.addView((ChannelMoreView) object, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			
		} else {
			if (this.movieViews.containsKey(this.channels.get(position))) {
				ChannelMovieListItemView movieListItemView = (ChannelMovieListItemView) this.movieViews
						.get(this.channels.get(position));
				if (movieListItemView == null) {
					this.movieViews.remove((Item) this.channels.get(position));
					ChannelMovieListItemView view = new ChannelMovieListItemView(
							this.context, (Item) this.channels.get(position));
					view.setBackgroundColor(this.context.getResources()
							.getColor(R.color.list_background));
					object = view;
					this.movieViews.put((Item) this.channels.get(position),
							(ChannelMovieListItemView) new WeakReference(view)
									.get());
					
				} else {
					object = movieListItemView;
				}
				
			} else {
				ChannelMovieListItemView view = new ChannelMovieListItemView(
						this.context, (Item) this.channels.get(position));
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.list_background));
				WeakReference reference = new WeakReference(view);
				this.movieViews.put((Item) this.channels.get(position),
						(ChannelMovieListItemView) reference.get());
				object = view;
			}
			viewGroup.addView((ChannelMovieListItemView) object, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return object;
	}

	public final boolean isViewFromObject(View view, Object object) {
		// When the pager's child is an OutlineContainer, the page object is its first child rather
		// than the view itself.
		if ((view instanceof OutlineContainer)) {
			if ((((OutlineContainer) view).getChildAt(0) == object))
				return true;
		} else if (view == object) {
			return true;
		}
		return false;
	}

	/**
	 * 通知刷新
	 */
	public final void notifyDataSetChanged() {
		// Arms the countdown before the superclass triggers getItemPosition calls, so every
		// current page is reported as gone and rebuilt.
		this.pendingRefreshes = getCount();
		super.notifyDataSetChanged();
	}
}
