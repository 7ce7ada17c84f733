/*
 * Power-saving screen that lists the apps returned by AppUtil.getTopPackage. When
 * hasPermissionToReadNetworkStats() returns false, onResume shows the authorisation panel.
 * Otherwise it runs a timed analysing count of about 2 seconds and then reveals the app list. The
 * save-power button counts down one tick per listed app and then calls killBackgroundProcesses for
 * each package. After 500 ms it opens OptimizeBatterySuccessActivity and finishes. It also sets
 * the application-wide isShengDian flag, which makes every later visit show only the success view.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.RunningAppListAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EnergyConservationActivity extends BaseActivity {

    private static final String TAG = "clear";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_analyzingProgress)
    TextView tvAnalyzingProgress;
    @BindView(R.id.vg_clearSuccess)
    ViewGroup vgClearSuccess;
    @BindView(R.id.vg_check_auth)
    RelativeLayout vgCheckAuth;
    @BindView(R.id.vg_analyzing)
    LinearLayout vgAnalyzing;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_appCount)
    TextView tvAppCount;
    @BindView(R.id.vg_appList)
    ViewGroup vgAppList;

    @BindView(R.id.rl_snow)
    RelativeLayout rlSnow;
    @BindView(R.id.tv_clearCount)
    TextView tvClearCount;
    /**
     * Holds the app list. Its item count sets the number of countdown ticks, and it is also passed
     * on to the success screen.
     */
    private RunningAppListAdapter runningAppListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_energy_conservation;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initRecycleView();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runningAppListAdapter = new RunningAppListAdapter(EnergyConservationActivity.this);
        recyclerView.setAdapter(runningAppListAdapter);

        // A null or empty result leaves the adapter empty and tvAppCount with its layout text.
        List<AppInfo> lists = AppUtil.getTopPackage(this);
        if (null != lists && lists.size() != 0) {
            runningAppListAdapter.replaceAll(lists);
            tvAppCount.setText(String.valueOf(lists.size()));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives on the application object, so it outlasts this activity. Once it is true,
        // the permission check and the scan are skipped on every resume.
        if (ClearApplication.getApplication().isShengDian) {
            vgClearSuccess.setVisibility(View.VISIBLE);
        } else {
            vgClearSuccess.setVisibility(View.GONE);
            checkAuth();
        }
    }

    /**
     * 校验授权,并完成扫描UI
     */
    private void checkAuth() {
        if (!hasPermissionToReadNetworkStats()) {
            setTitleBar(true);
            vgCheckAuth.setVisibility(View.VISIBLE);
        } else {
            // A visible list means the analysis already ran in this instance, so returning here
            // keeps each resume from restarting the count.
            if (vgAppList.getVisibility() == View.VISIBLE) return;
            setTitleBar(true);
            vgCheckAuth.setVisibility(View.GONE);
            vgAnalyzing.setVisibility(View.VISIBLE);
            // Emits 0 to 99 every 20 ms starting at once, about 2 seconds, then switches to the
            // app list; it ends when the screen is destroyed, as its views are unbound then.
            Flowable.intervalRange(0, 100, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long progress) throws Exception {
                            tvAnalyzingProgress.setText(String.valueOf(progress));
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Passing false switches the title bar to black text and the other
                            // back icon once the list is shown.
                            setTitleBar(false);
                            vgAnalyzing.setVisibility(View.GONE);
                            vgAppList.setVisibility(View.VISIBLE);

                        }
                    })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe();
        }
    }

    @OnClick({R.id.btn_open, R.id.btn_save_power})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                if (!ClickUtils.isFastClick())
                    return;
                // This leaves for the system usage-access settings and closes this screen.
                requestReadNetworkStats();
                break;
            case R.id.btn_save_power://OptimizeBatterySuccessActivity
                if (!ClickUtils.isFastClick())
                    return;
                rlSnow.setVisibility(View.VISIBLE);
                // One tick per listed app, 30 ms apart. For example, 10 apps take about 300 ms
                // before clean() runs; with zero apps it completes immediately. Closing the screen
                // ends it.
                Flowable.intervalRange(0, runningAppListAdapter.getItemCount(), 0, 30, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(progress -> {
                            // Shows how many apps remain. For example, with 10 apps the ticks 0 to
                            // 9 display 9 down to 0.
                            tvClearCount.setText(String.valueOf(runningAppListAdapter.getItemCount() - progress - 1));
                        })
                        .doOnComplete(() -> {
                            clean();
                            rlSnow.setVisibility(View.GONE);
                            vgClearSuccess.setVisibility(View.VISIBLE);
                            // Created inside doOnComplete, which runs on the main thread because
                            // of observeOn, so the delayed launch also runs there. The 500 ms
                            // delay keeps the success view on screen before the next activity
                            // opens.
                            new Handler().postDelayed(() -> {

                                startActivity(OptimizeBatterySuccessActivity.getLaunchIntent(EnergyConservationActivity.this,
                                        runningAppListAdapter.getItemCount()));
                                // Set just before finishing, so the next time this screen opens it
                                // goes straight to the success view.
                                ClearApplication.getApplication().isShengDian = true;
                                finish();
                            }, 500);
                        })
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe();
                break;
        }
    }

    private void setTitleBar(boolean isScanning) {
        titleBar.setTitle(R.string.one_power_saving);
        // true gives white text and the white back icon for the scanning and authorisation states;
        // false gives black text.
        titleBar.setTitleTextColor(ContextCompat.getColor(this, isScanning ? R.color.white : R.color.black_000000));
        titleBar.setIvBack(isScanning ? R.drawable.title_back_white : R.drawable.title_left_next);
    }

    /**
     * 调整至权限设置界面
     */
    private void requestReadNetworkStats() {
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        // Because the activity finishes, coming back from settings does not resume this instance,
        // and the check runs again only when the screen is opened anew.
        finish();
    }

    public void clean() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Walks the adapter's current data by index and passes each package name to
        // killBackgroundProcesses. Android only acts on this call when the app holds
        // KILL_BACKGROUND_PROCESSES.
        if (runningAppListAdapter.getData() != null) {
            for (int i = 0; i < runningAppListAdapter.getData().size(); i++) {
                manager.killBackgroundProcesses(runningAppListAdapter.getItem(i).getPackageName());
            }
        }
    }
}
