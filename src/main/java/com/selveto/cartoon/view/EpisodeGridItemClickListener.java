/*
 * Starts a flip on a tapped episode cell in the download grid, but only when the database has that
 * episode for this movie. FlipAnimationListener toggles the selection once the flip passes
 * halfway. The cache maps positions, stored as strings, to the cell view last marked selected
 * there.
 */
package com.selveto.cartoon.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.util.FlipAnimation;

final class EpisodeGridItemClickListener implements AdapterView.OnItemClickListener {
    final DetailEpisodeView episodeView;

    EpisodeGridItemClickListener(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.episodeView.currentEpisode = ((Episode) this.episodeView.currentEpisodes.get(position));
        if (this.episodeView.database.existsEpisode(this.episodeView.currentEpisode.getName(), this.episodeView.movie.getId())) {
            this.episodeView.animating = true;
            this.episodeView.titleView = ((TextView) view);
            float pivotX = this.episodeView.titleView.getWidth() / 2.0F;
            float pivotY = this.episodeView.titleView.getHeight() / 2.0F;
            FlipAnimation flip = null;
            // A cached position flips with the flag true only when the cached view is this same
            // cell. A cached different view gets no flip, and an uncached position flips with
            // false.
            if (this.episodeView.cache.containsKey(position + "")) {
                if (((View) this.episodeView.cache.get(position + "")).equals(view))
                    flip = new FlipAnimation(pivotX, pivotY, true);
            } else{
                flip = new FlipAnimation(pivotX, pivotY, false);
            }
            if (flip != null) {
                flip.setListener(new FlipAnimationListener(this, position, view));
                flip.setFillAfter(true);
                this.episodeView.titleView.startAnimation(flip);
            }
        }
    }
}
