package com.selveto.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.ui.CategoryActivity;

/**
 * Opens CategoryActivity for the row's Item, passed as a Serializable extra. Item must therefore
 * implement Serializable.
 */
final class CategoryClickListener implements View.OnClickListener {
	final CategoryAdapter owner;
    private Item channel;
    
    Context context;
    
    public CategoryClickListener(CategoryAdapter owner, Item paramItem, Context paramContext) {
    	this.owner=owner;
        this.channel = paramItem;
        this.context = paramContext;
    }

    public final void onClick(View paramView) {
        Intent paramActivity = new Intent();
        paramActivity.setClass(context, CategoryActivity.class);
        Bundle localBundle = new Bundle();
        // The key "channel" must match the key the receiving screen reads.
        localBundle.putSerializable("channel", this.channel);
        paramActivity.putExtras(localBundle);
        context.startActivity(paramActivity);
    }
}
