/*
 * Lists storage partitions as rows, each built from a Label whose code is shown as the name and
 * whose label is used as the partition path. Each row gets a check mark when its path matches the
 * saved setUrl preference, a bar sized by the share of free space, and the free amount as
 * formatted text. The context must be an Activity, since getView casts it to read the screen
 * width.
 */
package com.selveto.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.List;

/**
 * 存储分区及剩余容量
 */
public final class CacheSizeAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Label items; getView casts each one to Label, so any other element type fails with
	 * ClassCastException.
	 */
	private List items;

	public CacheSizeAdapter(Context context, List infos) {
		this.context = context;
		this.items = infos;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 初始化分区视图
	 *
	 * @return View 相应的视图
	 */
	public final View getView(int position, View view,
			ViewGroup parent) {
		CacheViewHolder holder = null;

		// Views are inflated only when the list offers no recycled view; a recycled view brings
		// its CacheViewHolder back through its tag, so the findViewById lookups run once per
		// inflated view.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_setting_cache, null);
			holder = new CacheViewHolder(this);
			holder.name = (TextView) view.findViewById(R.id.rom_name);
			holder.check = (ImageView) view.findViewById(R.id.rom_check);
			holder.size = (TextView) view.findViewById(R.id.rom_size);
			holder.bar = (ImageView) view.findViewById(R.id.rom_bar);
			view.setTag(holder);
		} else {
			holder = (CacheViewHolder) view.getTag();
		}

		if (items.size() > 0) {
			holder.name.setText(((Label)items.get(position)).getCode());
			
			String path = ((Label)items.get(position)).getLabel();
			String url = CartoonUtils.getPrefString(this.context, "setUrl", "set_url");
			// The check mark is VISIBLE only for the partition whose path equals the stored "setUrl"
			// preference; otherwise it is GONE.
			if (url.equals(path)) {
				holder.check.setVisibility(View.VISIBLE);
			}else{
				holder.check.setVisibility(View.GONE);
			}

			float width = CartoonUtils
					.getScreenWidth((Activity) this.context);

			ViewGroup.LayoutParams lParams = holder.bar.getLayoutParams();
			long total = CartoonUtils.getTotalSpace(path);
			long available = CartoonUtils.getAvailableSpace(path);
			// Bar width is 80% of the screen width scaled by the free fraction: 1080 px wide with
			// 16 GB free of 32 GB gives (1080 × 16e9 × 0.8 − 10) / 32e9 ≈ 432 px.
			lParams.width = (int) ((width * available * 0.80 - 10) / total);
			holder.bar.setLayoutParams(lParams);

			// 设置sdcard空间描述文件
			String text = String.format(
					this.context.getResources().getString(
							R.string.partition_based_storage),
					Formatter.formatFileSize(this.context, available));
			holder.size.setText(text);
			
		}else{
			Toast.makeText(this.context, "未检测到您的SD卡.", Toast.LENGTH_SHORT).show();
		}
		return view;
	}
}
