/*
 * Shows a phone cool-down screen. init styles the title bar, starts a scan-line sweep whose end
 * swaps the scan view for the cool-down panel, lists running apps in a six-column grid and writes
 * a random temperature. Each onResume recounts the switched-on components and then registers
 * BatteryChangedReceiver, which stores the battery level and charging state and writes the
 * component count; onPause unregisters it. The one-tap button passes the stored level and tvCell's
 * selected state to OneClickCoolDownActivity.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.DisplayUtil;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ColdRunAppAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.SystemUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.List;
import java.util.Random;

public class PhoneColdActivity extends BaseActivity {
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_run_app)
    TextView tvRunApp;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_run_unit)
    TextView tvRunUnit;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_cpu)
    TextView tvCpu;
    @BindView(R.id.tv_cell)
    TextView tvCell;
    @BindView(R.id.tv_bluetooth)
    TextView tvBluetooth;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.tv_one_cold)
    TextView tvOneCold;
    @BindView(R.id.scan_line)
    View scanLine;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rl_cool_down)
    RelativeLayout rlCoolDown;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_cold;
    }

    private List<AppInfo> appInfoList;
    /**
     * Created once in init and reused: onResume registers it and onPause unregisters it, so one
     * instance is never registered twice at the same time.
     */
    BatteryChangedReceiver batteryChangedReceiver;
    /**
     * Count of running components shown in tvRunUnit; reset in onResume, then raised by
     * setRunWidget. The battery receiver shows one more while charging.
     */
    private int runWidgetCount = 1;
    /**
     * Whether the last battery broadcast said charging.
     */
    private boolean charging;

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(getResources().getString(R.string.phone_cool_down));
        titlebar.getTitle().setTextColor(Color.WHITE);
        titlebar.getBack().setImageResource(R.drawable.title_back_white);
        startScanAnim();
        appInfoList = AppUtil.getTopPackage(this);
        batteryChangedReceiver = new BatteryChangedReceiver();
        ColdRunAppAdapter coldRunAppAdapter = new ColdRunAppAdapter(this, R.layout.item_cold_run_app);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerview.setAdapter(coldRunAppAdapter);
        coldRunAppAdapter.addAll(appInfoList);
        tvRunApp.setText(appInfoList.size() + "个正在运行的应用");
        // Any tapped item opens RunAppManagerActivity; the tapped app and position are not passed
        // on.
        coldRunAppAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(View view, AppInfo data, int position) {
                Intent intent = new Intent();
                intent.setClass(PhoneColdActivity.this, RunAppManagerActivity.class);
                startActivity(intent);
            }
        });
        // nextInt(40) yields 0 to 39, % 9 maps that to 0 to 8, and +32 gives 32 to 40. For
        // example, 17 % 9 = 8 is shown as 40.
        tvTemperature.setText(String.valueOf(new Random().nextInt(40) % (40 - 32 + 1) + 32));
    }

    /**
     * Battery level from the last ACTION_BATTERY_CHANGED. It is 0 until one arrives and -1 if the
     * broadcast lacks EXTRA_LEVEL.
     */
    private int cellNumber;

    @OnClick({R.id.ll_run_app, R.id.tv_one_cold, R.id.ll_unit, R.id.tv_run_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_run_app:
            case R.id.ll_run_app:
                // Continues only when ClickUtils.isFastClick returns true; otherwise the click is
                // dropped.
                if (!ClickUtils.isFastClick())
                    return;
                Intent intent = new Intent();
                intent.setClass(PhoneColdActivity.this, RunAppManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_one_cold:
                if (!ClickUtils.isFastClick())
                    return;
                // Sends whether tvCell is selected (set by the receiver for charging or full)
                // together with the last level, so the next screen sees the most recent
                // broadcast's state.
                PhoneColdActivity.this.startActivity(OneClickCoolDownActivity.getLaunchIntent(PhoneColdActivity.this, tvCell.isSelected(), cellNumber));
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reset and setRunWidget must come before registerBatteryReceiver:
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once, and
        // the receiver prints this count.
        runWidgetCount = 1;
        setRunWidget();
        registerBatteryReceiver();
    }

    /**
     * Selects each component view by its current on/off state and adds one per selected view. CPU
     * is always selected, so after onResume's reset the count is 2 to 5. For example, Wi-Fi and
     * Bluetooth on with GPS off gives 1 + 1 + 1 + 1 = 4.
     */
    private void setRunWidget() {
        tvWifi.setSelected(SystemUtil.isOpenWifi(this));
        tvGps.setSelected(SystemUtil.isOpenGps(this));
        tvCpu.setSelected(true);
        tvBluetooth.setSelected(SystemUtil.isOpenBluetooth(this));
        if (tvWifi.isSelected()) {
            runWidgetCount++;
        }
        if (tvGps.isSelected()) {
            runWidgetCount++;
        }
        if (tvCpu.isSelected()) {
            runWidgetCount++;
        }
        if (tvBluetooth.isSelected()) {
            runWidgetCount++;
        }
    }

    /**
     * 扫描动画
     */
    private void startScanAnim() {
        // Slides scanLine over 2000 ms, played once, from the first element of getScreenDispaly to
        // its left back to its own place.
        TranslateAnimation animation = new TranslateAnimation(-DisplayUtil.getScreenDispaly(this)[0], 0, 0, 0);
        animation.setDuration(2000);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        // The listener is attached on the UI thread before the first animation frame, so
        // onAnimationEnd still fires and hands over to closeScanAnim.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeScanAnim();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 关闭扫描动画
     */
    private void closeScanAnim() {
        // Ends the scan phase: the title turns black and gets the other back icon, rlScan is
        // hidden, and rlCoolDown slides in from one of its own widths to the right over 500 ms.
        scanLine.clearAnimation();
        titlebar.getTitle().setTextColor(getResources().getColor(R.color.black_000000));
        titlebar.getBack().setImageResource(R.drawable.title_left_next);
        rlScan.setVisibility(View.GONE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        animation.setRepeatCount(0);
        rlCoolDown.startAnimation(animation);
        rlCoolDown.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the three actions from getFilter. Only ACTION_BATTERY_CHANGED updates cellNumber,
     * charging and tvCell; low and okay broadcasts just rewrite tvRunUnit from the stored values.
     */
    public class BatteryChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                PhoneColdActivity.this.cellNumber = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
                // Charging and full select tvCell, while unknown and not charging clear it. Any
                // other status, such as discharging, leaves tvCell as it was. A full battery
                // selects tvCell without setting charging.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        PhoneColdActivity.this.tvCell.setSelected(false);
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        PhoneColdActivity.this.tvCell.setSelected(true);
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        PhoneColdActivity.this.tvCell.setSelected(false);
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        PhoneColdActivity.this.tvCell.setSelected(true);
                        break;
                }
            }
            // tvRunUnit is written only here, so it shows a value once a battery broadcast
            // arrives. Charging counts as one more running component; full, not charging and
            // unknown do not.
            tvRunUnit.setText((charging ? runWidgetCount + 1 : runWidgetCount) + "个运行的部件");
        }
    }

    public void registerBatteryReceiver() {
        registerReceiver(batteryChangedReceiver, getFilter());
    }

    /**
     * 注销
     */
    public void unregisterBatteryReceiver() {
        // Must pair with a prior registerBatteryReceiver, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(batteryChangedReceiver);
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        return intentFilter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered in onResume; released here, so each resume registers it once.
        unregisterBatteryReceiver();
    }
}
