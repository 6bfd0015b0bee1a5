/*
 * Binds a list of rows to a list view, where each row is itself a list of Comic objects shown as a
 * header title above a nested MGridView. The header text and header click both come from the Item
 * returned by getLatest on the row's comics. The nested grid is filled by a GridAdapter with view
 * type 1. Taps on a grid cell go to a ComicItemClickListener built from the same row list, so a
 * grid position and a click position index the same list. Row views are recycled through a
 * CategoryHolder stored in the view tag.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.view.MGridView;

import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
    
    Context context;
    
    /**
     * Each element is cast to a List of Comic in getView, so any other element type fails with a
     * ClassCastException when that row is bound.
     */
    private List rows;
    
    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List rows) {
        this.context = context;
        this.rows = rows;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public final int getCount() {
        return rows.size();
    }

    public final Object getItem(int position) {
        return rows.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the XML root's layout params are not resolved
            // against the list.
            convertView = this.inflater.inflate(R.layout.category_grid_item, null);
            holder = new CategoryHolder(this);
            // The holder keeps these three lookups, and the tag set below is what the recycled
            // branch reads back.
            holder.container=((RelativeLayout)convertView.findViewById(R.id.category_container));
            holder.title=((TextView)convertView.findViewById(R.id.category_title));
            holder.grid=((MGridView)convertView.findViewById(R.id.category_grid));
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        List comics = (List)this.rows.get(position);
        Item category=null;
        
        // Only the last comic's getLatest value survives the loop, so the title and header click
        // follow the last comic. Rows are never empty: the parser leaves out empty categories.
        for (int i=0;i<comics.size();i++){
        	category=((Comic)comics.get(i)).getLatest();
        }
        holder.title.setText(category.getValue());
        // The transparent selector removes the grid's default press highlight.
        holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A new GridAdapter and new listeners are built on every bind, recycled rows included, so
        // the nested grid always shows the list for the current position.
        holder.grid.setAdapter(new GridAdapter(this.context,(List)this.rows.get(position), 1));
        holder.container.setOnClickListener(new CategoryClickListener(this,category, this.context));
        holder.grid.setOnItemClickListener(new ComicItemClickListener(this,(List)this.rows.get(position)));

        return convertView;
    }
}
