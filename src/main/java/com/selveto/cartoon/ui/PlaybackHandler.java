/*
 * Main-thread handler through which the playback screen's listeners drive its UI. Message 1 is a
 * tick that reposts itself every 200 ms, refreshes times and progress, and raises a one-time toast
 * near the end when a next episode exists. Message 2 moves to the next episode or exits. Messages
 * 4 to 9 and 33 manage the loading overlay and its text, 10 and 11 fill and show the shared tip
 * dialog, and 12 and 13 show toasts. Several cases rely on the movie's year holding the current
 * episode number as a decimal string.
 */
package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.selveto.cartoon.R;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.config.DecodeApplication;

final class PlaybackHandler extends Handler {
    final VideoViewPlayingActivity activity;

    PlaybackHandler(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 1:
			int i = activity.videoView.getCurrentPosition();
			int k = activity.videoView.getDuration();
			activity.updateTimeText(activity.currentTimeText, i);
			activity.updateTimeText(activity.totalTimeText, k);
			activity.progressBar.setMax(k);
			activity.progressBar.setProgress(i);
			// Reposting keeps the tick running until someone removes message 1, as
			// ProgressSeekListener does while the seek bar is being dragged.
			activity.playbackHandler.sendEmptyMessageDelayed(1, 200L);
			// k - i is the time left, in the same units as getDuration and getCurrentPosition. A
			// duration of 60000 and a position of 59995 leave 5, which is within 10.
			// nextPromptShown limits the toast to one per episode until message 2 clears it.
			if (k - i <= 10 && k > 0 && !activity.nextPromptShown && activity.episodes != null) {
				int l = Integer.parseInt(activity.movie.getYear()) + 1;
				for (int k1 = 0; k1 < activity.episodes.size(); k1++) {
					if (!((Episode) activity.episodes.get(k1)).getName().equals(String.valueOf(l))) {
						continue;
					}
					activity.nextPromptShown = true;
					DecodeApplication.showToast(activity, "\u5373\u5C06\u4E3A\u60A8\u64AD\u653E\u4E0B\u4E00\u96C6");
					break;
				}

			}
			break;

		case 2:
			// The flag is cleared and then set again only when the search finds a match. If the
			// expected next entry is missing, the flag ends false and this message does nothing
			// more.
			if (activity.hasNextEpisode) {
				activity.hasNextEpisode = false;
				activity.nextPromptShown = false;
				int j = Integer.parseInt(activity.movie.getYear()) + 1;
				for (int l1 = 0; l1 < activity.episodes.size(); l1++) {
					if (!((Episode) activity.episodes.get(l1)).getName().equals(String.valueOf(j))) {
						continue;
					}
					activity.hasNextEpisode = true;
					activity.switchEpisode(((Episode) activity.episodes.get(l1)).getUrl(), "2", l1);
					break;
				}

			} else {
				// With no next episode, the play time is saved before finishing, as the exit
				// buttons do.
				activity.backupPlayTime();
				activity.finish();
			}
			break;

		case 4:
			activity.loadingText.setText("\u6B63\u5728\u52A0\u8F7D\u4E2D...");
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingAnimation.start();
			break;

		case 5:
			activity.loadingText.setText("\u5DF2\u7F13\u51B2 100%");
			activity.loadingAnimation.stop();
			activity.loadingLayout.setVisibility(View.GONE);
			break;

		case 6:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingAnimation.stop();
			break;

		case 7:
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingAnimation.start();
			break;

		case 8:
			// arg1 holds the buffered percent; for example, 42 appends "42%" to the fixed prefix.
			int j1 = message.arg1;
			activity.loadingText.setText((new StringBuilder("\u5DF2\u7F13\u51B2 ")).append(j1).append("%").toString());
			// falls through

		case 9:
			activity.timeText.setText(activity.currentTime);
			break;

		case 10:
			activity.errorIcon.setImageResource(R.drawable.network);
			if (activity.videoView.isPlaying()) {
				activity.playPauseButton.setImageResource(R.drawable.play_btn_style);
				activity.videoView.pause();
			}
			activity.tipText.setText(activity.getResources().getString(R.string.play_mobile_network_warning));
			activity.restButton.setText("\u8BBE\u7F6E\u7F51\u7EDC");
			activity.continueButton.setText("\u7EE7\u7EED\u89C2\u770B");
			// Both dialog buttons are rebound on every show because 10 and 11 share restButton and
			// continueButton with different actions. Here continue gets code "2", while 11 gives
			// it "3".
			activity.restButton.setOnClickListener(new DialogActionListener(activity, "2"));
			activity.continueButton.setOnClickListener(new DialogClickListener(activity, "2"));
			activity.tipDialog.show();
			break;

		case 11:
			activity.errorIcon.setImageResource(R.drawable.network);
			// A completionFlag of 1 is what EpisodeFilesListener checks to start preparing a video
			// once a file list arrives. VideoErrorListener sets it the same way before posting 11.
			activity.completionFlag = 1;
			if (activity.videoView.isPlaying()) {
				activity.playPauseButton.setImageResource(R.drawable.play_btn_style);
				activity.videoView.pause();
			}
			activity.tipText.setText(activity.getResources().getString(R.string.play_network_error));
			activity.restButton.setText("\u8BBE\u7F6E\u7F51\u7EDC");
			activity.continueButton.setText("\u9000\u51FA\u64AD\u653E");
			activity.restButton.setOnClickListener(new DialogActionListener(activity, "2"));
			activity.continueButton.setOnClickListener(new DialogClickListener(activity, "3"));
			activity.tipDialog.show();
			break;

		case 12: // '\f'
			Toast.makeText(activity, "\u89C6\u9891\u8D44\u6E90\u89E3\u7801\u5931\u8D25\uFF0C\u5E0C\u671B\u60A8\u80FD\u53CD\u9988\u7ED9\u6211\u4EEC\u3002", Toast.LENGTH_SHORT).show();
			break;

		case 13: // '\r'
			Toast.makeText(activity, "\u89C6\u9891\u52A0\u8F7D\u5931\u8D25,\u60A8\u53EF\u4EE5\u91CD\u65B0\u52A0\u8F7D\u3002", Toast.LENGTH_SHORT).show();
			break;

		case 33: // '!'
			// Unlike 8, this reads the percent from the Bundle key "percent" and leaves the time
			// text alone.
			int i1 = message.getData().getInt("percent");
			activity.loadingText.setText((new StringBuilder("\u5DF2\u7F13\u51B2 ")).append(i1).append("%").toString());
			break;
		}
	}
}
