/*
 * Binds Episode names to TextView cells for picking episodes, marking each cell as normal, locked
 * or selected by comparing names against two lists. lockedEpisodes is fixed at construction.
 * selectedEpisodes can be replaced through setSelectedEpisodes or, being public, changed in place,
 * after which refresh rebinds the cells. Locked and selected cells are both disabled. The
 * selection check runs after the lock check, so a name in both lists ends with the selected
 * background.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeSelectAdapter extends BaseAdapter {
	
	Context context;
	
	private List episodes;
	
	/**
	 * Held by reference from the caller and matched against each cell by getName.
	 */
	private List lockedEpisodes;
    
    public List selectedEpisodes;
	
	private LayoutInflater inflater;

    public EpisodeSelectAdapter(Context context, List episodes, List lockedEpisodes) {
    	this.selectedEpisodes = new ArrayList();
        this.context = context;
        this.episodes = episodes;
        this.lockedEpisodes = lockedEpisodes;
        
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void setSelectedEpisodes(List selectedEpisodes) {
        this.selectedEpisodes = selectedEpisodes;
    }

    public final int getCount() {
        return episodes.size();
    }

    public final Object getItem(int position) {
        return episodes.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ResourceAsColor"})
    public final View getView(int position, View convertView, ViewGroup parent) {
        EpisodeSelectHolder holder;
        View view=null;
        if (convertView == null) {
            // The root of text_detail must be a TextView, since the inflated view is cast straight
            // to one.
            view = inflater.inflate(R.layout.text_detail, null);
            holder = new EpisodeSelectHolder(this);
            holder.textView = ((TextView)view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (EpisodeSelectHolder)view.getTag();
        }

        Episode episode = (Episode)episodes.get(position);
        String name = episode.getName();
        holder.textView.setText(name);
        
        // Reset first, because a recycled cell may carry another episode's background and state.
        holder.textView.setBackgroundResource(R.drawable.btn_normal_shape);
        holder.textView.setEnabled(true);
        
        // Each non-matching entry re-enables the cell and the loop stops at the first match, so a
        // locked episode ends disabled.
        if (this.lockedEpisodes.size()>0) {
        
	        for (int i=0; i<lockedEpisodes.size(); i++) {
	        	
	        	Episode locked = (Episode)lockedEpisodes.get(i);
				
	        	if (locked.getName().equals(name)) {
	        		holder.textView.setBackgroundResource(R.drawable.lock_shape);
	        	    holder.textView.setEnabled(false);
	        		break;
	        	} else {
	        		holder.textView.setBackgroundResource(R.drawable.btn_normal_shape);
	        		holder.textView.setEnabled(true);
	        	}
	        }
        
        }
        
        if (this.selectedEpisodes.size()>0) {
        
	        // Unlike the locked loop, this loop has no break, but every match sets the same red,
	        // disabled state, so duplicate entries change nothing.
	        for (int i=0; i<selectedEpisodes.size(); i++) {
	        	
	        	Episode selected = (Episode)selectedEpisodes.get(i);
				
	        	if (selected.getName().equals(name)) {
	        		holder.textView.setBackgroundResource(R.drawable.btn_red_shape);
	        	    holder.textView.setEnabled(false);
	        	}
	        }
        
        }
        
        return view;
    }
}
