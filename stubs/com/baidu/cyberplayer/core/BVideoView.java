// Stand-in for the Baidu video player view (com.baidu.cyberplayer.core.BVideoView): no video is
// decoded or drawn. It keeps its path; start() checks that the path can be read (a local file, or
// an http answer below 400) and then reports prepared, or an error; while playing the position
// advances one second per second, one second of video standing for each KB of the file; the end,
// and stopPlayback on an active player, report completion. Callbacks arrive on the main thread.
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class BVideoView extends View {
	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(int what, int extra);
	}

	public interface OnPlayingBufferCacheListener {
		void onPlayingBufferCache(int percent);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private volatile String path;
	private volatile int position, duration, session;
	private volatile boolean active, prepared, playing;

	private final Runnable tick = new Runnable() {
		public void run() {
			if (!playing)
				return;
			position++;
			if (position >= duration) {
				position = duration;
				finish();
			} else {
				main.postDelayed(this, 1000);
			}
		}
	};

	public BVideoView(Context context) {
		super(context);
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static void setAKSK(String accessKey, String secretKey) {
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
	}

	public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener listener) {
	}

	public void setDecodeMode(int mode) {
	}

	public void showCacheInfo(boolean show) {
	}

	public void setVideoPath(String videoPath) {
		path = videoPath;
	}

	public String getVideoPath() {
		return path;
	}

	public void start() {
		final int current = ++session;
		final String source = path;
		active = true;
		new Thread() {
			public void run() {
				final long length = measure(source);
				main.post(new Runnable() {
					public void run() {
						if (current != session)
							return;
						if (length < 0) {
							active = false;
							if (errorListener != null)
								errorListener.onError(1, 0);
							return;
						}
						// The duration comes from the byte count, not from the media: 5000 bytes
						// give 5000 / 1024 = 4 seconds, and anything under 1024 bytes gives 1.
						duration = (int) Math.max(1, length / 1024);
						position = Math.min(position, duration - 1);
						prepared = true;
						playing = true;
						if (preparedListener != null)
							preparedListener.onPrepared();
						main.postDelayed(tick, 1000);
					}
				});
			}
		}.start();
	}

	/** The byte length of the source, or -1 when it cannot be read. */
	static long measure(String source) {
		if (source == null || source.length() == 0)
			return -1;
		try {
			if (!source.startsWith("http"))
				return new File(source).isFile() ? new File(source).length() : -1;
			// Only the first byte is asked for; the answer's range tells the whole length.
			HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
			connection.setRequestProperty("Range", "bytes=0-0");
			int status = connection.getResponseCode();
			String range = connection.getHeaderField("Content-Range");
			long length = range != null ? Long.parseLong(range.substring(range.indexOf('/') + 1))
					: connection.getContentLengthLong();
			connection.disconnect();
			return status < 400 ? Math.max(length, 0) : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	private void finish() {
		playing = false;
		prepared = false;
		active = false;
		main.removeCallbacks(tick);
		if (completionListener != null)
			completionListener.onCompletion();
	}

	public void pause() {
		playing = false;
		main.removeCallbacks(tick);
	}

	public void resume() {
		if (prepared && !playing) {
			playing = true;
			main.postDelayed(tick, 1000);
		}
	}

	public void stopPlayback() {
		session++;
		boolean wasActive = active;
		position = 0;
		if (wasActive)
			main.post(new Runnable() {
				public void run() {
					finish();
				}
			});
		else
			playing = prepared = false;
	}

	/**
	 * Only the stored position changes and no data is read, where the real player seeks within the
	 * video.
	 */
	public void seekTo(int seconds) {
		position = Math.max(0, prepared ? Math.min(seconds, duration) : seconds);
	}

	public boolean isPlaying() {
		return playing;
	}

	public int getCurrentPosition() {
		return position;
	}

	public int getDuration() {
		return duration;
	}
}
