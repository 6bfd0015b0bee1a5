/*
 * Completes an episode cell flip started by EpisodeGridItemClickListener. Once the animation
 * passes its midpoint, it toggles that episode in the view's selected list, sets the cell's gray
 * or red background and keeps the position cache in step. It then shows the selected count on the
 * download screen. The animating flag, set when the flip starts and cleared here, limits the
 * toggle to once per flip.
 */
package com.selveto.cartoon.view;

import android.view.View;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.ui.DownloadActivity;
import com.selveto.cartoon.util.ProgressListener;

final class FlipAnimationListener implements ProgressListener {
    private final int position;
    private final View itemView;
    final EpisodeGridItemClickListener parent;

    FlipAnimationListener(EpisodeGridItemClickListener parent, int position, View itemView) {
        this.parent = parent;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public final void onProgress(float time) {
        // Toggle the episode's selection once the flip passes its midpoint
        if ((this.parent.episodeView.animating) && (time > 0.5F)) {
            // Syncs the cache with the selected list. The position's entry is removed at each
            // non-matching episode and put back when the current episode is found, so it ends
            // present only if that episode is selected. An empty selected list leaves the cache
            // unchanged.
            for (int j = 0; j < this.parent.episodeView.selected.size(); j++) {
                Episode selectedEpisode = (Episode) this.parent.episodeView.selected.get(j);
                if (selectedEpisode.getName().equals(this.parent.episodeView.currentEpisode.getName())) {
                    this.parent.episodeView.cache.put(this.position + "", itemView);
                    break;
                }
                this.parent.episodeView.cache.remove(this.position + "");
            }

            if (this.parent.episodeView.cache.containsKey(this.position + "")) {
                // A cached position holding this very view means the episode was selected, so it
                // is unselected. A cached different view changes nothing.
                if (((View) this.parent.episodeView.cache.get(this.position + "")).equals(this.itemView)) {
                    this.parent.episodeView.titleView.setBackgroundResource(R.drawable.download_episode_title_gray);
                    this.parent.episodeView.cache.remove(this.position + "");
                    for (int i = 0; i < this.parent.episodeView.selected.size(); i++) {
                        Episode selectedEpisode = (Episode) this.parent.episodeView.selected.get(i);
                        if (selectedEpisode.getName().equals(this.parent.episodeView.currentEpisode.getName())) {
                            this.parent.episodeView.selected.remove(i);
                            break;
                        }
                    }
                }
            } else{
                this.parent.episodeView.titleView.setBackgroundResource(R.drawable.download_episode_title_red);
                this.parent.episodeView.selected.add(this.parent.episodeView.currentEpisode);
                this.parent.episodeView.cache.put(this.position + "", this.itemView);
            }
            this.parent.episodeView.animating = false;
        }
        // Runs on every progress tick, not only at the midpoint. For example, three selected
        // episodes format the count string with 3.
        String countText = String.format(this.parent.episodeView.context.getResources().getString(R.string.selectedCount), this.parent.episodeView.selected.size());
        DownloadActivity.selectedCountView.setText(countText);
    }
}
