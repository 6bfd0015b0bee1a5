/*
 * Shows the space left on a storage path read through CartoonUtils.getPrefString, as a bar holding
 * the same fraction of the screen width and a formatted label. The constructor taking a tag string
 * also registers updateReceiver for UPDATE_ACTION on the given context, but only when the tag
 * equals "tag".
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selveto.cartoon.R;
import com.selveto.cartoon.util.CartoonUtils;

public class MemoryView extends FrameLayout {

	private Context context;
	TextView usageText;
	private ImageView usageBar;

	String usageString;

	public static String UPDATE_ACTION = "com.selveto.cartoon.ui.updatetextReceive";

	/**
	 * Built with this view; registered only by the tag constructor.
	 */
	public BroadcastReceiver updateReceiver = new MemorySpeedReceiver(this);

	public MemoryView(Context context, String tag) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.memory_layout, this);
		// tag must be non-null, as equals is called on it.
		if (tag.equals("tag")) {
			context.registerReceiver(updateReceiver, new IntentFilter(
					UPDATE_ACTION));
		}
		findViews();
		refreshUsage();
	}

	public MemoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.memory_layout, this);
		findViews();
		refreshUsage();
	}

	/**
	 * Inflates nothing and looks up no views, so usageText and usageBar stay null.
	 */
	public MemoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void findViews() {
		usageText = (TextView) findViewById(R.id.textview_usage);
		usageBar = (ImageView) findViewById(R.id.imageview_usagebar);
	}

	/**
	 * Sizes the usage bar and label from the space left on the storage.
	 */
	final void refreshUsage() {

		// The context must be an Activity for this lookup.
		float sc_width = CartoonUtils.getScreenWidth((Activity) context);
		ViewGroup.LayoutParams layoutParams = usageBar.getLayoutParams();

		if(CartoonUtils.isExternalStorageMounted()){
			String url = CartoonUtils.getPrefString(context, "setUrl", "set_url");
			long totalSpace = CartoonUtils.getTotalSpace(url);
			long availableSpace = CartoonUtils.getAvailableSpace(url);

			// A 720-pixel screen with 8 of 32 GB free gives a 180-pixel bar.
			layoutParams.width = (int) (sc_width * availableSpace / totalSpace);
			usageBar.setLayoutParams(layoutParams);

			usageString = String.format(context.getResources().getString(
					R.string.space_left), Formatter.formatFileSize(context,
						availableSpace));
			usageText.setText(usageString);

		}else{
			// Without external storage only a toast appears; the bar and label keep their last
			// values.
			Toast.makeText(context,"\u672a\u68c0\u6d4b\u5230\u60a8\u7684SD\u5361.", Toast.LENGTH_SHORT).show();
		}
		
	}

}
