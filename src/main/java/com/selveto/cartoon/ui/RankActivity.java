/*
 * Shows the ranking list fetched from the server. onCreate shows loading dialog 0, then
 * findViewById binds the list and attaches an ErrorView as its empty view. initView wires the back
 * button, starts loadRanking and sets the item click listener. Requests and their results go
 * through RankResponseListener and RankErrorListener. Analytics pause and resume are reported with
 * the activity lifecycle.
 */
package com.selveto.cartoon.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.RankCategoryAdapter;
import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.view.ErrorView;
import com.selveto.cartoon.view.MListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行
 * 
 *
 */
public class RankActivity extends BaseActivity implements View.OnClickListener {
    
    MListView listView;
    RankCategoryAdapter adapter;
    List rankList;
    private ErrorView errorView;
    
    
    /**
     * Offline, it closes loading dialog 0 at once and shows a toast, so the dialog does not stay
     * open with no request running. Online, it leaves closing the dialog to the listeners.
     */
    final void loadRanking(){
        if (!CartoonUtils.isNetworkConnected(RankActivity.this)) {
            tryDismissDialog(0);
            DecodeApplication.showToast(this, getResources().getString(R.string.inerrnetenble));
        } else {
            CartoonApi.loadTop(new RankResponseListener(this),
                    new RankErrorListener(this));
        }
    }

    @Override
    protected void findViewById() {
        listView=(MListView) findViewById(R.id.listView);
        errorView = new ErrorView(RankActivity.this, new RankRefreshCallback(this));
        // ErrorView is shown while the list has no items, and its retry goes through
        // RankRefreshCallback. It has to sit in the list's parent to be shown.
        ((ViewGroup) listView.getParent()).addView(errorView);
        listView.setEmptyView(errorView);
    }

    @Override
    protected void initView() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        // The list starts empty before the first load.
        rankList=new ArrayList();
        loadRanking();  
        listView.setOnItemClickListener(new RankItemClickListener(this));
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBack:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank);
        // The dialog is shown before the views are bound, because initView already starts the
        // network load.
        showDialog(0);
        findViewById();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
