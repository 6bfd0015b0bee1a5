/*
 * Runs episode downloads as an Android service whose work is done on a background looper.
 * onStartCommand queues each start intent as message 0 to a DownloadHandler. handleStartIntent
 * rebuilds the episode list from the DownloadCache, registers the start, pause and delete
 * receivers, writes folder metadata and a cover, then posts message 100006 with an episode index.
 * prepareEpisode announces and resolves an episode's address through CartoonApi. startDownload
 * creates the temp files and runs a DownloadTask, and pauseDownload cancels one and hands over to
 * the next. Static flags and fields such as episodes, currentIndex, currentEpisode and tasks are
 * shared with the listener and receiver classes in this package.
 */
package com.selveto.cartoon.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.download.DownloadListener;
import com.selveto.cartoon.download.DownloadTask;
import com.selveto.cartoon.util.BitmapUtil;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.DownloadView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Most fields are package-visible because the helper listeners, receivers and threads in this
 * package read and write them directly.
 */
public class DownloadService extends Service {

	public static boolean downloading = false;
	public static boolean queueEmpty = false;
	public static boolean serviceRunning = false;
	/**
	 * startDownload sets this to "start", pauseDownload to "pause" and DownloadServiceListener to
	 * "finish". pauseDownload also accepts "all_start". While it is "start", handleStartIntent
	 * posts no new download.
	 */
	public static String downloadState = "";
	public static String deleteAction="com.selveto.cartoon.ui.delreceive";
	public static String startAction="com.selveto.cartoon.ui.startreceive";
	public static String pauseAction="com.selveto.cartoon.ui.pausereceive";
	/**
	 * This list is rebuilt on every start intent. Its indexes serve as task keys, message
	 * arguments and currentIndex, so removing an entry shifts every later index down by one.
	 */
	public List episodes = new ArrayList();
	public List queue = new ArrayList();
	DownloadCache dao;
	Episode currentEpisode = null;
	Comic movie = null;
	String tmpPath;
	String finishPath = "";
	/**
	 * Maps an episode index to its DownloadTask. It is replaced by an empty map whenever a start
	 * intent carries extras.
	 */
	public Map tasks = new HashMap();
	public boolean allowStart = true;
	/**
	 * Index into episodes of the episode being resolved or downloaded. prepareEpisode,
	 * startDownload, pauseDownload and the listener set it.
	 */
	int currentIndex = 0;
	String serviceState = "";
	private String basePath = "";
	/**
	 * Saved into episode folders as <comic id>.png, and only when it is already non-null at save
	 * time.
	 */
	public Bitmap cover;
	private Looper looper;
	DownloadHandler handler;
	String coverFile = "";
	// The three control receivers are registered once, by the first start command with episodes.
	private boolean receiversRegistered = false;
	String action = "";
	public DownloadListener listener =new DownloadServiceListener(this);
	/**
	 * Posted to the handler by handleStartIntent just before a download is kicked off.
	 */
	Runnable updateRunnable = new NetworkWatchdog(this);

	/**
	 * Linear search by both name and mname. It returns the first match, or -1 when no entry
	 * matches. For example, with episodes [X/1, X/2] and a query for X/2, the result is 1.
	 */
	final int indexOfEpisode(Episode episode) {
		int index = 0;

		while (true) {
			if (index >= episodes.size()) {
				index = -1;
				break;
			} else {


				if (!((Episode) episodes.get(index)).getName().equals(
						episode.getName())
						|| !((Episode) episodes.get(index)).getMname().equals(
								episode.getMname()))
					index++;
				else
					break;
			}
		}

		return index;
	}

