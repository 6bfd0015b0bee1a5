/*
 * Share button on the second guide page. It builds a ShareHelper from the owning
 * GuidePagerAdapter's context, using the dialog_share_body string and empty strings for the other
 * three arguments, then calls share.
 */
package com.selveto.cartoon.adapter;

import android.view.View;

import com.selveto.cartoon.R;
import com.selveto.cartoon.util.ShareHelper;

final class DialogClickListener implements View.OnClickListener {
	final GuidePagerAdapter owner;
	
	DialogClickListener(GuidePagerAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
        ShareHelper sh=new ShareHelper(owner.context, owner.context.getResources().getString(R.string.dialog_share_body),"","","");
        sh.share();
	}
}
