/*
 * Closes the episode view's hint dialog, reached through the list listener that created this one,
 * and does nothing else.
 */
package com.selveto.cartoon.view;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final EpisodeListItemClickListener parent;

    DismissDialogClickListener(EpisodeListItemClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.episodeView.hintDialog.dismiss();
    }
}
