/*
 * Reloads the index data through the activity whenever the pull list asks for a load.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.view.LoadCallback;

class IndexRefreshListener implements LoadCallback {
	final IndexActivity activity;
	IndexRefreshListener(IndexActivity activity){
		this.activity = activity;
	}
	public void load() {
		activity.loadData();
	}
}
