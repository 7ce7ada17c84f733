/*
 * Lists the installed apps and their share of storage, and lets the user sort them, open an app's
 * system details page, and start uninstalling selected apps. init shows a looping scan animation
 * and loads app info asynchronously. When the load finishes it fills the adapter, swaps the scan
 * panel for the list and computes the totals. Selection is a flag on each AppInfo, toggled through
 * the adapter callback; selectCount mirrors it and sets the uninstall button's look. UnInstallApk
 * events on the RxBus remove the matching app and refresh the totals and the button.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.RxBusSubscriber;
import com.calmeto.utils.DisplayUtil;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.AppManagerAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.event.UnInstallApk;
import com.lorvonix.cleanmaster.listener.AppSortDialogListener;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.SystemUtil;
import com.lorvonix.cleanmaster.view.RoundProgessView;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.AppSortDialog;

import java.util.Collections;
import java.util.Comparator;

/**
 * 应用管理
 */
public class AppManagerActivity extends BaseActivity implements AppManagerAdapter.OnSelectClickListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_install_app_count)
    TextView tvInstallAppCount;
    @BindView(R.id.tv_install_app_size)
    TextView tvInstallAppSize;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_uninstall)
    TextView tvUninstall;

    /**
     * Its list is the single source for the app count, the size total and the selection state.
     */
    private AppManagerAdapter appManagerAdapter;
    /**
     * Number of selected apps; it is valid only after updateUninstallButton has run.
     */
    private int selectCount;
    /**
     * Sum of all AppInfo sizes, rebuilt from zero on every setStorgeSize call.
     */
    private long allAppSize;
    @BindView(R.id.round_progess)
    RoundProgessView roundProgess;
    @BindView(R.id.scan_line)
    View scanLine;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.ll_appmanger)
    LinearLayout llAppmanger;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_manager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(getResources().getString(R.string.app_manager));
        titlebar.getTitle().setTextColor(Color.WHITE);
        // The white title and back icon suit the scan header; closeScanAnim switches both to dark
        // once the list shows.
        titlebar.getBack().setImageResource(R.drawable.title_back_white);
        // The scan line animates until the app list arrives, or until loading it fails, which
        // leaves the list empty.
        startScanAnim();
        appManagerAdapter = new AppManagerAdapter(this, R.layout.item_app_manager, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(appManagerAdapter);
        AppUtil.getInstalledAppInfoUsingObservable(this, true)
                .subscribe(appInfos -> {
                    appManagerAdapter.replaceAll(appInfos);
                    closeScanAnim();
                    //获取安装软件占用内存大小
                    setStorgeSize();
                }, throwable -> {
                    throwable.printStackTrace();
                    closeScanAnim();
                });
        appManagerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(View v, AppInfo appInfo, int position) {
                // Opens the system app details screen, addressed by a package: URI for the tapped
                // app.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(String.format("package:%s", appInfo.getPackageName()))));
            }
        });

        // The ring starts at 0 until setStorgeSize sets the real share.
        roundProgess.setProgress(0);
        initRxBus();
    }

    private void startScanAnim() {
        // Slides the line over three seconds, from minus the first value returned by
        // DisplayUtil.getScreenDispaly to its laid-out position. A repeat count of -1 is
        // Animation.INFINITE, so it runs until clearAnimation in closeScanAnim.
        TranslateAnimation animation = new TranslateAnimation(-DisplayUtil.getScreenDispaly(this)[0], 0f, 0f, 0f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    private void closeScanAnim() {
        scanLine.clearAnimation();
        titlebar.getTitle().setTextColor(getResources().getColor(R.color.black_000000));
        titlebar.getBack().setImageResource(R.drawable.title_left_next);
        rlScan.setVisibility(View.GONE);
        // Slides the list in from one full width of itself to the right, over half a second.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(0);
        llAppmanger.startAnimation(translateAnimation);
        llAppmanger.setVisibility(View.VISIBLE);
    }

    private void setStorgeSize() {
        // Reset first, because this runs again after each uninstall and would otherwise add onto
        // the old total.
        allAppSize = 0;
        for (AppInfo appInfo : appManagerAdapter.getData()) {
            allAppSize += appInfo.getSize();
        }
        tvInstallAppCount.setText("已安装" + appManagerAdapter.getData().size() + "款应用");
        tvInstallAppSize.setText("占用：" + SizeUtil.getFormatSize(allAppSize) + "/" + SystemUtil.getInternalMemorySizeToGB(this));
        // Shows the share of internal storage as a whole percent, truncated by the int cast. If
        // div gives 0.125 (8 GB of 64 GB), the ring shows 12.
        roundProgess.setProgress((int) (MoneyOperation.div(allAppSize, SystemUtil.getInternalMemorySize(this)) * 100));
    }

    @OnClick({R.id.tv_sort, R.id.tv_uninstall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort:
                if (!ClickUtils.isFastClick())
                    return;
                // The dialog receives tvSort, and the listener below writes the chosen title back
                // into it.
                AppSortDialog appSortDialog = new AppSortDialog(this, tvSort);
                appSortDialog.show();
                appSortDialog.setOnAppSortDialogListener(new AppSortDialogListener() {
                    @Override
                    public void selectPosition(int position, String title) {
                        tvSort.setText(title);
                        sortAdapterData(position);
                        appSortDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_uninstall:
                if (!ClickUtils.isFastClick())
                    return;
                // selectCount is recounted only in updateUninstallButton, after each toggle or
                // uninstall event.
                if (selectCount == 0) {
                    ToastMgr.show("请选择要卸载的应用");
                    return;
                }
                // Starts one system uninstall screen for each selected app. Selections are not
                // cleared here; the list changes only when UnInstallApk events arrive.
                for (AppInfo appInfo : appManagerAdapter.getData()) {
                    if (appInfo.isSelect()) {
                        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.getPackageName())));
                    }
                }
                break;
        }
    }

    /**
     * 根据position来排序数据
     *
     * @param position
     */
    private void sortAdapterData(final int position) {
        // Sorts the list from getData in place, largest first. Position 0 orders by size and any
        // other position by install time. For example, sizes of 5, 20 and 1 MB become 20, 5, 1.
        Collections.sort(appManagerAdapter.getData(), new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo o1, AppInfo o2) {
                if (position == 0) {
                    return Long.compare(o2.getSize(), o1.getSize());
                } else {
                    return Long.compare(o2.getInstallTime(), o1.getInstallTime());
                }
            }
        });
        // A full refresh, because every row may have moved.
        appManagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectClick(int position) {
        // Flips the flag on the model, redraws only that row, then recounts the selections.
        appManagerAdapter.getData().get(position).setSelect(!appManagerAdapter.getData().get(position).isSelect());
        appManagerAdapter.notifyItemChanged(position);
        updateUninstallButton();
    }

    /**
     * 更新卸载按钮的状态
     */
    private void updateUninstallButton() {
        // Counts over the whole list instead of adjusting by one, so the number stays right after
        // rows are removed.
        selectCount = 0;
        for (AppInfo appInfo : appManagerAdapter.getData()) {
            if (appInfo.isSelect()) {
                selectCount++;
            }
        }
        // The button is green with white text when at least one app is selected, and gray
        // otherwise.
        if (selectCount > 0) {
            tvUninstall.setBackground(getResources().getDrawable(R.drawable.shap_green_20_round_bg));
            tvUninstall.setTextColor(Color.WHITE);
        } else {
            tvUninstall.setBackground(getResources().getDrawable(R.drawable.shap_gray_20_round_bg));
            tvUninstall.setTextColor(getResources().getColor(R.color.gray_b9bdbe));
        }
    }

    /**
     * 监听卸载app的事件
     */
    private void initRxBus() {
        // compose(bindToLifecycle()) ties the subscription to this activity's lifecycle, so events
        // stop reaching it once the activity ends.
        RxBus.getDefault().toObservable(UnInstallApk.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<UnInstallApk>() {
                    @Override
                    public void receive(UnInstallApk unInstallApk) {
                        for (int i = 0; i < appManagerAdapter.getData().size(); i++) {
                            // Package names are compared ignoring case, and each match is removed
                            // from the adapter at its index.
                            if (appManagerAdapter.getData().get(i).getPackageName().equalsIgnoreCase(unInstallApk.getPackageName())) {
                                appManagerAdapter.remove(i);
                            }
                        }
                        //获取安装软件占用内存大小
                        setStorgeSize();
                        // Recounts the selections, because a removed app may have been selected.
                        updateUninstallButton();
                    }
                });
    }
}
