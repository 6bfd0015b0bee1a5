/*
 * A list of episodes being downloaded, with an edit mode for choosing and deleting entries. The
 * list constructor requires a DownloadOperateActivity context, registers five broadcast receivers
 * on it, then builds the list, showing the empty view when there are no episodes. toggleEditMode
 * and deleteSelected share the static editMode and selectedCount with other classes. Deleting
 * broadcasts a delete request for each chosen episode and removes its .tmp and .txt files.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.DownloadAdapter;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.ui.DownloadOperateActivity;
import com.selveto.cartoon.util.CartoonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadView extends LinearLayout {

	Context context;

	public DownloadAdapter adapter;
	private RelativeLayout emptyView;

	public boolean allSelected = false;

	// Empty until the list constructor hands its episodes in.
	List episodes = new ArrayList();
	/**
	 * Static, so it is shared by every instance; deleteSelected acts only when it is above 0 and
	 * always resets it to 0.
	 */
	public static int selectedCount = 0;
	public static boolean selectable = false, editMode = false;

	public DownloadOperateActivity operateActivity;

	public DownloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.fragment_downloading, this);

		setupList();
	}

	/**
	 * Receivers go onto this context, so unregistering must use the same context.
	 */
	public DownloadView(Context context, List episodes) {
		super(context);

		this.context = context;
		this.episodes = episodes;
		this.operateActivity = (DownloadOperateActivity) context;
		this.allSelected = false;
		database = DownloadCache.getInstance(context);

		LayoutInflater.from(context).inflate(R.layout.fragment_downloading, this);

		// The receiver fields are initialized before this body runs, so each object exists when it
		// is registered.
		context.registerReceiver(editReceiver,
				new IntentFilter(editAction));
		context.registerReceiver(resolveReceiver,
				new IntentFilter(resolveAction));
		context.registerReceiver(stateReceiver,
				new IntentFilter(updateAction));
		context.registerReceiver(finishReceiver,
				new IntentFilter(finishAction));
		context.registerReceiver(errorReceiver,
				new IntentFilter(errorAction));
		

		setupList();

	}

	public static String editAction = "com.selveto.cartoon.ui.editreceive";
	public static String resolveAction = "com.selveto.cartoon.ui.resolvereceive";
	public static String startAction = "com.selveto.cartoon.ui.startreceive";
	public static String pauseAction = "com.selveto.cartoon.ui.pausereceive";
	public static String updateAction = "com.selveto.cartoon.ui.updateReceive";
	public static String finishAction = "com.selveto.cartoon.ui.finishReceive";
	public static String errorAction = "com.selveto.cartoon.ui.errorReceive";

	public BroadcastReceiver editReceiver = new DownloadRefreshReceiver(this);

	public BroadcastReceiver resolveReceiver = new DownloadResolveReceiver(this);
	
	public BroadcastReceiver errorReceiver = new DownloadErrorReceiver(this);
	
	public BroadcastReceiver finishReceiver = new DownloadCompleteReceiver(this);
	
	public BroadcastReceiver stateReceiver = new DownloadProgressReceiver(this);

	private MListView listView;
	String resolveText;
	int resolvePercent;
	int resolveState;
	int resolvePosition;

	boolean active = true;

	int downloadPosition = -1;
	DownloadCache database = null;

	Handler refreshHandler = new DownloadHandler(this);

	private void setupList() {
		
		listView = (MListView) findViewById(R.id.down_list);

		// With an empty list no adapter is made and it stays null, which toggleEditMode checks
		// before redrawing.
		if (episodes.size() > 0) {
			adapter = new DownloadAdapter(this.context, episodes);
			listView.setAdapter(adapter);
			adapter.setListView(listView);
		} else {
			this.emptyView = (RelativeLayout) findViewById(R.id.empty_view);
			this.emptyView.setVisibility(View.VISIBLE);
		}
		listView.setOnItemClickListener(new DownloadItemClickListener(this));
	}

	/**
	 * Clears every choice, then flips allSelected, which serves here as the edit-mode on/off
	 * state; editMode and the edit bar follow it, and the bar is only touched when an adapter
	 * exists.
	 */
	final void toggleEditMode() {
		for (int i = 0; i < episodes.size(); i++) {
			((Episode) episodes.get(i)).setChoice(false);
		}
		if (allSelected) {
			allSelected = false;
		} else {
			allSelected = true;
		}
		if (allSelected) {
			editMode = true;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				DownloadOperateActivity.editBar.setVisibility(View.VISIBLE);
			}
		} else {
			editMode = false;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				DownloadOperateActivity.editBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Splits episodes by their choice flag; the list is replaced and message 0 sent only when
	 * selectedCount is above 0.
	 */
	final void deleteSelected() {
		Log.w("zhou", "del");
		List remaining = new ArrayList();
		List removed = new ArrayList();
		for (int i = 0; i < episodes.size(); i++) {
			if (!((Episode) episodes.get(i)).isChoice()) {
				remaining.add((Episode) episodes.get(i));
			} else {
				removed.add((Episode) episodes.get(i));
			}
		}
		if (selectedCount > 0) {
			episodes = remaining;
			refreshHandler.sendEmptyMessage(0);
			for (int i = 0; i < removed.size(); i++) {
				Episode episode = (Episode) removed.get(i);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("ep", episode);
				intent.putExtras(bundle);
				intent.setAction(DownloadService.deleteAction);
				context.sendBroadcast(intent);
				// An episode with no temp folder takes the "setUrl" preference, defaulting to
				// "set_url".
				if (TextUtils.isEmpty(episode.getDownloadTmp())) {
					episode.setDownloadTmp(CartoonUtils.getPrefString(context, "setUrl", "set_url"));
				}
				String dir = CartoonUtils.getDownloadPath("tmp", episode.getDownloadTmp());
				// Temp files are named "<mname>_<name>": mname "A" and name "5" give A_5.tmp and
				// A_5.txt.
				String tmpPath = dir + episode.getMname() + "_" + episode.getName() + ".tmp";
				File tmpFile = new File(tmpPath);
				if (tmpFile.exists()) {
					deleteFile(tmpFile, i);
				}
				String txtPath = dir + episode.getMname() + "_" + episode.getName() + ".txt";
				File txtFile = new File(txtPath);
				if (txtFile.exists()) {
					deleteFile(txtFile, i);
				}
			}
		}
		selectedCount = 0;
	}

	/**
	 * Deletes depth-first, so each folder's children are removed before the folder itself.
	 */
	public final void deleteFile(File file, int position) {

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i], position);
				files[i].delete();
			}
			file.delete();
		} else {
			file.delete();
		}

	}
}
