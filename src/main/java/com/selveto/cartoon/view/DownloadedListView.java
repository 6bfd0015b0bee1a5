/*
 * Shows the comics whose downloads have finished, gathered from the finish folder of every storage
 * volume. It also holds the state the nearby listeners share: the comic list, its adapter, the
 * download cache, and the static edit mode and selection count. The constructor inflates the
 * layout, registers the edit-finish and update-finish receivers, wires item taps and then scans
 * the disk. The scan hands the list to UpdateHandler, which builds the adapter on the handler's
 * thread. Selection is kept in each comic's favorite flag, which the listeners set, count and
 * clear.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.FileListAdapter;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.util.CartoonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DownloadedListView extends RelativeLayout {
    /**
     * These are the broadcast actions this view listens for. The first toggles edit mode through
     * EditFinishReceiver, and the second adds a newly finished comic through UpdateFinishReceiver.
     */
    public static String EDIT_FINISH_ACTION = "com.selveto.cartoon.ui.editfinishreceive";
    public static String UPDATE_FINISH_ACTION = "com.selveto.cartoon.ui.updatefinishreceive";
    /**
     * Static, so it is shared by every instance and by the listeners. The constructor resets it to
     * false.
     */
    public static boolean editMode = false;
    private List folders;
    public FileListAdapter adapter;
    Context context;
    DownloadCache dbHelper;
    /**
     * True means the next select-all tap selects every item. SelectAllClickListener flips it on
     * each tap.
     */
    boolean allSelected = true;
    public BroadcastReceiver editFinishReceiver = new EditFinishReceiver(this);
    public BroadcastReceiver updateFinishReceiver = new UpdateFinishReceiver(this);
    /**
     * Comics in display order. Listeners replace or change this list directly, and adapters are
     * built over this same list.
     */
    List items = new ArrayList();
    MListView listView;
    /**
     * The number of comics whose favorite flag was set by taps or select-all. DeleteClickListener
     * deletes only while it is above zero, then resets it.
     */
    public static int selectedCount = 0;
    /**
     * The Handler is created while the view is being constructed, so scan results are applied on
     * the looper of the constructing thread.
     */
    private Handler updateHandler = new UpdateHandler(this);

    public DownloadedListView(Context context) {
        super(context);
        this.context = context;
        this.dbHelper = DownloadCache.getInstance(context);
        LayoutInflater.from(context).inflate(R.layout.downloaded_listview, this);
        // Reset here because the flag is static and can still hold the state left by an earlier
        // view.
        editMode = false;
        context.registerReceiver(this.editFinishReceiver, new IntentFilter(EDIT_FINISH_ACTION));
        context.registerReceiver(this.updateFinishReceiver, new IntentFilter(UPDATE_FINISH_ACTION));
        this.listView = (MListView) findViewById(R.id.downloadedItemList);
        this.listView.setOnItemClickListener(new DownloadedItemClickListener(this));
        // Runs synchronously in the constructor, so the disk scan and the info.json reads finish
        // before the constructor returns.
        loadLocalItems();
    }

    private void loadLocalItems() {

        this.folders = CartoonUtils.getStorageVolumes(this.context);
        for (int h = 0; h < this.folders.size(); h++) {
            String downloadPath = CartoonUtils.getDownloadPath("finish", ((Label) this.folders.get(h)).getLabel());
            if (new File(downloadPath).exists()) {
                File[] files = CartoonUtils.listFilesIn(downloadPath);
                // Each subfolder, named by the comic id, becomes one entry. For example, folder
                // abc under downloadPath P gets chapter folder P + abc/ and cover path P +
                // abc/abc.png.
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        String info = downloadPath + files[i].getName() + "/info.json";
                        String subFolder = downloadPath + files[i].getName() + "/";
                        List chapters = new ArrayList();
                        // Only folders for which countNonImageFiles reports at least one file are
                        // listed.
                        if (CartoonUtils.countNonImageFiles(subFolder) > 0) {
                            Comic comic = new Comic();
                            comic.setId(files[i].getName());
                            comic.setDescription(subFolder + files[i].getName() + ".png");
                            chapters.add(subFolder);
                            comic.setChapters(chapters);
                            StringBuffer sb = new StringBuffer();
                            // A missing or unreadable info.json leaves the comic with only its id,
                            // cover and chapter, and it is still listed.
                            try {
                                File filename = new File(info);
                                if (filename.exists()) {
                                    InputStream instream = new FileInputStream(filename);
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(instream, "utf-8"));
                                    String line = "";
                                    while ((line = reader.readLine()) != null) {
                                        sb.append(line);
                                    }

                                    try {
                                        // If id, from or fromIcon is missing, getString throws
                                        // before any setter runs, so none of the three fields are
                                        // set.
                                        JSONObject s = new JSONObject(sb.toString());
                                        String id = s.getString("id");
                                        String tag = s.getString("from");
                                        String cover = s.getString("fromIcon");
                                        comic.setAuthor(id);
                                        comic.setUpdateTime(tag);
                                        comic.setSubtitle(cover);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    instream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Merge chapters of a comic found in several folders into one entry
                            if (items.size() > 0) {
                                // A matching entry (abc on two volumes, for example) gets this
                                // folder appended, is moved to the end and takes the new comic's
                                // place. The info.json fields just read are dropped.
                                for (int j = 0; j < items.size(); j++) {
                                    Comic listed = (Comic) items.get(j);
                                    if (listed.getId().equals(comic.getId())) {
                                        listed.getChapters().add(subFolder);
                                        items.remove(j);
                                        comic = listed;
                                        break;
                                    }
                                }
                            }

                            items.add(comic);
                        }
                    }
                    // Sent once per volume whose listing is non-empty, so the adapter can be
                    // rebuilt several times. Each rebuild uses the whole current list.
                    this.updateHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Deletes a file or a directory tree depth first, children before the parent, because a
     * non-empty directory cannot be removed. position is only passed down.
     */
    final void deleteFile(File file, int position) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteFile(child, position);
                child.delete();
            }
            file.delete();
        } else {
            file.delete();
        }
    }
}
