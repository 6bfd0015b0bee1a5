/*
 * Supplies the pages of a download screen's ViewPager and exposes the page views' broadcast
 * receivers in public fields. instantiateItem builds or reuses the view for position 0 or 1,
 * copies its receivers into the fields the first time, and adds the view to the container.
 * destroyItem only detaches the view, so the maps keep it for the next visit. notifyDataSetChanged
 * arms pendingRefresh so that the following getItemPosition calls force every page to be rebuilt.
 * isViewFromObject also matches pages that are wrapped in an OutlineContainer.
 */
package com.selveto.cartoon.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.cartoon.view.DownloadView;
import com.selveto.cartoon.view.DownloadedListView;
import com.selveto.cartoon.widgets.jazzviewpager.OutlineContainer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager with two real pages: page 0 is a DownloadView and page 1 is a DownloadedListView. Views
 * are kept by title in chapterViews and downloadViews, so a page that was destroyed is reused when
 * it is shown again.
 */
public final class DownloadPagerAdapter extends PagerAdapter {
    /**
     * Maps the title at position 1 to its DownloadedListView. The key is the title cast to String.
     */
    public Map chapterViews;
    Context context;
    /**
     * Passed unchanged to every DownloadView built at position 0.
     */
    private List episodes;
    /**
     * Starts at 0, and no method here changes it.
     */
    public int position;
    /**
     * Number of upcoming getItemPosition calls that must still answer POSITION_NONE.
     */
    private int pendingRefresh = 0;
    /**
     * Maps the title at position 0 to its DownloadView, so the same view comes back after
     * destroyItem.
     */
    public Map downloadViews = new HashMap();
    public boolean loaded = false;
    /**
     * The receiver fields stay null until the page at position 0 or 1 has been instantiated once.
     */
    public BroadcastReceiver cancelReceiver;
    public BroadcastReceiver chapterFinishReceiver;
    public BroadcastReceiver chapterPauseReceiver;
    public BroadcastReceiver finishReceiver;
    public BroadcastReceiver pauseReceiver;
    public BroadcastReceiver resumeReceiver;
    /**
     * Page titles: their count is the page count, and the entries at 0 and 1 are the map keys.
     */
    private List titles;

    /**
     * The lists are stored by reference, not copied, so a change to titles changes getCount the
     * next time the pager asks.
     */
    public DownloadPagerAdapter(Context context, List titles, List episodes) {
        this.chapterViews = new HashMap();
        this.position = 0;
        this.chapterFinishReceiver = null;
        this.context = context;
        this.titles = titles;
        this.episodes = episodes;
    }

    /**
     * Takes the page out of the container only. The map entry keeps the view, so instantiateItem
     * can reuse it.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // The count follows titles, but only positions 0 and 1 get a view. Any other position
        // returns null.
        return this.titles.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Worked example: with two titles, notifyDataSetChanged sets pendingRefresh to 2. The
        // first two calls return POSITION_NONE, and the third falls through to the default,
        // POSITION_UNCHANGED.
        if (this.pendingRefresh <= 0) {
            return super.getItemPosition(object);
        }
        // Report POSITION_NONE so every page is rebuilt after notifyDataSetChanged().
        this.pendingRefresh--;
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Entries must be CharSequences or the cast throws.
        return (CharSequence) this.titles.get(position);
    }

    /**
     * Titles at positions 0 and 1 must be Strings, because they are cast when used as map keys.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        ViewGroup itemView;
        if (position == 0) {
            DownloadView downloadView;
            if (this.downloadViews.containsKey(this.titles.get(position))) {
                downloadView = (DownloadView) this.downloadViews.get(this.titles.get(position));
                itemView = downloadView;
                // Reached when the title is a key with a null value. A new view is then built, and
                // put overwrites that null entry.
                if (itemView == null) {
                    this.downloadViews.remove(itemView);
                    downloadView = new DownloadView(this.context, this.episodes);
                    // The WeakReference is dereferenced at once while downloadView still holds the
                    // object, so the map ends up with a normal strong reference.
                    this.downloadViews.put((String) this.titles.get(position), (DownloadView) new WeakReference(downloadView).get());
                    itemView = downloadView;
                }
            } else {
                downloadView = new DownloadView(this.context, this.episodes);
                this.downloadViews.put((String) this.titles.get(position), (DownloadView) new WeakReference(downloadView).get());
                itemView = downloadView;
            }
            // The receivers are copied from the first view seen and never replaced, even if that
            // view is later rebuilt.
            if (this.pauseReceiver == null) {
                this.pauseReceiver = downloadView.editReceiver;
            }
            if (this.resumeReceiver == null) {
                this.resumeReceiver = downloadView.resolveReceiver;
            }
            if (this.finishReceiver == null) {
                this.finishReceiver = downloadView.finishReceiver;
            }
            if (this.cancelReceiver == null) {
                this.cancelReceiver = downloadView.errorReceiver;
            }
            // The page fills the pager in both dimensions.
            viewGroup.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (position == 1) {
            DownloadedListView listView;
            if (this.chapterViews.containsKey(this.titles.get(position))) {
                listView = (DownloadedListView) this.chapterViews.get(this.titles.get(position));
                itemView = listView;
                if (itemView == null) {
                    this.chapterViews.remove(itemView);
                    listView = new DownloadedListView(this.context);
                    this.chapterViews.put((String) this.titles.get(position), (DownloadedListView) new WeakReference(listView).get());
                    itemView = listView;
                }
            } else {
                listView = new DownloadedListView(this.context);
                this.chapterViews.put((String) this.titles.get(position), (DownloadedListView) new WeakReference(listView).get());
                itemView = listView;
            }
            // Same first-view-only rule as for the DownloadView receivers above.
            if (this.chapterPauseReceiver == null) {
                this.chapterPauseReceiver = listView.editFinishReceiver;
            }
            if (this.chapterFinishReceiver == null) {
                this.chapterFinishReceiver = listView.updateFinishReceiver;
            }
            // Added at match-parent size, like page 0.
            viewGroup.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            itemView = null;
        }
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean match = true;
        // When the page is wrapped in an OutlineContainer, the page object is its first child, so
        // compare that child instead of the container.
        if (view instanceof OutlineContainer) {
            if (((OutlineContainer) view).getChildAt(0) != object) {
                match = false;
            }
            return match;
        }
        if (view != object) {
            match = false;
        }
        return match;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Give one POSITION_NONE answer per page. This must be set before super, because super
        // immediately asks getItemPosition about each page.
        this.pendingRefresh = getCount();
        super.notifyDataSetChanged();
    }
}
