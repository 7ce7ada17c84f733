/*
 * Screen with two tabs backed by FileAppPagerAdapter pages in a ViewPager, using the two labels in
 * titles. init adds one tab per title and labels it. It then gives the ViewPager the adapter,
 * built from the same titles array, and links the tab layout to the pager.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.FileAppPagerAdapter;
import com.lorvonix.cleanmaster.view.TitleBar;

public class FileAppActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.xTablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] titles = new String[]{"个人安装", "系统安装"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_app;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // One tab is added per title, so the tab count and the adapter's title array always agree.
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < titles.length; i++) {
            tablayout.getTabAt(i).setText(titles[i]);
        }

        // The same titles array goes to the adapter, which keeps the pages in the same order as
        // the tab labels.
        FileAppPagerAdapter adapter = new FileAppPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        // Linked after the adapter is set, so the tab layout can see the pager's pages.
        tablayout.setupWithViewPager(viewpager);
    }
}
