package com.selveto.cartoon.adapter;

import android.content.Context;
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

/**
 * Each row is a List of Comic shown as a titled grid. The row title and the header click target
 * come from the row's comics.
 */
public final class CategoryAdapter extends BaseAdapter {
    
    Context context;
    
    private List rows;
    
    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List rows) {
        this.context = context;
        this.rows = rows;
        inflater = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE));
    }

    public final int getCount() {
        return rows.size();
    }

    public final Object getItem(int paramInt) {
        return rows.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        CategoryHolder holder;
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.category_grid_item, null);
            holder = new CategoryHolder(this);
            holder.container=((RelativeLayout)paramView.findViewById(R.id.category_container));
            holder.title=((TextView)paramView.findViewById(R.id.category_title));
            holder.grid=((MGridView)paramView.findViewById(R.id.category_grid));
            paramView.setTag(holder);
        } else {
            holder = (CategoryHolder) paramView.getTag();
        }

        List localList = (List)this.rows.get(paramInt);
        Item localItem=null;
        
        // Only the last comic's getLatest value survives the loop, so the title and header click
        // follow the last comic. Rows are never empty: the parser leaves out empty categories.
        for (int i=0;i<localList.size();i++){
        	localItem=((Comic)localList.get(i)).getLatest();
        }
        holder.title.setText(localItem.getValue());
        // A transparent selector removes the grid's press highlight.
        holder.grid.setSelector(new ColorDrawable(0));
        // A new style-1 GridAdapter is built on every bind, from the same row list the item
        // listener uses.
        holder.grid.setAdapter(new GridAdapter(this.context,(List)this.rows.get(paramInt), 1));
        holder.container.setOnClickListener(new CategoryClickListener(this,localItem, this.context));
        holder.grid.setOnItemClickListener(new ComicItemClickListener(this,(List)this.rows.get(paramInt)));

        return paramView;
    }
}
