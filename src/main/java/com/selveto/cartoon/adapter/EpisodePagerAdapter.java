/*
 * Supplies one DetailEpisodeView page per title to a ViewPager. Every page is built from the same
 * comic and episode list and numbered from 1. Pages are cached in pageViews by title and added
 * back when that page is instantiated again, and currentView points at the most recently
 * instantiated page. notifyDataSetChanged arms a countdown so that the next getCount() calls to
 * getItemPosition return POSITION_NONE, which makes the pager rebuild those pages.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.view.DetailEpisodeView;
import com.selveto.cartoon.widgets.jazzviewpager.OutlineContainer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容页漫画分集adapter
 */
public final class EpisodePagerAdapter extends PagerAdapter {

	/**
	 * title列表
	 */
	private List titles;
	/**
	 * 漫画
	 */
	private Comic comic;
	/**
	 * episode列表
	 */
	private List episodeList;
	/**
	 * sourceId
	 */
	private String sourceId;
	/**
	 * Context
	 */
	Context context;
	/**
	 * 页面刷新次数
	 */
	private int refreshCount = 0;
	/**
	 * 用于缓存page,防止每次都更新
	 */
	public Map pageViews = new HashMap();
	/**
	 * 当前view
	 */
	public DetailEpisodeView currentView = null;
	
	
	
	/**
	 * 构造方法
	 * @param context
	 */
	public EpisodePagerAdapter(Context context, List titles, Comic comic, List episodeList, String sourceId) {
		this.context = context;
		this.titles = titles;
		this.comic = comic;
		this.episodeList = episodeList;
		this.sourceId = sourceId;
	}

	/**
	 * 销毁指定页面的view
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object view) {
		// The view is only detached from the container and stays in pageViews, so instantiateItem
		// can add the same page back later.
		container.removeView((View) view);
	}
	
	/**
	 * 分页数量
	 */
	@Override
	public final int getCount() {
		return this.titles.size();
	}

	/**
	 * 获取分页位置
	 */
	@Override
	public final int getItemPosition(Object object) {
		// Each query uses up one unit of the countdown. With 3 titles, the first 3 queries return
		// POSITION_NONE and later ones fall back to the default answer.
		if (refreshCount > 0) {
			refreshCount--;
			return POSITION_NONE;
		}

		return super.getItemPosition(object);
	}
	
	/**
	 * 获取分页标题
	 */
	@Override
	public final CharSequence getPageTitle(int position) {
		return (CharSequence) this.titles.get(position);
	}
	
	/**
	 * 初始化指定页面的view
	 */
	@SuppressWarnings("unchecked")
	@Override
    public final Object instantiateItem(ViewGroup container, int position) {
		DetailEpisodeView view;
		
		if (pageViews.containsKey(this.titles.get(position))){
			view = (DetailEpisodeView) pageViews.get(this.titles.get(position));
			if (view == null) {
				pageViews.remove(view);
				view = new DetailEpisodeView(this.context, this.comic, this.episodeList, "1", position + 1);
				WeakReference weakRef = new WeakReference(view);
				pageViews.put((String) this.titles.get(position), (DetailEpisodeView) weakRef.get());
			}
		} else {
			// Page numbers start at 1, so position 0 becomes page 1.
			view = new DetailEpisodeView(this.context, this.comic, this.episodeList, this.sourceId, position + 1);
			WeakReference weakRef = new WeakReference(view);
			pageViews.put((String) this.titles.get(position), (DetailEpisodeView) weakRef.get());
		}
			
		// With the pager instantiating neighbouring pages, this is the last page built, which need
		// not be the one on screen.
		currentView = view;
		
        container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return view;
    }
	
	/**
	 * 判断view是否对应指定页面对象
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// When the pager's child is an OutlineContainer, the page object is that container's first
		// child; otherwise the child must be the page itself.
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			return view == object;
		}
	}
	
	/**
	 * 通知页面刷新
	 */
	@Override
	public final void notifyDataSetChanged() {
		refreshCount = getCount();
		super.notifyDataSetChanged();
	}
	
}
