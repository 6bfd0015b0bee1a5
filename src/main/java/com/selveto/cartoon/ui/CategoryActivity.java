/*
 * Shows one category's movie list. The channel Item arrives as the serializable "channel" extra.
 * Its value becomes the title, and a ChannelMovieListItemView built from it is added to the
 * category_items container. onCreate sets the layout, then runs findViewById and initView in that
 * order, because initView writes into the title view that findViewById looks up. The back button
 * finishes the screen, and pause and resume are reported to the analytics agent.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.view.ChannelMovieListItemView;
import com.umeng.analytics.MobclickAgent;

/**
 * 分类影片列表
 */
public class CategoryActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    private Bundle extras;
    private Item channel;
    private TextView titleView;

    @Override
    protected void findViewById() {
        titleView = (TextView) findViewById(R.id.model_title);
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_layout_back).setOnClickListener(this);

        intent = getIntent();
        extras = intent.getExtras();
        // Without extras nothing is added, so the screen keeps only its layout and the back
        // button.
        if (extras != null) {
            channel = (Item) extras.getSerializable("channel");
            titleView.setText(channel.getValue());
            ChannelMovieListItemView categoryView = new ChannelMovieListItemView(this, channel);
            ((LinearLayout) findViewById(R.id.category_items)).addView(categoryView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_layout);
        findViewById();
        initView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the timed session that the onResume call starts.
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }
}
