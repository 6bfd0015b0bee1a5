/*
 * Shows the channel screen. A fixed list of five channel Items feeds a ChannelPagerAdapter, whose
 * pages sit in a JazzyViewPager with the standard transition, and a TabPageIndicator bound to that
 * pager shows the tabs. onCreate sets the layout, runs findViewById to look up the pager,
 * indicator and title, then runs initView to fill them. Page changes go to a ChannelPageListener
 * that is given this activity. onResume asks the adapter to recycle the page at currentPage before
 * the superclass resumes.
 */
package com.selveto.cartoon.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.adapter.ChannelPagerAdapter;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.widgets.TabPageIndicator;
import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;
import com.selveto.cartoon.widgets.jazzviewpager.TransitionEffect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity {

    int currentPage = 0;
    private TabPageIndicator tabIndicator;
    ChannelPagerAdapter pagerAdapter;
    private TextView titleView;
    private JazzyViewPager viewPager;
    private List channelList;


    @Override
    protected void findViewById() {
        viewPager = (JazzyViewPager) findViewById(R.id.pager);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
        titleView = (TextView) findViewById(R.id.movie_header).findViewById(R.id.home_title_view);
    }

    @Override
    protected void initView() {
        titleView.setText(getResources().getString(R.string.label_channel));
        channelList = new ArrayList();

        Item i1 = new Item("1", "日本");
        Item i2 = new Item("2", "国产");
        Item i3 = new Item("3", "欧美");
        Item i4 = new Item("4", "港台");
        Item i5 = new Item("5", "更多");

        // Tabs follow insertion order, not id order: ids 2, 1, 4, 3, then 5.
        channelList.add(i2);
         channelList.add(i1);
        channelList.add(i4);
        channelList.add(i3);

        channelList.add(i5);


        pagerAdapter = new ChannelPagerAdapter(this, channelList);


        viewPager.setTransitionEffect(TransitionEffect.Standard);
        viewPager.setAdapter(pagerAdapter);
        viewPager.applyTransition();

        tabIndicator.setViewPager(viewPager);
        // The page listener is set on the indicator, which is bound to the pager on the line
        // above.
        tabIndicator.setOnPageChangeListener(new ChannelPageListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_layout);
        findViewById();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计时长
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // The null check keeps the recycle call from running when no adapter has been built.
        if (pagerAdapter != null) {
            pagerAdapter.recycleItem(currentPage);
        }
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }
}
