package com.lorvonix.cleanmaster.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One-click cool-down: shows the battery state handed over by PhoneColdActivity, then stops the
 * background processes of the recently used apps one by one and reports how many were stopped.
 */
public class OneClickCoolDownActivity extends BaseActivity {

    private static final String EXTRA_CHARGING = "charging";
    private static final String EXTRA_CELL_NUMBER = "cell_number";

    private TextView tvCoolCount;
    private View llCooling;
    private TextView tvCoolResult;

    /**
     * @param isCharging true while the battery is charging or full
     * @param cellNumber battery level in percent, -1 when unknown
     */
    public static Intent getLaunchIntent(Context context, boolean isCharging, int cellNumber) {
        Intent intent = new Intent(context, OneClickCoolDownActivity.class);
        intent.putExtra(EXTRA_CHARGING, isCharging);
        intent.putExtra(EXTRA_CELL_NUMBER, cellNumber);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_click_cool_down;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.phone_cool_down);
        titleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_000000));
        setLightStatusBar();
        tvCoolCount = findViewById(R.id.tv_cool_count);
        llCooling = findViewById(R.id.ll_cooling);
        tvCoolResult = findViewById(R.id.tv_cool_result);

        boolean isCharging = getIntent().getBooleanExtra(EXTRA_CHARGING, false);
        int cellNumber = getIntent().getIntExtra(EXTRA_CELL_NUMBER, -1);
        String level = cellNumber < 0 ? "电量未知" : "电量" + cellNumber + "%";
        ((TextView) findViewById(R.id.tv_cell_state)).setText(level + (isCharging ? "，正在充电" : "，未充电"));
        // Charging warms the phone, so the user is told to unplug it.
        findViewById(R.id.tv_charge_tip).setVisibility(isCharging ? View.VISIBLE : View.GONE);
        coolDown(AppUtil.getTopPackage(this));
    }

    /**
     * Stops one app every 30 ms, counting down the apps left, then shows the result.
     */
    private void coolDown(List<AppInfo> appInfoList) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int total = appInfoList.size();
        tvCoolCount.setText(String.valueOf(total));
        Flowable.intervalRange(0, total, 0, 30, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnNext(index -> {
                    activityManager.killBackgroundProcesses(appInfoList.get(index.intValue()).getPackageName());
                    tvCoolCount.setText(String.valueOf(total - index - 1));
                })
                .doOnComplete(() -> {
                    llCooling.setVisibility(View.GONE);
                    tvCoolResult.setVisibility(View.VISIBLE);
                    tvCoolResult.setText("降温完成，已关闭" + total + "个应用");
                })
                .subscribe();
    }
}
