/*
 * Runs one transfer on AsyncTask's worker thread. doInBackground resumes or rewrites the temporary
 * file, moves it into place and updates DownloadCache. onProgressUpdate turns each block into a
 * broadcast with speed and percent on the main thread, and onPostExecute maps the result code to
 * listener calls. Pausing goes through cancel or onCancelled, which only set the volatile paused
 * flag that the read loop checks. The context must be the DownloadService, because the constructor
 * reads the episode from its list.
 */
package com.selveto.cartoon.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DownloadView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads one episode file into the service's "<mname>_<name>.tmp" file, resuming from the
 * bytes already there. Progress goes out on DownloadView.updateAction; the finished file moves to
 * finish/<mname>/<fileName> and its row is marked finished (state 6). Pausing keeps the partial
 * file and tells the listener nothing.
 */
public class DownloadTask extends AsyncTask<Void, Long, Integer> {
	/**
	 * Set while an error or a new resolution is announced, so the next onFinish only hands over to
	 * the next episode; cleared once a transfer really starts.
	 */
	public static boolean skipFinish = false;

	/**
	 * The result codes of doInBackground; PAUSED leads to no listener call.
	 */
	private static final int PAUSED = -1, DONE = 0, FAILED = 1;

	private final Context context;
	private final URL url;
	private final String fileName;
	private final File tmpFile;
	private final String root;
	private final DownloadListener listener;
	private final Episode episode;
	/**
	 * Written on the main thread and read by the worker; volatile makes the write visible to the
	 * read loop.
	 */
	private volatile boolean paused;
	/**
	 * The speed baseline: bytes and time at the previous progress update.
	 */
	private long lastBytes, lastTime;

	public DownloadTask(Context context, String url, String fileName, String tmpDir, DownloadListener listener,
			int index, String root) throws MalformedURLException {
		this.context = context;
		this.url = new URL(url);
		this.fileName = fileName;
		// For example, "ep1.mp4" becomes "ep1.tmp" in tmpDir. A name with no dot makes substring
		// throw.
		this.tmpFile = new File(tmpDir, fileName.substring(0, fileName.lastIndexOf('.')) + ".tmp");
		this.listener = listener;
		this.root = root;
		// Requires context to be a DownloadService and index to be valid in its episodes list.
		this.episode = (Episode) ((DownloadService) context).episodes.get(index);
	}

	public String getFileName() {
		return fileName;
	}

	@Override
	protected void onPreExecute() {
		// Clears the shared flag as this transfer starts.
		skipFinish = false;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			// File.length is 0 when the file does not exist, so a first download sends no Range
			// header.
			long done = tmpFile.length();
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			if (done > 0) {
				// For example, 1048576 bytes already on disk gives "bytes=1048576-".
				connection.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int status = connection.getResponseCode();
			// 4xx and 5xx responses end as FAILED, and the partial file stays on disk.
			if (status >= 400) {
				connection.disconnect();
				return FAILED;
			}
			// A server that ignores the range sends the whole file again.
			boolean resumed = status == HttpURLConnection.HTTP_PARTIAL;
			if (!resumed) {
				// Restarting from 0 goes with opening the file in overwrite mode below.
				done = 0;
			}
			// For example, 1000 bytes resumed plus a 500-byte body gives 1500. An unknown length
			// (-1) makes total one less than done.
			long total = done + connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(tmpFile, resumed);
			try {
				byte[] buffer = new byte[8192];
				int count;
				lastTime = SystemClock.elapsedRealtime();
				// paused is checked before every read, so a pause takes effect after the current 8
				// KB block.
				while (!paused && (count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					done += count;
					// Queues one main-thread update, and so one broadcast, per block.
					publishProgress(done, total);
				}
			} finally {
				// Streams and connection are closed even when a read or write throws.
				out.close();
				in.close();
				connection.disconnect();
			}
			if (paused) {
				return PAUSED;
			}
			File folder = new File(CartoonUtils.getDownloadPath("finish", root) + episode.getMname());
			folder.mkdirs();
			File target = new File(folder, fileName);
			// renameTo can fail, for example across file systems; copying and then deleting gives
			// the same result.
			if (!tmpFile.renameTo(target)) {
				copy(tmpFile, target);
				tmpFile.delete();
			}
			DownloadCache.getInstance(context).updateState(episode.getName(), episode.getMname(), 6);
			return DONE;
		} catch (IOException e) {
			e.printStackTrace();
			// An exception raised while pausing is reported as a pause, not a failure.
			return paused ? PAUSED : FAILED;
		}
	}

	/**
	 * Creates or overwrites to with the bytes of from.
	 */
	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		long done = values[0], total = values[1];
		long now = SystemClock.elapsedRealtime();
		// Gives KB/s since the last update: 81920 bytes over 500 ms gives 81920*1000/500/1024 =
		// 160. Two updates in the same millisecond give 0.
		int speed = now > lastTime ? (int) ((done - lastBytes) * 1000 / (now - lastTime) / 1024) : 0;
		lastBytes = done;
		lastTime = now;
		Intent intent = new Intent(DownloadView.updateAction);
		Bundle bundle = new Bundle();
		bundle.putSerializable("e", episode);
		// The cast to int truncates counts above 2^31-1.
		bundle.putInt("pro", (int) done);
		// For example, 750 of 1000 bytes gives 75. The total>0 test covers an unknown length.
		bundle.putInt("percent", total > 0 ? (int) (done * 100 / total) : 0);
		bundle.putString("text", CartoonUtils.formatFileSize(done) + "/" + CartoonUtils.formatFileSize(total));
		bundle.putInt("state", 0);
		bundle.putInt("speed", speed);
		bundle.putInt("total", (int) total);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// result is unboxed, so the comparisons are numeric.
		if (result == FAILED) {
			listener.onError(result);
			listener.onFinish();
		} else if (result == DONE) {
			listener.onFinish();
		}
	}

	/**
	 * Pauses: the transfer stops after its current block and the partial file stays for a resume.
	 */
	@Override
	public void onCancelled() {
		paused = true;
	}

	/**
	 * Does not call AsyncTask.cancel, so onPostExecute still runs and receives PAUSED.
	 */
	public void cancel() {
		onCancelled();
	}
}
