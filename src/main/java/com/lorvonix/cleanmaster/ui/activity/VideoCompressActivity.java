/*
 * Shows two tabs over a ViewPager whose pages come from VideoCompressPagerAdapter. The same title
 * array labels the tabs and is passed to the adapter.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.VideoCompressPagerAdapter;
import com.lorvonix.cleanmaster.view.TitleBar;

public class VideoCompressActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.xTablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The order of this array sets the tab labels, and the same array is handed to the pager
     * adapter.
     */
    private String[] titles = {"可压缩", "已压缩"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_compress;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because this screen only wires the tabs to the pages.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Tabs are added and labelled first. setupWithViewPager runs last, after the adapter is
        // set, so it links the tabs to a pager that already has its pages.
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(titles[i]);
        }
        VideoCompressPagerAdapter pagerAdapter = new VideoCompressPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }
}
