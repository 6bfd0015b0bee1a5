/*
 * Decides what tapping an episode in the list does. An already downloaded episode, matched by
 * name, plays from its stored url. Otherwise, with a network, Wi-Fi plays at once and a mobile
 * connection asks first through the hint dialog, whose text, buttons and listeners are rewritten
 * for each case. With no network, the dialog offers the network settings. The saved alert state
 * and DecodeApplication.pendingCount, raised by each confirmed play, decide whether the mobile
 * prompt is shown.
 */
package com.selveto.cartoon.view;

import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;

final class EpisodeListItemClickListener implements AdapterView.OnItemClickListener {
    final DetailEpisodeView episodeView;

    EpisodeListItemClickListener(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.episodeView.currentEpisode = ((Episode) this.episodeView.currentEpisodes.get(position));
        this.episodeView.loadDownloadedEpisodes();
        boolean downloaded = false;
        if (this.episodeView.downloadedEpisodes.size() > 0) {
            // Searches by name. On a match, the url list is replaced by that single stored url and
            // the loop ends with downloaded set to true.
            for (int i = 0; ; i++) {
                if (i >= this.episodeView.downloadedEpisodes.size()) {
                    downloaded = false;
                    break;
                }
                Episode episode = (Episode) this.episodeView.downloadedEpisodes.get(i);
                if (episode.getName().equals(this.episodeView.currentEpisode.getName())) {
                    downloaded = true;
                    this.episodeView.urls = new ArrayList();
                    this.episodeView.urls.add(episode.getUrl());
                    break;
                }
            }
        }
        if (downloaded){
            // The episode name is stored in the movie's year field before the player opens.
            this.episodeView.movie.setYear(this.episodeView.currentEpisode.getName());
            this.episodeView.openPlayer();
        } else if (CartoonUtils.hasActiveNetwork(this.episodeView.context)) {
            if (CartoonUtils.isWifiConnected(this.episodeView.context)) {
                episodeView.playEpisodeAt(position);
            } else {
                this.episodeView.hintText.setText("您未开启WiFi,正在使用移动网络,是否对网络进行设置？");
                this.episodeView.cancelButton.setText("继续观看");
                this.episodeView.confirmButton.setText("设置网络");
                // Here cancelButton plays on over mobile data with mode 1, and confirmButton opens
                // the system settings through action 2.
                this.episodeView.cancelButton.setOnClickListener(new PlayEpisodeClickListener(this.episodeView, position, 1));
                this.episodeView.confirmButton.setOnClickListener(new NetworkSettingsClickListener(this.episodeView, "", "2"));
                // Once the state is one, the prompt shows while pendingCount is 0, and a count of
                // 1 plays directly. Without that state, the prompt shows on each tap while fewer
                // than 5 plays have been confirmed.
                if (CartoonUtils.getAlertState(this.episodeView.context).equals("one")){
                    if (DecodeApplication.pendingCount == 0)
                        episodeView.hintDialog.show();
                    else if (DecodeApplication.pendingCount == 1)
                        episodeView.playEpisodeAt(position);
                }
                else if (DecodeApplication.pendingCount < 5){
                    episodeView.hintDialog.show();
                } else{
                    // From the fifth confirmed play on, a different prompt is used. Its
                    // cancelButton plays with mode 2, which saves the one state, and its
                    // confirmButton uses action 1, which only closes the dialog.
                    episodeView.hintText.setText(episodeView.getResources().getString(R.string.playMovie));
                    episodeView.cancelButton.setText("确认");
                    episodeView.confirmButton.setText("取消");
                    episodeView.cancelButton.setOnClickListener(new PlayEpisodeClickListener(episodeView, position, 2));
                    episodeView.confirmButton.setOnClickListener(new NetworkSettingsClickListener(episodeView, "", "1"));
                    episodeView.hintDialog.show();

                }
            }
        } else {
            this.episodeView.hintText.setText("网络连接失败，是否对网络进行设置？");
            this.episodeView.cancelButton.setText("设置网络");
            this.episodeView.confirmButton.setText("取消");
            // With no network, cancelButton opens the settings and confirmButton just closes the
            // dialog.
            this.episodeView.cancelButton.setOnClickListener(new NetworkSettingsClickListener(this.episodeView, "", "2"));
            this.episodeView.confirmButton.setOnClickListener(new DismissDialogClickListener(this));
            this.episodeView.hintDialog.show();
        }
    }
}
