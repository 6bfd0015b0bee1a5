package com.selveto.cartoon.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.util.FlipAnimation;

/**
 * Download-picker grid. Tapping an episode that exists in the database flips its tile, and the
 * selection toggles at the flip's midpoint.
 */
final class EpisodeGridItemClickListener implements AdapterView.OnItemClickListener {
    final DetailEpisodeView episodeView;

    EpisodeGridItemClickListener(DetailEpisodeView paramDetailEpisodeView) {
        this.episodeView = paramDetailEpisodeView;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.episodeView.currentEpisode = ((Episode) this.episodeView.currentEpisodes.get(paramInt));
        if (this.episodeView.database.existsEpisode(this.episodeView.currentEpisode.getName(), this.episodeView.movie.getId())) {
            this.episodeView.animating = true;
            this.episodeView.titleView = ((TextView) paramView);
            // The flip pivots on the tile's centre, so a 120×60 tile turns about (60, 30).
            float f1 = this.episodeView.titleView.getWidth() / 2.0F;
            float f2 = this.episodeView.titleView.getHeight() / 2.0F;
            FlipAnimation localFlipAnimation = null;
            // Cache keys are the position as a string. A cached position whose stored view is a
            // different tile gets no animation at all.
            if (this.episodeView.cache.containsKey(paramInt + "")) {
                if (((View) this.episodeView.cache.get(paramInt + "")).equals(paramView))
                    localFlipAnimation = new FlipAnimation(f1, f2, true);
            } else{
                localFlipAnimation = new FlipAnimation(f1, f2, false);
            }
            if (localFlipAnimation != null) {
                localFlipAnimation.setListener(new FlipAnimationListener(this, paramInt, paramView));
                localFlipAnimation.setFillAfter(true);
                this.episodeView.titleView.startAnimation(localFlipAnimation);
            }
        }
    }
}
