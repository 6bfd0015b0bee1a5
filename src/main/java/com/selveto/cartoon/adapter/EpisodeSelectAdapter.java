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

/**
 * Episodes to pick from, matched by name. Locked ones are disabled with the lock background. Ones
 * in selectedEpisodes are disabled with the red background.
 */
public final class EpisodeSelectAdapter extends BaseAdapter {
	
	Context context;
	
	private List episodes;
	
	private List lockedEpisodes;
    
    public List selectedEpisodes;
	
	private LayoutInflater inflater;

    public EpisodeSelectAdapter(Context context, List episodes, List lockedEpisodes) {
    	this.selectedEpisodes = new ArrayList();
        this.context = context;
        this.episodes = episodes;
        this.lockedEpisodes = lockedEpisodes;
        
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Only the reference is replaced. Call refresh afterwards to redraw.
     */
    public final void setSelectedEpisodes(List list) {
        this.selectedEpisodes = list;
    }

    public final int getCount() {
        return episodes.size();
    }

    public final Object getItem(int paramInt) {
        return episodes.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @SuppressLint({"ResourceAsColor"})
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        EpisodeSelectHolder localItemViewHolder;
        View localView=null;
        if (paramView == null) {
            localView = inflater.inflate(R.layout.text_detail, null);
            localItemViewHolder = new EpisodeSelectHolder(this);
            localItemViewHolder.textView = ((TextView)localView);
            localView.setTag(localItemViewHolder);
        } else {
            localView = paramView;
            localItemViewHolder = (EpisodeSelectHolder)localView.getTag();
        }

        Episode localEpisode = (Episode)episodes.get(paramInt);
        String str = localEpisode.getName();
        localItemViewHolder.textView.setText(str);
        
        // Reset first, because a recycled cell may carry another episode's background and state.
        localItemViewHolder.textView.setBackgroundResource(R.drawable.btn_normal_shape);
        localItemViewHolder.textView.setEnabled(true);
        
        // Each non-matching entry re-enables the cell and the loop stops at the first match, so a
        // locked episode ends disabled.
        if (this.lockedEpisodes.size()>0) {
        
	        for (int i=0; i<lockedEpisodes.size(); i++) {
	        	
	        	Episode ep2 = (Episode)lockedEpisodes.get(i);
				
	        	if (ep2.getName().equals(str)) {
	        		localItemViewHolder.textView.setBackgroundResource(R.drawable.lock_shape);
	        	    localItemViewHolder.textView.setEnabled(false);
	        		break;
	        	} else {
	        		localItemViewHolder.textView.setBackgroundResource(R.drawable.btn_normal_shape);
	        		localItemViewHolder.textView.setEnabled(true);
	        	}
	        }
        
        }
        
        // This runs after the lock check, so an episode that is both locked and selected shows
        // red.
        if (this.selectedEpisodes.size()>0) {
        
	        for (int i=0; i<selectedEpisodes.size(); i++) {
	        	
	        	Episode ep2 = (Episode)selectedEpisodes.get(i);
				
	        	if (ep2.getName().equals(str)) {
	        		localItemViewHolder.textView.setBackgroundResource(R.drawable.btn_red_shape);
	        	    localItemViewHolder.textView.setEnabled(false);
	        	}
	        }
        
        }
        
        return localView;
    }
}
