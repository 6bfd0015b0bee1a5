/*
 * Fragment that displays a comic's cover text in one TextView. newInstance stores the Comic as a
 * serializable argument, onCreate reads it back, and onCreateView sets info_cover's text from
 * getCover().
 */
package com.selveto.cartoon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;

public final class MovieInfoFragment extends Fragment {

	public static MovieInfoFragment newInstance(Comic movie) {
		MovieInfoFragment movieinfoFragment = new MovieInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable("movie", movie);
		movieinfoFragment.setArguments(args);
		return movieinfoFragment;
	}

	private Comic movie;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			movie = (Comic) args.getSerializable("movie");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_detail_movieinfo, null);
		TextView cover = (TextView) view.findViewById(R.id.info_cover);
		// movie is still null if the fragment was created without arguments, and this call then
		// throws.
		cover.setText(movie.getCover());
		return view;
	}
}
