/*
 * Pages through a list of drawable resource ids as guide screens, each inflated from
 * guide_image_layout. Page 0 hides the action button. Page 1 shows a share button wired to
 * DialogClickListener. Page 2 shows a button wired to TabCutClickListener plus an underlined
 * disclaimer link wired to DisclaimerClickListener, and later pages keep the layout's default
 * button state. Those listeners reach back through the package-private context field. Pages are
 * added to the ViewPager in instantiateItem and removed in destroyItem.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.widgets.jazzviewpager.OutlineContainer;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
	
	/**
	 * Each element is an Integer drawable resource id and is unboxed in instantiateItem.
	 */
	private List images;
	
	private LayoutInflater inflater;

	Context context;

	public GuidePagerAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The container must be a ViewPager, and the object must be the View returned by
	 * instantiateItem.
	 */
	public final void destroyItem(View container, int position,
			Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public final int getCount() {
		return images.size();
	}

	public final Object instantiateItem(View container, int position) {
		View view = inflater.inflate(R.layout.guide_image_layout, null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.id_guide_image);
		ImageButton button = (ImageButton) view
				.findViewById(R.id.id_guide_tab_cut);
		LinearLayout disclaimerContainer = (LinearLayout) view.findViewById(
				R.id.id_guide_disclaimer_container);
		TextView disclaimer = (TextView) view.findViewById(
				R.id.id_guide_disclaimer);
		imageView.setImageResource(((Integer) this.images.get(position))
				.intValue());

		switch (position) {
		case 0:
			button.setVisibility(View.GONE);
			break;
        case 1:
        	button.setVisibility(View.VISIBLE);
        	button.setImageResource(R.drawable.btn_dialog_share);
        	
        	button.setOnClickListener(new DialogClickListener(this));
        	break;
		case 2:
			button.setVisibility(View.VISIBLE);
			button.setImageResource(R.drawable.btn_dialog);
			button.setTag(Integer.valueOf(position));
			button.setOnClickListener(new TabCutClickListener(this));
			disclaimerContainer.setVisibility(View.VISIBLE);
			// Underlines the link. setFlags replaces every other paint flag.
			disclaimer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			disclaimer.setOnClickListener(new DisclaimerClickListener(this));
			break;
		default:
			break;
		}
		((ViewPager) container).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return view;
	}

	public final boolean isViewFromObject(View view, Object object) {
		boolean match = true;
		// When the page sits inside an OutlineContainer, its first child is compared with the
		// object; otherwise the view itself is compared.
		if ((view instanceof OutlineContainer)) {
			match = ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			match = view == object;
		}
		return match;
	}
}
