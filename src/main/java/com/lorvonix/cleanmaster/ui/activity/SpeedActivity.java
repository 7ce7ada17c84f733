/*
 * Lists installed apps, then on request kills their background processes one by one while counting
 * down, and finally shows a success panel. A speed flag on ClearApplication remembers a finished
 * run across openings, so later launches go straight to the success panel without loading the
 * list. The panel's links open QQOrWeiXinClearActivity and PhotoClearActivity.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SpeedActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_clearCount)
    TextView tvClearCount;

    @BindView(R.id.vg_count)
    LinearLayout vgCount;


    @BindView(R.id.vg_clear)
    RelativeLayout vgClear;
    @BindView(R.id.tv_appCount)
    TextView tvAppCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.vg_appList)
    LinearLayout vgAppList;
    @BindView(R.id.vg_top)
    LinearLayout vgTop;
    @BindView(R.id.vg_clearSuccess)
    LinearLayout vgClearSuccess;

    private RunningAppListAdapter runningAppListAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_speed;
    }

    private void setTitleBar() {
        titleBar.setTitle(R.string.phone_speed_up);
        titleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_000000));
        titleBar.setIvBack(R.drawable.title_left_next);
        // setLightStatusBar comes from BaseActivity and is applied together with the title setup.
        setLightStatusBar();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleBar();

        // When the flag is set, the app list is never loaded and runningAppListAdapter stays null.
        if (ClearApplication.getApplication().isSpeed) {
            vgClearSuccess.setVisibility(View.VISIBLE);
        } else {
            initRecycleView();
        }

    }

    private void initRecycleView() {
        vgAppList.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runningAppListAdapter = new RunningAppListAdapter(this);
        recyclerView.setAdapter(runningAppListAdapter);
        // Results arrive in the subscribe callback; a null or empty result leaves the list empty
        // and tvAppCount unchanged, and errors are only printed.
        AppUtil.getInstalledAppInfoUsingObservableForSize(this, 0)
                .subscribe(appInfos -> {
                    if (appInfos == null || appInfos.size() == 0) return;
                    runningAppListAdapter.replaceAll(appInfos);
                    tvAppCount.setText(String.valueOf(appInfos.size()));
                }, Throwable::printStackTrace);
    }

    @OnClick({R.id.btn_clear, R.id.tv_clearPhoto, R.id.tv_clearWechatFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                vgClear.setVisibility(View.VISIBLE);
                vgAppList.setVisibility(View.GONE);


                // One-element arrays act as mutable counters that the lambdas below can change,
                // since captured locals must be effectively final.
                final int[] index = {0};
                // The count is taken once at click time, so items the adapter gains later are not
                // visited.
                final int[] totalApp = {runningAppListAdapter.getItemCount()};
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

                // Kill one listed app every 30 ms while counting down the remaining apps; the
                // sequence ends when the screen is destroyed, as its views are unbound then
                Flowable.intervalRange(0, totalApp[0], 0, 30, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(tick -> {
                            // Shows how many apps remain after this one. Example with 3 apps: the
                            // ticks show 2, 1 and 0, while index[0] goes 0, 1, 2.
                            tvClearCount.setText(String.valueOf(totalApp[0] - index[0] - 1));
                            activityManager.killBackgroundProcesses(runningAppListAdapter.getItem(index[0]).getPackageName());
                            index[0]++;
                        }).doOnComplete(() -> {
                    // Runs after the last tick, or at once when the list is empty because
                    // intervalRange then emits nothing; setting the flag makes the next opening
                    // skip the list.
                    vgClear.setVisibility(View.GONE);
                    vgClearSuccess.setVisibility(View.VISIBLE);
                    ClearApplication.getApplication().isSpeed = true;
                }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();

                break;
            case R.id.tv_clearWechatFile:
                // The argument 1 is passed through to QQOrWeiXinClearActivity's launch intent.
                startActivity(QQOrWeiXinClearActivity.getLaunchIntent(this, 1));
                break;
            case R.id.tv_clearPhoto:
                startActivity(new Intent(this, PhotoClearActivity.class));
                break;
        }
    }

}
