/*
 * Opens DetailActivity when a comic cell in a CategoryAdapter row grid is tapped. The comic's
 * getAuthor value is sent as the "id" string extra, and the activity is launched through the
 * owning adapter's context.
 */
package com.selveto.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DetailActivity;

import java.util.List;

final class ComicItemClickListener implements AdapterView.OnItemClickListener {
	final  CategoryAdapter owner;
    private List comics;

    public ComicItemClickListener(CategoryAdapter owner, List comics) {
        this.owner = owner;
        this.comics = comics;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Logs, at warn level, the same value that is about to be sent.
        Log.w("jordan", ((Comic)comics.get(position)).getAuthor()+"   id");
        // The "id" extra carries getAuthor. position indexes this list, so it must be the same
        // list the row's GridAdapter shows.
        bundle.putString("id", ((Comic)comics.get(position)).getAuthor());
        intent.setClass(owner.context, DetailActivity.class);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }

}
