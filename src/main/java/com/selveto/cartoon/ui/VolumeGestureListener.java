/*
 * Volume counterpart of BrightnessGestureListener. reload restarts the 8 second delay before the
 * controls hide. selectPage sets stream 3 (STREAM_MUSIC) to the given level with no flags, then
 * reads it back. The seek bar therefore shows the level actually applied, which can differ from
 * the requested one.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.view.BannerCallback;

final class VolumeGestureListener implements BannerCallback {
    final VideoViewPlayingActivity activity;

    VolumeGestureListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void reload() {
        activity.controlsHideHandler.removeMessages(0);
        activity.controlsHideHandler.sendEmptyMessageDelayed(0, 8000L);
    }

    @Override
    public final void selectPage(int volume) {
        VideoViewPlayingActivity.audioManager.setStreamVolume(3, volume, 0);
        activity.currentVolume = VideoViewPlayingActivity.audioManager.getStreamVolume(3);
        activity.volumeSeekBar.setProgress(activity.currentVolume);
    }

}
