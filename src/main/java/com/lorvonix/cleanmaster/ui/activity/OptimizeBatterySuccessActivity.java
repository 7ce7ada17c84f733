/*
 * Shows how many apps battery saving stopped, a number passed in through getLaunchIntent, and
 * offers three rows that lead to other tools. Every row tap first goes through ClickUtils, so a
 * quick repeat tap opens nothing, and then the screen matching the row's id is started.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * Result of battery saving: how many apps were stopped, and rows leading on to speed-up, WeChat
 * clean and the app manager.
 */
public class OptimizeBatterySuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read in init() with 0 as the default, so a launch that doesn't go through getLaunchIntent
     * shows 0.
     */
    private static final String EXTRA_APP_COUNT = "app_count";

    @BindView(R.id.tv_appCount)
    TextView tvAppCount;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.photo_speed)
    LinearLayout photo_speed;
    @BindView(R.id.wx_clean)
    LinearLayout wx_clean;
    @BindView(R.id.soft_manage)
    LinearLayout soft_manage;

    /**
     * @param appCount number of apps whose background processes were killed
     */
    public static Intent getLaunchIntent(Context context, int appCount) {
        Intent intent = new Intent(context, OptimizeBatterySuccessActivity.class);
        intent.putExtra(EXTRA_APP_COUNT, appCount);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optimize_battery_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setTitle(R.string.one_power_saving);
        titleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_000000));
        titleBar.setIvBack(R.drawable.title_left_next);
        setLightStatusBar();
        // The count is shown as bare digits with no unit, for example 5 for five apps stopped.
        tvAppCount.setText(String.valueOf(getIntent().getIntExtra(EXTRA_APP_COUNT, 0)));
        photo_speed.setOnClickListener(this);
        wx_clean.setOnClickListener(this);
        soft_manage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ClickUtils.isFastClick() returns true when the tap may go ahead, so false here means a
        // repeat tap to ignore.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Only the three rows registered in init() use this listener, and any other id would fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.photo_speed:
                startActivity(new Intent(this, SpeedActivity.class));
                break;
            case R.id.wx_clean:
                startActivity(QQOrWeiXinClearActivity.getLaunchIntent(this, 1));
                break;
            case R.id.soft_manage:
                startActivity(new Intent(this, AppManagerActivity.class));
                break;
        }
    }
}
