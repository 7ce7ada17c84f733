/*
 * Shows the junk an earlier scan found, lets the user choose what to delete, then deletes it and
 * animates the freed total. Each group's full size (system temp, empty and log files, APKs, large
 * files, app caches) is summed once, from ClearFragment's static lists or the app-list observable,
 * into the *Size fields. The matching select*Size fields track what is chosen, and every selection
 * change ends in showSelectTotalSize(), which adds the four chosen sizes. clear() saves that
 * total, swaps to the delete view and runs DeleteTask, whose onPostExecute counts the total down
 * and then shows the success view.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.PreferencesHelper;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ApkAdapter;
import com.lorvonix.cleanmaster.adapter.ClearAppCacheAdapter;
import com.lorvonix.cleanmaster.adapter.LargeFileAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.ui.fragment.ClearFragment;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.PhotoClearRadarView;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.List;

public class HomeRubbishListActivity extends BaseActivity {
    @BindView(R.id.tv_totalSize)
    TextView tvTotalSize;
    @BindView(R.id.rv_apk)
    RecyclerView rvApk;
    @BindView(R.id.rv_large)
    RecyclerView rvLarge;
    @BindView(R.id.btn_apk)
    LinearLayout btnApk;
    @BindView(R.id.btn_large)
    LinearLayout btnLarge;
    @BindView(R.id.layout_clear_phone)
    LinearLayout layoutClearPhone;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;
    @BindView(R.id.btn_selectAllApk)
    TextView btnSelectAllApk;
    @BindView(R.id.btn_appCache)
    LinearLayout btnAppCache;
    @BindView(R.id.btn_selectAllAppCache)
    TextView btnSelectAllAppCache;
    @BindView(R.id.rv_appCache)
    RecyclerView rvAppCache;
    @BindView(R.id.tv_selectSize)
    TextView tvSelectSize;
    @BindView(R.id.tv_selectUnit)
    TextView tvSelectUnit;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindView(R.id.btn_systemCache)
    LinearLayout btnSystemCache;
    @BindView(R.id.btn_selectSystem)
    TextView btnSelectSystem;
    @BindView(R.id.vg_systemGroup)
    LinearLayout vgSystemGroup;
    @BindView(R.id.btn_selectTemp)
    TextView btnSelectTemp;
    @BindView(R.id.btn_selectEmpty)
    TextView btnSelectEmpty;
    @BindView(R.id.btn_selectLog)
    TextView btnSelectLog;
    @BindView(R.id.btn_selectLargeFile)
    TextView btnSelectLargeFile;
    @BindView(R.id.deleteRadar)
    PhotoClearRadarView deleteRadar;
    @BindView(R.id.iv_deleteBg)
    ImageView ivDeleteBg;
    @BindView(R.id.iv_deleteImage)
    ImageView ivDeleteImage;
    @BindView(R.id.tv_clearPhoto)
    TextView tvClearPhoto;
    @BindView(R.id.tv_clearWechatFile)
    TextView tvClearWechatFile;
    @BindView(R.id.vg_delete)
    RelativeLayout vgDelete;
    @BindView(R.id.tv_deleteSize)
    TextView tvDeleteSize;
    @BindView(R.id.tv_deleteSizeUnit)
    TextView tvDeleteSizeUnit;
    @BindView(R.id.tv_clearSize)
    TextView tvClearSize;
    @BindView(R.id.vg_clearSuccess)
    LinearLayout vgClearSuccess;
    @BindView(R.id.vg_image)
    RelativeLayout vgImage;
    @BindView(R.id.vg_top)
    LinearLayout vgTop;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    private ApkAdapter apkAdapter;
    /**
     * Created only in DeleteTask.onPostExecute, so it is null until a clear has finished deleting;
     * onDestroy checks for that.
     */
    private ValueAnimator countDown;
    private ClearAppCacheAdapter clearAppCacheAdapter;
    private LargeFileAdapter largeFileAdapter;
    /**
     * Bytes of APK rows now chosen, rebuilt from the row flags by the adapter listener or set
     * all-or-nothing by selectAllApk().
     */
    private long selectApkSize, totalSize;
    /**
     * Chosen bytes of large files and app caches; with selectApkSize and selectSystemSize they
     * make up the total that is shown, cleared and counted down.
     */
    private long selectLargeSize,selectAppCacheSize;
    private static final String APKLIST = "APKLIST";
    private static final String LARGELIST = "LARGELIST";
    private static final String EMPTYLIST = "EMPTYLIST";
    private static final String LOGLIST = "LOGLIST";
    private static final String TEMPLIST = "TEMPLIST";
    /**
     * Full byte counts per group, summed once when the screen opens; chosen sizes are compared
     * with them to decide whether a group shows as fully selected.
     */
    private long tempSize = 0;
    private long logSize = 0;
    private long largeSize = 0;
    private long emptySize = 0;
    private long apkSize = 0;
    /**
     * Filled asynchronously in init, so it stays 0 until the app list arrives, or for good when
     * that load is skipped.
     */
    private long appCacheSize = 0;
    /**
     * Sum of the temp, empty and log sizes whose buttons are selected; the rows of these groups
     * are not shown as lists.
     */
    private long selectSystemSize;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeRubbishListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_rubbish_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("手机清理");

        initRecycleView();
        // Both shortcuts open another cleaner and finish this screen; the action runs only when
        // ClickUtils.isFastClick() returns true.
        tvClearWechatFile.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                startActivity(QQOrWeiXinClearActivity.getLaunchIntent(this, 1));
                finish();
            }
        });
        tvClearPhoto.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                startActivity(new Intent(this, PhotoClearActivity.class));
                finish();
            }
        });
        // DeleteTask stores isDeleteAllAppCache after a clear; when it is set, app caches are not
        // loaded again and their group stays at zero.
        if (!ClearApplication.getApplication().isDeleteAllAppCache) {
            AppUtil.getInstalledAppInfoUsingObservableForSize(this, 0).subscribe(appInfoList -> {
                // A null or empty result leaves the app-cache list empty and appCacheSize at 0.
                if (appInfoList == null || appInfoList.size() == 0) {
                    return;
                }
                clearAppCacheAdapter.replaceAll(appInfoList);
                for (AppInfo info : appInfoList) {
                    info.setSelect(true);
                    appCacheSize = appCacheSize + info.getCacheBytes();
                }
                long totalSize = selectSystemSize + selectApkSize + selectLargeSize + appCacheSize;
                // The unit is stripped so the number and unit sit in separate views.
                // showSelectTotalSize() below sets both again.
                tvSelectSize.setText(SizeUtil.getFormatSize(totalSize).replace("KB", "").replace("MB", "").replace("GB", ""));
                if (clearAppCacheAdapter.getItemCount() != 0) {
                    btnSelectAllAppCache.setSelected(true);
                }
                btnSelectAllAppCache.setText(SizeUtil.getFormatSize(appCacheSize));
                selectAppCacheSize = appCacheSize;
                showSelectTotalSize();
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Wires the three lists, each adapter getting a listener that rebuilds its group's chosen
     * bytes from the row flags, then seeds the APK, large-file and system sizes from
     * ClearFragment's lists.
     */
    private void initRecycleView() {
        rvAppCache.setLayoutManager(new LinearLayoutManager(this));
        clearAppCacheAdapter = new ClearAppCacheAdapter(this, new ClearAppCacheAdapter.OnSelectLargeListener() {
            @Override
            public void onSelect() {
                selectAppCacheSize = 0;
                for (AppInfo info : clearAppCacheAdapter.getData()) {
                    if (info.isSelect()) {
                        selectAppCacheSize = selectAppCacheSize + info.getCacheBytes();
                    }
                }
                // Three label states: everything chosen shows the chosen size with the 已选 prefix
                // and a selected button; part chosen keeps the prefix but unselects the button;
                // nothing chosen shows the full group size without prefix. With appCacheSize 60 KB
                // and rows of 10 and 20 KB ticked, the label shows 30 KB with the prefix and the
                // button off.
                if (selectAppCacheSize == appCacheSize) {
                    btnSelectAllAppCache.setText(String.format("已选%s", SizeUtil.getFormatSize(selectAppCacheSize)));
                    btnSelectAllAppCache.setSelected(true);
                } else if (selectAppCacheSize != 0) {
                    btnSelectAllAppCache.setText(String.format("已选%s", SizeUtil.getFormatSize(selectAppCacheSize)));
                    btnSelectAllAppCache.setSelected(false);
                } else {
                    btnSelectAllAppCache.setText(String.format("%s", SizeUtil.getFormatSize(appCacheSize)));
                    btnSelectAllAppCache.setSelected(false);
                }
                showSelectTotalSize();
            }
        });
        rvAppCache.setAdapter(clearAppCacheAdapter);

        rvApk.setLayoutManager(new LinearLayoutManager(this));
        apkAdapter = new ApkAdapter(this, new ApkAdapter.OnSelectLargeListener() {
            @Override
            public void onSelect() {
                selectApkSize = 0;
                for (FileInfo info : apkAdapter.getData()) {
                    if (info.Selected) {
                        selectApkSize = selectApkSize + info.fileSize;
                    }
                }
                // Same three states as the app-cache group, measured against apkSize.
                if (selectApkSize == apkSize) {
                    btnSelectAllApk.setText(String.format("已选%s", SizeUtil.getFormatSize(selectApkSize)));
                    btnSelectAllApk.setSelected(true);
                } else if (selectApkSize != 0) {
                    btnSelectAllApk.setText(String.format("已选%s", SizeUtil.getFormatSize(selectApkSize)));
                    btnSelectAllApk.setSelected(false);
                } else {
                    btnSelectAllApk.setText(String.format("%s", SizeUtil.getFormatSize(apkSize)));
                    btnSelectAllApk.setSelected(false);
                }
                showSelectTotalSize();
            }
        });
        rvApk.setAdapter(apkAdapter);


        rvLarge.setLayoutManager(new LinearLayoutManager(this));
        largeFileAdapter = new LargeFileAdapter(this, new LargeFileAdapter.OnSelectLargeListener() {
            @Override
            public void onSelect() {
                selectLargeSize = 0;
                for (FileInfo info : largeFileAdapter.getData()) {
                    if (info.Selected) {
                        selectLargeSize += info.fileSize;
                    }
                }
                // Unlike the APK and cache groups, the large-file button counts as selected
                // whenever any bytes are chosen, not only when all are.
                if (selectLargeSize > 0) {
                    btnSelectLargeFile.setText(String.format("已选%s", SizeUtil.getFormatSize(selectLargeSize)));
                    btnSelectLargeFile.setSelected(true);
                } else {
                    btnSelectLargeFile.setText(String.format("%s", SizeUtil.getFormatSize(largeSize)));
                    btnSelectLargeFile.setSelected(false);
                }
                showSelectTotalSize();
            }
        });
        rvLarge.setAdapter(largeFileAdapter);
        // The APK list is shown as found; when it holds any bytes the whole group starts selected,
        // otherwise the button keeps its layout text unselected.
        apkAdapter.replaceAll(ClearFragment.apkList);
        for (FileInfo info : ClearFragment.apkList) {
            apkSize += info.fileSize;
        }
        if (apkSize > 0) {
            selectApkSize = apkSize;
            btnSelectAllApk.setSelected(true);
            btnSelectAllApk.setText(String.format("已选%s", SizeUtil.getFormatSize(apkSize)));
        }

        // Large files are listed and totalled but start unchosen, so selectLargeSize stays 0 until
        // the user picks some.
        for (FileInfo info : ClearFragment.largeList) {
            largeSize += info.fileSize;
        }
        btnSelectLargeFile.setText(String.format("%s", SizeUtil.getFormatSize(largeSize)));

        largeFileAdapter.replaceAll(ClearFragment.largeList);

        btnSelectSystem.setSelected(true);
        // The system groups have no list views; only their sums are kept, and their rows are
        // selected later by DeleteTask from the button states.
        for (FileInfo info : ClearFragment.emptyList) {
            emptySize += info.fileSize;
        }

        for (FileInfo info : ClearFragment.logList) {
            logSize += info.fileSize;
        }

        for (FileInfo info : ClearFragment.tempList) {
            tempSize = tempSize + info.fileSize;
        }
        btnSelectSystem.setSelected(true);
        btnSelectSystem.setText(String.format("已选%s", SizeUtil.getFormatSize((emptySize + logSize + tempSize))));
        btnSelectTemp.setText(SizeUtil.getFormatSize(tempSize));
        btnSelectEmpty.setText(SizeUtil.getFormatSize(emptySize));
        btnSelectLog.setText(SizeUtil.getFormatSize(logSize));
        if (selectSystemSize != 0) {
            btnSelectSystem.setSelected(true);
            btnSelectSystem.setText(String.format("已选%s", SizeUtil.getFormatSize((emptySize + logSize + tempSize))));
        }
        if (tempSize != 0 || btnSelectSystem.isSelected()) {
            btnSelectTemp.setSelected(true);
        }

        // The empty and log buttons start selected only when their group holds bytes.
        if (emptySize != 0) {
            btnSelectEmpty.setSelected(true);
        }

        if (logSize != 0) {
            btnSelectLog.setSelected(true);
        }

        // The starting system total counts all three groups, whichever child buttons ended up
        // selected above.
        selectSystemSize = logSize + emptySize + tempSize;
        showSelectTotalSize();
    }

    /**
     * Splits the formatted total into number and unit: a string such as "1.5MB" puts "1.5" in
     * tvSelectSize and "MB" in tvSelectUnit, while the clear button gets the whole string. A unit
     * other than KB, MB or GB leaves the unit view unchanged.
     */
    private void showSelectTotalSize() {
        long totalSize = selectSystemSize + selectApkSize + selectLargeSize+ selectAppCacheSize;
        String size = SizeUtil.getFormatSize(totalSize);
        tvSelectSize.setText(size.replace("KB", "").replace("MB", "").replace("GB", ""));
        btnClear.setText(String.format("清理%s", size));
        if (size.contains("KB")) {
            tvSelectUnit.setText("KB");
        } else if (size.contains("MB")) {
            tvSelectUnit.setText("MB");
        } else if (size.contains("GB")) {
            tvSelectUnit.setText("GB");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and connects the @OnClick
        // handler below.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * The count-down ends with the screen, before super.onDestroy() unbinds the views it writes.
     */
    @Override
    protected void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.app_cache, R.id.btn_selectTemp, R.id.system_ll,
            R.id.apk_ll, R.id.large_ll, R.id.btn_selectEmpty, R.id.btn_selectLog, R.id.btn_selectSystem,
            R.id.btn_selectAllApk, R.id.btn_selectAllAppCache,
            R.id.btn_clear, R.id.btn_selectLargeFile})
    public void onViewClicked(View view) {
        // Header rows (apk_ll, large_ll, system_ll, app_cache) only show or hide their list; each
        // select button flips its own state first, and the helper it calls then reads that new
        // state.
        switch (view.getId()) {
            case R.id.apk_ll:
                rvApk.setVisibility(rvApk.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.large_ll:
                rvLarge.setVisibility(rvLarge.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;

            case R.id.btn_clear:
                // Taps that ClickUtils.isFastClick() rejects are dropped, so one tap starts only
                // one DeleteTask.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                clear();
                break;
            case R.id.btn_selectAllApk:
                btnSelectAllApk.setSelected(!btnSelectAllApk.isSelected());
                selectAllApk();
                break;
            case R.id.btn_selectTemp:
                btnSelectTemp.setSelected(!btnSelectTemp.isSelected());
                selectSystemCache();
                break;
            case R.id.btn_selectEmpty:
                btnSelectEmpty.setSelected(!btnSelectEmpty.isSelected());
                selectSystemCache();
                break;
            case R.id.btn_selectLog:
                btnSelectLog.setSelected(!btnSelectLog.isSelected());
                selectSystemCache();
                break;
            // The parent system button forces all three child buttons to its new state and sets
            // the system total to the full sum or 0, without going through selectSystemCache().
            case R.id.btn_selectSystem:
                btnSelectSystem.setSelected(!btnSelectSystem.isSelected());
                selectSystemSize = btnSelectSystem.isSelected() ? (emptySize + logSize + tempSize) : 0;
                btnSelectSystem.setText(String.format("%s%s", btnSelectSystem.isSelected() ? "已选" : " ", SizeUtil.getFormatSize(emptySize + logSize + tempSize)));
                btnSelectTemp.setSelected(btnSelectSystem.isSelected());
                btnSelectEmpty.setSelected(btnSelectSystem.isSelected());
                btnSelectLog.setSelected(btnSelectSystem.isSelected());
                showSelectTotalSize();
                break;
            case R.id.system_ll:
                vgSystemGroup.setVisibility(vgSystemGroup.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_selectAllAppCache:
                btnSelectAllAppCache.setSelected(!btnSelectAllAppCache.isSelected());
                selectAllAppCache();
                break;
            case R.id.app_cache:
                rvAppCache.setVisibility(rvAppCache.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_selectLargeFile:
                this.btnSelectLargeFile.setSelected(!btnSelectLargeFile.isSelected());
                selectAllLarge();
                break;


        }
    }

    /**
     * Copies the button state onto every large-file row, so the chosen size is all or nothing:
     * largeSize when selected, 0 when not. notifyDataSetChanged redraws the rows with their new
     * flags.
     */
    private void selectAllLarge() {
        selectLargeSize = 0;
        for (FileInfo info : largeFileAdapter.getData()) {
            info.Selected = btnSelectLargeFile.isSelected();
        }
        if (btnSelectLargeFile.isSelected()) {
            selectLargeSize = largeSize;
        }
        if (selectLargeSize > 0) {
            btnSelectLargeFile.setText(String.format("已选%s", SizeUtil.getFormatSize(selectLargeSize)));
        } else {
            btnSelectLargeFile.setText(String.format("%s", SizeUtil.getFormatSize(largeSize)));
        }
        showSelectTotalSize();
        largeFileAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when nothing is chosen, so no empty clear is recorded or animated.
     */
    private void clear() {
        final long total = selectSystemSize + selectApkSize + selectLargeSize+ selectAppCacheSize;
        if (total == 0) {
            return;
        }
        // The running total under "clean_size" is stored as text: the stored value is read as a
        // double, the chosen bytes are added, and the sum goes back as a string; stored "1000.0"
        // plus 500 saves "1500.0".
        PreferencesHelper.saveData("clean_size", SizeUtil.stringToDouble(PreferencesHelper.getData("clean_size")) + total + "");
        // Hides the lists and shows the delete view with its radar and scale animation while
        // DeleteTask runs.
        llChild.setVisibility(View.GONE);
        vgDelete.setVisibility(View.VISIBLE);
        titlebar.setBackgroundColor(Color.parseColor("#FFFCF9"));

        deleteRadar.start();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scan_scale);
        ivDeleteBg.setAnimation(animation);
        animation.start();
        new DeleteTask().execute();
    }

    /**
     * Does the deleting off the main thread, then onPostExecute starts the count-down on the main
     * thread once every group has been handled.
     */
    private class DeleteTask extends AsyncTask<String, Long, String> {

        @Override
        protected String doInBackground(String... strings) {

            // Only entries marked Selected in ClearFragment's lists are deleted. The system
            // group's switches live on its buttons, so they are copied onto its entries first.
            markSelected(ClearFragment.tempList, btnSelectTemp.isSelected());
            markSelected(ClearFragment.emptyList, btnSelectEmpty.isSelected());
            markSelected(ClearFragment.logList, btnSelectLog.isSelected());
            // Each call removes only the entries whose Selected flag is set, so unchosen APKs and
            // large files stay on disk.
            deleteFile(ClearFragment.tempList);
            deleteFile(ClearFragment.emptyList);
            deleteFile(ClearFragment.logList);
            deleteFile(ClearFragment.apkList);
            deleteFile(ClearFragment.largeList);
            deleteAppCache();
            // These application flags record which groups were cleared in full; init reads
            // isDeleteAllAppCache to skip reloading app caches next time.
            ClearApplication.getApplication().isDeleteAllSystemCache = btnSelectSystem.isSelected();
            ClearApplication.getApplication().isDeleteAllTempCache = btnSelectTemp.isSelected();
            ClearApplication.getApplication().isDeleteAllEmptyCache = btnSelectEmpty.isSelected();
            ClearApplication.getApplication().isDeleteAllLogCache = btnSelectLog.isSelected();
            ClearApplication.getApplication().isDeleteAllAppCache = btnSelectAllAppCache.isSelected();

            // Views are touched on the main thread only.
            runOnUiThread(() -> titlebar.setBackgroundColor(ContextCompat.getColor(HomeRubbishListActivity.this, R.color.color_F8FCFF)));

            return null;
        }

        @Override
        protected void onProgressUpdate(final Long... values) {
            super.onProgressUpdate(values);

        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Counts from the chosen total down to 0 over 2000 ms; the chosen sizes are not
            // changed by the delete, so this equals the total clear() checked.
            countDown = ValueAnimator.ofFloat(selectSystemSize + selectApkSize + selectLargeSize+ selectAppCacheSize, 0);

            countDown.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the count reaches 0 the success view replaces the delete view, and the
                    // flags tell the rest of the app that a clear has taken place.
                    vgDelete.setVisibility(View.GONE);
                    vgClearSuccess.setVisibility(View.VISIBLE);
                    ClearFragment.clearSuccess = true;
                    tvClearSize.setText(String.format("已成功%s清理垃圾", SizeUtil.getFormatSize((selectSystemSize + selectApkSize + selectLargeSize+ selectAppCacheSize))));
                    ClearApplication.getApplication().isSpeed = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            countDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // Uses the same number/unit split as showSelectTotalSize(), applied to each
                    // animated value.
                    String size = SizeUtil.getFormatSize(((Float) animation.getAnimatedValue()).doubleValue());
                    tvDeleteSize.setText(size.replace("KB", "").replace("MB", "").replace("GB", ""));
                    if (size.contains("KB")) {
                        tvDeleteSizeUnit.setText("KB");
                    } else if (size.contains("MB")) {
                        tvDeleteSizeUnit.setText("MB");
                    } else if (size.contains("GB")) {
                        tvDeleteSizeUnit.setText("GB");
                    }
                }
            });
            countDown.setDuration(2000);
            countDown.start();
        }

        /**
         * 删除缓存
         */
        private void deleteAppCache() {
            // Works from the adapter's rows, so only apps ticked on this screen lose their cache
            // folder; a folder that no longer exists is skipped.
            if(clearAppCacheAdapter.getData()!=null){
                for (final AppInfo appInfo : clearAppCacheAdapter.getData()){
                    if(appInfo.isSelect()){
                        // Each selected app's getPath(), its cache folder, is deleted with
                        // everything in it.
                        File file = new File(appInfo.getPath());
                        if (file.exists()) {
                            // The folder's size is measured before it is deleted, since it can no
                            // longer be read afterwards.
                            long total = selectSystemSize + selectApkSize + selectLargeSize+ selectAppCacheSize -FileUtil.getFileSize(file);
                            FileUtil.deleteFile(HomeRubbishListActivity.this, file.getAbsolutePath());
                            publishProgress(total);
                        }
                    }
                }
            }
        }

        /**
         * Overwrites every entry's flag, so each system group is deleted wholly or not at all,
         * following its button.
         */
        private void markSelected(List<FileInfo> fileList, boolean selected) {
            for (FileInfo fileInfo : fileList) {
                fileInfo.Selected = selected;
            }
        }

        /**
         * file.length() is read before delete() for the same reason as in deleteAppCache();
         * entries whose path is gone are skipped.
         */
        private void deleteFile(List<FileInfo> fileList) {
            for (FileInfo fileInfo : fileList) {
                if (fileInfo.Selected) {
                    File file = new File(fileInfo.filePath);
                    if (file.exists()) {
                        long total = selectSystemSize + selectApkSize + selectLargeSize+ selectAppCacheSize- file.length();
                        file.delete();
                        publishProgress(total);
                    }
                }
            }
        }
    }


    /**
     * Same all-or-nothing pattern as selectAllLarge(): the button state goes onto every APK row
     * and the chosen size becomes apkSize or 0.
     */
    private void selectAllApk() {
        selectApkSize = 0;
        for (FileInfo info : apkAdapter.getData()) {
            info.Selected = btnSelectAllApk.isSelected();
        }
        if (btnSelectAllApk.isSelected()) {
            selectApkSize = apkSize;
        }
        if (selectApkSize > 0) {
            btnSelectAllApk.setText(String.format("已选%s", SizeUtil.getFormatSize(selectApkSize)));
        } else {
            btnSelectAllApk.setText(String.format("%s", SizeUtil.getFormatSize(apkSize)));
        }
        showSelectTotalSize();
        apkAdapter.notifyDataSetChanged();
    }

    /**
     * The parent button is selected only when all three children are. With temp 4 MB, empty 0 and
     * log 1 MB, and temp and log selected, the total is 5 MB and the parent stays off. The label
     * shows the chosen sum with the 已选 prefix, or the full sum after a space when nothing is
     * chosen.
     */
    private void selectSystemCache() {
        selectSystemSize = 0;
        btnSelectSystem.setSelected(btnSelectTemp.isSelected() && btnSelectEmpty.isSelected() && btnSelectLog.isSelected());

        if (btnSelectTemp.isSelected()) {
            selectSystemSize += tempSize;
        }

        if (btnSelectEmpty.isSelected()) {
            selectSystemSize += emptySize;
        }

        if (btnSelectLog.isSelected()) {
            selectSystemSize += logSize;
        }
        btnSelectSystem.setText(String.format("%s%s", selectSystemSize != 0 ? "已选" : " ", selectSystemSize != 0 ? SizeUtil.getFormatSize(selectSystemSize) : SizeUtil.getFormatSize(tempSize + emptySize + logSize)));
        showSelectTotalSize();
    }

    /**
     * Same all-or-nothing pattern for app caches: each row's select flag follows the button, and
     * the chosen size becomes appCacheSize or 0.
     */
    private void selectAllAppCache() {
        selectAppCacheSize = 0;
        for (AppInfo info : clearAppCacheAdapter.getData()) {
            info.setSelect(btnSelectAllAppCache.isSelected());
        }
        if (btnSelectAllAppCache.isSelected()) {
            selectAppCacheSize = appCacheSize;
        }
        if (selectAppCacheSize > 0) {
            btnSelectAllAppCache.setText(String.format("已选%s", SizeUtil.getFormatSize(selectAppCacheSize)));
        } else {
            btnSelectAllAppCache.setText(String.format("%s", SizeUtil.getFormatSize(appCacheSize)));
        }
        showSelectTotalSize();
        clearAppCacheAdapter.notifyDataSetChanged();
    }

}
