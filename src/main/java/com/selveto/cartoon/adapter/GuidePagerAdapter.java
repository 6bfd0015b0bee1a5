package com.selveto.cartoon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.widgets.jazzviewpager.OutlineContainer;

import java.util.List;

/**
 * Guide pages, one per drawable resource id in the list. Page 0 hides the button, page 1 shares,
 * and page 2 leaves the guide and shows the disclaimer link.
 */
public final class GuidePagerAdapter extends PagerAdapter {
	
	private List images;
	
	private LayoutInflater inflater;

	Context context;

	public GuidePagerAdapter(Context paramContext, List paramList) {
		this.context = paramContext;
		images = paramList;
		inflater = (LayoutInflater) paramContext
				.getSystemService(paramContext.LAYOUT_INFLATER_SERVICE);
	}

	public final void destroyItem(View paramView, int paramInt,
			Object paramObject) {
		((ViewPager) paramView).removeView((View) paramObject);
	}

	public final int getCount() {
		return images.size();
	}

	public final Object instantiateItem(View paramView, int paramInt) {
		View localView = inflater.inflate(R.layout.guide_image_layout, null);
		ImageView imageView = (ImageView) localView
				.findViewById(R.id.id_guide_image);
		ImageButton button = (ImageButton) localView
				.findViewById(R.id.id_guide_tab_cut);
		LinearLayout disclaimerContainer = (LinearLayout) localView.findViewById(
				R.id.id_guide_disclaimer_container);
		TextView disclaimer = (TextView) localView.findViewById(
				R.id.id_guide_disclaimer);
		// Entries must be Integer resource ids, because any other type fails this cast.
		imageView.setImageResource(((Integer) this.images.get(paramInt))
				.intValue());

		switch (paramInt) {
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
			button.setTag(Integer.valueOf(paramInt));
			button.setOnClickListener(new TabCutClickListener(this));
			disclaimerContainer.setVisibility(View.VISIBLE);
			// 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the link. setFlags replaces every
			// other paint flag.
			disclaimer.getPaint().setFlags(8);
			disclaimer.setOnClickListener(new DisclaimerClickListener(this));
			break;
		// Pages from index 3 on keep the button exactly as inflated.
		default:
			break;
		}
		((ViewPager) paramView).addView(localView, -1, -2);
		return localView;
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		boolean m = true;
		if ((paramView instanceof OutlineContainer)) {
			m = ((OutlineContainer) paramView).getChildAt(0) == paramObject;
		} else {
			m = paramView == paramObject;
		}
		return m;
	}
}
