/*
 * Opens CategoryActivity for one category when a CategoryAdapter row header is tapped, sending the
 * category Item as a Serializable extra.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.ui.CategoryActivity;

final class CategoryClickListener implements View.OnClickListener {
	final CategoryAdapter owner;
    private Item channel;
    
    Context context;
    
    public CategoryClickListener(CategoryAdapter owner, Item channel, Context context) {
    	this.owner=owner;
        this.channel = channel;
        this.context = context;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(context, CategoryActivity.class);
        Bundle bundle = new Bundle();
        // Because putSerializable is used, Item must implement Serializable. The receiving
        // activity has to read the same "channel" key.
        bundle.putSerializable("channel", this.channel);
        intent.putExtras(bundle);
        // The context is the one CategoryAdapter was built with. No new-task flag is set, so that
        // context is expected to be an Activity.
        context.startActivity(intent);
    }
}