	final void handleStartIntent(Intent intent) {
		Log.w("yang", "intent.....");
		// Taken from tasks before tasks may be reset to an empty map further down.
		if (tasks.size() == 0) {
			queueEmpty = true;
		} else {
			queueEmpty = false;
		}
		dao = DownloadCache.getInstance(getApplicationContext());
		List comics = DownloadCache.listCartoons();
		List savedEpisodes = dao.listUnfinished();
		// collect the saved episodes that belong to a stored comic, afresh on every start command
		episodes = new ArrayList();
		// Keeps each unfinished episode whose sourceUrl equals a stored comic's id, in comic order
		// and then cache order. Episodes with no matching comic are dropped, and an episode
		// matching two comics would be added twice.
		for (int i = 0; i < comics.size(); i++) {
			for (int k = 0; k < savedEpisodes.size(); k++) {
				if (((Comic) comics.get(i)).getId().equals(((Episode) savedEpisodes.get(k)).getSourceUrl())) {
					episodes.add((Episode) savedEpisodes.get(k));
				}
			}
		}
		// With no matching episodes nothing else happens, and the receivers stay unregistered.
		if (episodes.size() > 0) {
			if (!receiversRegistered) {
				registerReceiver(startReceiver, new IntentFilter(startAction));
				registerReceiver(pauseReceiver, new IntentFilter(pauseAction));
				registerReceiver(deleteReceiver, new IntentFilter(deleteAction));
				receiversRegistered = true;
			}
			Bundle bundle = null;
			// The cache's first episode still marked as downloading is the one this intent
			// resumes.
			Episode episode = dao.findFirstDownloading();
			// The preferred download root, with default "set_url", gives the tmp and finish
			// folders used when an episode has no stored root.
			String downloadUrl = CartoonUtils.getPrefString(this, "setUrl", "set_url");
			tmpPath = CartoonUtils.getDownloadPath("tmp", downloadUrl);
			finishPath = CartoonUtils.getDownloadPath("finish", downloadUrl);
			if (intent != null) {
				if (intent.getExtras() != null) {
					bundle = intent.getExtras();
				}
				if (bundle != null) {
					action = bundle.getString("action");
					tasks = new HashMap();
					movie = (Comic) bundle.getSerializable("movie");
					if (movie != null) {
						// The last comic's cover is not this one's; the loader brings this one's.
						cover = null;
						new ResourceLoadThread(this).start();
						File finishFolder = new File(finishPath);
						if (!finishFolder.exists()) {
							finishFolder.mkdirs();
						}
					}
				}
				int index;
				if (episode != null) {
					String path = finishPath;
					index = indexOfEpisode(episode);
					// An episode with no stored temp root goes under the current finish folder.
					// Otherwise its finish folder is derived from its own root, so a resumed
					// episode stays where it started.
					if (TextUtils.isEmpty(dao.getTmpPath(episode.getName(), episode.getMname()))) {
						Log.w("yang", "strs....");
						episode.setDownloadTmp(downloadUrl);
					} else {
						path = CartoonUtils.getDownloadPath("finish", episode.getDownloadTmp());
					}
					Log.w("yang", episode + "   ep.");
					String downloadPath = path + episode.getMname();
					File downFolder = new File(downloadPath);
					if (movie != null && !downFolder.exists()) {
						// info.json is written only when the episode folder is first created, and
						// only from a movie; without one, prepareEpisode creates the folder and
						// writes it from the episode. Any failure is printed and the folder may stay
						// without it.
						try {
							downFolder.mkdirs();
							File infoFile = new File(downloadPath + "/info.json");
							if (!infoFile.exists()) {
								infoFile.createNewFile();
								OutputStream bos = new FileOutputStream(infoFile);
								StringBuffer sb = new StringBuffer();
								// Writes a one-line JSON object with keys id, img, from and
								// fromIcon, filled from the comic's author, description, update
								// time and subtitle.
								sb.append("{").append("\"id\"").append(":\"" + movie.getAuthor() + "\",").append("\"img\"").append(":\"" + movie.getDescription() + "\",").append("\"from\"").append(":\"" + movie.getUpdateTime() + "\",").append("\"fromIcon\"").append(":\"" + movie.getSubtitle() + "\"").append("}");
								bos.write(sb.toString().getBytes());
								bos.flush();
								bos.close();
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
					if (movie != null) {
						String coverName = movie.getId() + ".png";
						if (cover != null) {
							try {
								BitmapUtil.saveBitmap(cover, downloadPath + "/" + coverName);
							} catch (IOException exception) {
								exception.printStackTrace();
							}
						}
					}
				} else {
					// Without a downloading episode the guard below posts nothing, so this value
					// is unused.
					index = 0;
				}
				// Fires only when no download is running and an episode is to be resumed. index is
				// -1 if that episode is not in episodes.
				if (!downloadState.equals("start") && episode != null) {
					handler.post(updateRunnable);
					// Drops start intents still queued as message 0, because this one already
					// triggers the download.
					handler.removeMessages(0);
					Message message = new Message();
					message.what = 100006;
					message.arg1 = index;
					handler.sendMessage(message);
					serviceState = "start";
				}
			}
		}
	}

	/**
	 * Sets skipFinish so the next onFinish does not announce completion or remove an episode. It
	 * then broadcasts state 5 with percent -1 to the error receiver and stores state 5 in the
	 * cache.
	 */
	final void sendErrorBroadcast(Episode episode, String text) {
		DownloadTask.skipFinish = true;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("e", episode);
		bundle.putInt("pro", 0);
		bundle.putInt("percent", -1);
		bundle.putString("text", text);
		bundle.putInt("state", 5);
		intent.putExtras(bundle);
		intent.setAction(DownloadView.errorAction);
		sendBroadcast(intent);
		dao.updateState(episode.getName(), episode.getMname(), 5);
	}

	/**
	 * Creates the looper thread and handler before any onStartCommand can post to them. The
	 * background priority keeps file and cache work off the main thread.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		serviceRunning = true;
		HandlerThread thread = new HandlerThread("ServiceStartArguments",
				Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		this.looper = thread.getLooper();
		this.handler = new DownloadHandler(this, this.looper);
		Log.w("yang", "onCreate");
	}

	/**
	 * The JSON array response goes to EpisodeFilesListener along with a fresh Episode, the source
	 * episode and its index. Request errors go to DownloadErrorListener.
	 */
	final void requestEpisodeUrl(String url, Episode episode, int index) {
		
		CartoonApi.requestJsonArray(url, 
				new EpisodeFilesListener(this, new Episode() , episode, index),
				new DownloadErrorListener(this, episode));
	}

	/**
	 * index must be a valid index into episodes. The temp root is persisted the first time so later
	 * resumes reuse the same folders.
	 */
	public final synchronized void prepareEpisode(int index) {
		// With an empty list, nothing is announced or requested.
		if (episodes.size() > 0) {
			Episode episode = (Episode) episodes.get(index);
			String downloadUrl = CartoonUtils.getPrefString(this, "setUrl", "set_url");
			String downloadTmpPath = dao.getTmpPath(episode.getName(),episode.getMname());
			if (TextUtils.isEmpty(downloadTmpPath)) {

				episode.setDownloadTmp(downloadUrl);
				dao.updateTmpPath(downloadUrl,episode.getMname(),episode.getName());

			} else {
				episode.setDownloadTmp(downloadTmpPath);
				
			};
			Log.w("yang", episode.getDownloadTmp() + "     tmp....  ");
			// Set before the resolve broadcast so that a finish arriving meanwhile is swallowed
			// once by the listener.
			DownloadTask.skipFinish = true;
			Intent intent;
			Bundle bundle = new Bundle();
			intent = new Intent();
			bundle.putSerializable("e", episode);
			bundle.putInt("pro", 0);
			bundle.putInt("percent", -1);
			bundle.putString("text", "正在解析下载资源...");
			bundle.putInt("state", 7);
			intent.putExtras(bundle);
			intent.setAction(DownloadView.resolveAction);
			sendBroadcast(intent);
			// The cache state goes to 5 here and to 7 further down, after the folder work.
			dao.updateState(episode.getName(), episode.getMname(), 5);
			// Folder metadata is written from the episode only when it has a cacheUrl and its
			// folder does not exist yet.
			if (!TextUtils.isEmpty(episode.getCacheUrl())) {
				String downloadPath = CartoonUtils.getDownloadPath("finish",
						episode.getDownloadTmp())
						+ episode.getMname();
				File downFolder = new File(downloadPath);
				if (!downFolder.exists()) {

					try {
						downFolder.mkdirs();
						File file1 = new File(downloadPath+ "/info.json");
						if (!file1.exists()) {
							file1.createNewFile();
							OutputStream bos = new FileOutputStream(file1);
							StringBuffer sb = new StringBuffer();
							sb.append("{").append("\"id\"").append(":\""+ episode.getSourceUrl() + "\",").append("\"img\"").append(":\"" + episode.getCacheUrl()+ "\",").append("\"from\"").append(":\"" + episode.getExtra() + "\",").append("\"fromIcon\"").append(":\"" + episode.getSortOrder() + "\"").append("}");
							bos.write(sb.toString().getBytes());
							bos.flush();
							bos.close();
						}
						
						
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				
				String coverName = episode.getMname()+".png";
				File f = new File(downloadPath+"/"+coverName);
				// Remembered even when the cover file already exists. The load thread starts only
				// when the file is missing.
				coverFile = downloadPath+"/"+coverName;
				if(!f.exists()){
					EpisodeLoadThread thread = new EpisodeLoadThread(this,episode);
					thread.start();
				}
				
			
			}

			currentIndex = index;
			dao.updateState(episode.getName(), episode.getMname(), 7);
			// Takes the text after the first '='. For "a?v=abc" this gives "abc". With no '=',
			// indexOf returns -1, so the substring starts at 0 and the whole URL is kept.
			String len = episode.getUrl().substring(episode.getUrl().indexOf("=") + 1);
			// URLs on the host matched here are fetched as a string, with "&apptype=android"
			// appended. All others go through buildParseUrl and a JSON array request.
			if (len.indexOf("sohu.com/") != -1) {
				String url = episode.getUrl() + "&apptype=android";
				Log.w("yang", url + "  thridUrl   ");
				CartoonApi.requestString(url, 
						new UrlResponseListener(this,episode,index), 
						new FetchErrorListener(this,episode));
				return;
			}
			String url = CartoonUtils.buildParseUrl(len);
			Log.w("yang", url + "   url.....");
			requestEpisodeUrl(url, episode, index);
		}
		return ;
	}

	@Override
	public void onDestroy() {
		if (receiversRegistered) {
			unregisterReceiver(this.pauseReceiver);
			unregisterReceiver(this.startReceiver);
			unregisterReceiver(this.deleteReceiver);
			receiversRegistered = false;
		}
		serviceRunning = false;
		looper.quit();
		super.onDestroy();
	}

	/**
	 * Only broadcasts to the finish receiver. The listener passes the episode's temp root as path
	 * and the comic's sourceUrl as mId.
	 */
	public final void broadcastFinished(String mname,int index,String path, String name,String mId) {
		Log.w("yang", path+"   send");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		bundle.putString("mname", mname);
		bundle.putString("path", path);
		bundle.putString("name", name);
		bundle.putString("mId",mId);
		intent.putExtras(bundle);
		intent.setAction(DownloadView.finishAction);
		sendBroadcast(intent);

	}

	/**
	 * Synchronized with prepareEpisode and pauseDownload, so index and currentIndex are not
	 * changed in between. Failures while preparing files are printed, and the download still goes
	 * ahead.
	 */
	public final synchronized void startDownload(int index) {
		DownloadTask downloadtask = null;
		Log.w("yang", "startDownload");
		try {
			Episode episode = (Episode) episodes.get(index);
			try {
				String downloadUrl = CartoonUtils.getPrefString(this, "setUrl",
						"set_url");
				String downloadTmpPath = dao.getTmpPath(episode.getName(),episode.getMname());
				// Resolves the temp root as prepareEpisode does, but does not store it in the
				// cache.
				if (TextUtils.isEmpty(downloadTmpPath)) {

					episode.setDownloadTmp(downloadUrl);
				} else {
					episode.setDownloadTmp(downloadTmpPath);
				}
			// These locals shadow the tmpPath and finishPath fields and come from the episode's
			// own root.
			String tmpPath = CartoonUtils.getDownloadPath("tmp", episode.getDownloadTmp());
			Log.w("yang", tmpPath + "    tmp..." + episode.getDownloadTmp());
			String finishPath = CartoonUtils.getDownloadPath("finish", episode.getDownloadTmp());
			File tmpFolder = new File(tmpPath);
			File finishFolder = new File(finishPath);
			if (!tmpFolder.exists())
				tmpFolder.mkdirs();
			if (!finishFolder.exists())
				finishFolder.mkdirs();
				// Named <mname>_<name>.tmp in the temp folder. An existing one is left as it is.
				File tmpFile = new File(tmpPath, episode.getMname() + "_"+ episode.getName() + ".tmp");
				File folder = new File( finishPath + episode.getMname());
					if (!folder.exists()){
						folder.mkdirs();
					}
							if(movie!=null){
								String path = movie.getId()+".png";
								if (cover != null) {
									BitmapUtil.saveBitmap(cover, finishPath + episode.getMname()+"/"+path);
									
								}
							}
					
				// Holds the download URL and currentEpisode's type as JSON. It is written only
				// when absent.
				File finfo = new File(tmpPath
						+ episode.getMname() + "_" + episode.getName()
						+ ".txt");
				
				
				if (!finfo.exists()) {
					finfo.createNewFile();
					OutputStream bos = new FileOutputStream(finfo);
					StringBuffer sb = new StringBuffer();
					sb.append("{").append("\"url\"")
							.append(":\"" + episode.getUrl() + "\",")
							.append("\"type\"")
							.append(":\"" + currentEpisode.getType() + "\"")
							.append("}");
					bos.write(sb.toString().getBytes());
					bos.flush();
					bos.close();

				}

				if (!tmpFile.exists())
					tmpFile.createNewFile();

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			downloadState = "start";
			currentIndex = index;
			// Cache state 0 is stored for the episode at index before its task is built.
			dao.updateState(((Episode) episodes.get(index))
					.getName(), ((Episode) episodes.get(index)).getMname(),
					0);
			if (currentEpisode != null) {
				Log.w("yang", currentEpisode.getUrl() + "url");
				String tmpPath = CartoonUtils.getDownloadPath("tmp",
						currentEpisode.getDownloadTmp());

				// The task file name is <mname>_<currentEpisode name>.<type>. For example, mname
				// "Foo", name "3" and type "mp4" give "Foo_3.mp4".
				downloadtask = new DownloadTask(this,
						currentEpisode.getUrl(),
						((Episode) episodes.get(index)).getMname()
								+ "_"
								+ currentEpisode
										.getName() + "."
								+ currentEpisode
										.getType(),
						tmpPath, listener, index,
						currentEpisode.getDownloadTmp());
				// drop an older task for the same file before registering the new one
				for (Iterator iterator = tasks.keySet().iterator(); iterator.hasNext();) {
					Integer key = (Integer) iterator.next();
					DownloadTask drop = (DownloadTask) tasks.get(key);
					if (drop.getFileName().equals(
							((Episode) episodes.get(index))
									.getMname()
									+ "_"
									+ currentEpisode
											.getName() + "."
									+ currentEpisode
											.getType())) {
						tasks.remove(key);
						break;
					}
				}
				tasks.put(index, downloadtask);
				
			} else {
				String downloadTmpPath_ = CartoonUtils
						.getPrefString(this, "setUrl",
								"set_url");

				downloadtask = new DownloadTask(this,
						currentEpisode.getUrl(),
						currentEpisode
								.getName()
								+ "."
								+ currentEpisode
										.getType(),
						CartoonUtils.getDownloadPath(
								"tmp", downloadTmpPath_),
						listener, index,
						currentEpisode.getDownloadTmp());

				tasks.put(index, downloadtask);
				
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} finally {
			if (currentEpisode != null && downloadtask != null) {
				// Runs only when a task was built. Each call creates a new cached thread pool.
				downloadtask.executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
			}
		}
	}

	/**
	 * Cancels the task whose file name matches the episode at index. If a download was running, it
	 * hands over to the first episode the cache still lists as downloading, unless that is this one.
	 */
	public final synchronized void pauseDownload(int index) {
		// Stays -1 when no task's file name matches, and then nothing is cancelled.
		int key = -1;
		for (Iterator iterator = tasks.keySet().iterator(); iterator.hasNext();) {

			Integer next = (Integer) iterator.next();
			DownloadTask drop = (DownloadTask) tasks.get(next);
			if (drop.getFileName().equals(
					((Episode) episodes.get(index)).getMname() + "_"
							+ currentEpisode.getName()
							+ "." + currentEpisode.getType())) {
				key = next;
				break;
			}
		}

		if (tasks.get(key) != null) {
			((DownloadTask) tasks.get(key)).onCancelled();
		}
		// Hands over only if a download was marked running. The search below matches on name and
		// mname like indexOfEpisode.
		if (downloadState.equals("start")
				|| downloadState.equals("all_start")) {
			Log.w("yang", "start   next  ");
			Episode ep = dao.findFirstDownloading();
			int next = 0;
			if (ep != null) {
				do {
					if (next >= episodes.size()) {
						next = -1;
						break;
					}
					if (((Episode) episodes.get(next))
							.getName().equals(
									ep.getName())
							&& ((Episode) episodes
									.get(next))
									.getMname()
									.equals(ep
											.getMname()))
						break;
					next++;
				} while (true);

				// Nothing is posted when the next episode is missing from the list or is the one
				// just paused.
				if (next != -1 && next != index) {
					Message message = new Message();
					message.what = 100006;
					message.arg1 = next;
					Log.w("yang", "come in..");
					currentIndex = next;
					handler.sendMessage(message);
				}
			}
		}
		// Set to "pause" in every case, even after a handover message has been sent.
		downloadState = "pause";
	}

	/**
	 * These three receivers are registered in handleStartIntent and unregistered in onDestroy.
	 */
	public BroadcastReceiver startReceiver = new AllStartReceiver(this);
	
	public BroadcastReceiver pauseReceiver = new PauseReceiver(this);
	public BroadcastReceiver deleteReceiver = new RemoveEpisodeReceiver(this);

	@Override
	public  IBinder onBind(Intent intent) {
		// Null makes the service start-only, so clients cannot bind to it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.w("yang", "onStartCommand.....");
		Message message = handler.obtainMessage();
		message.what = 0;
		message.obj = intent;
		handler.sendMessage(message);
		return Service.START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return true;
	}
}
