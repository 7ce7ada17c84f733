/*
 * Shows a titled vertical list of the apps returned by AppUtil.getTopPackage. The list is read
 * once in init, its size is put in front of the title text, and it is handed to a
 * RunAppManagerAdapter that draws each entry with the item_run_app_manager row layout.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.RunAppManagerAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.List;

public class RunAppManagerActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    List<AppInfo> appInfoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_app_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        appInfoList = AppUtil.getTopPackage(this);
        // The title count and the adapter both use the same list, so they agree at start; three
        // entries give a title that begins with 3.
        titlebar.setTitle(appInfoList.size() + "个正在运行的应用");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        setLightStatusBar();
        recyclerview.setAdapter(new RunAppManagerAdapter(RunAppManagerActivity.this, R.layout.item_run_app_manager, appInfoList));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter object is created for this screen.
        return null;
    }
}
