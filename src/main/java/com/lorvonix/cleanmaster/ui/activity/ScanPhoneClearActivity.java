/*
 * Scans external storage for junk files, lets the user tick what to remove, deletes the ticked
 * items and animates the freed amount. ScanTask walks the storage tree in the background, sorting
 * files into empty-folder, log, apk, temp and large lists with a running size per category, and
 * also loads app caches; its onPostExecute swaps the scan panel for the result panel and seeds the
 * ticked sizes. Button and adapter callbacks keep four ticked sizes (system, apk, large, app
 * cache) in step with the ticks, and showSelectTotalSize shows their sum. clear() starts
 * DeleteTask, which removes ticked entries, stores the ticked categories in ClearApplication so
 * the next scan skips them, and counts the ticked sum down to zero.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ApkAdapter;
import com.lorvonix.cleanmaster.adapter.ClearAppCacheAdapter;
import com.lorvonix.cleanmaster.adapter.LargeFileAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.PhotoClearRadarView;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.ClearStopDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanPhoneClearActivity extends BaseActivity {
    @BindView(R.id.rv_appCache)
    RecyclerView rvAppCache;
    @BindView(R.id.iv_scanBg)
    View ivScanBg;
    @BindView(R.id.tv_scanFileName)
    TextView tvScanFileName;
    @BindView(R.id.tv_scanSizeUnit)
    TextView tvScanSizeUnit;
    @BindView(R.id.tv_scanSize)
    TextView tvScanSize;
    @BindView(R.id.deleteRadar)
    PhotoClearRadarView deleteRadar;
    @BindView(R.id.iv_deleteBg)
    View ivDeleteBg;
    @BindView(R.id.tv_deleteSize)
    TextView tvDeleteSize;
    @BindView(R.id.tv_deleteSizeUnit)
    TextView tvDeleteSizeUnit;
    @BindView(R.id.vg_scan)
    RelativeLayout vgScan;
    @BindView(R.id.vg_delete)
    ViewGroup vgDelete;
    @BindView(R.id.vg_clearSuccess)
    ViewGroup vgClearSuccess;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;
    @BindView(R.id.tv_selectSize)
    TextView tvSelectSize;
    @BindView(R.id.tv_selectUnit)
    TextView tvSelectUnit;
    @BindView(R.id.tv_clearPhoto)
    TextView tv_clearPhoto;
    @BindView(R.id.tv_clearSize)
    TextView tvClearSize;
    @BindView(R.id.tv_totalSize)
    TextView tvTotalSize;
    @BindView(R.id.btn_selectSystem)
    TextView btnSelectSystem;
    @BindView(R.id.vg_systemGroup)
    LinearLayout vgSystemGroup;
    @BindView(R.id.btn_systemCache)
    LinearLayout btnSystemCache;
    @BindView(R.id.btn_selectAllAppCache)
    TextView btnSelectAllAppCache;
    @BindView(R.id.btn_appCache)
    LinearLayout btnAppCache;
    @BindView(R.id.btn_apk)
    LinearLayout btnApk;
    @BindView(R.id.btn_large)
    LinearLayout btnLarge;
    @BindView(R.id.rv_apk)
    RecyclerView rvApk;
    @BindView(R.id.rv_large)
    RecyclerView rvLarge;
    @BindView(R.id.btn_selectTemp)
    TextView btnSelectTemp;
    @BindView(R.id.btn_selectEmpty)
    TextView btnSelectEmpty;
    @BindView(R.id.btn_selectLog)
    TextView btnSelectLog;
    @BindView(R.id.btn_selectAllApk)
    TextView btnSelectAllApk;
    @BindView(R.id.btn_selectLargeFile)
    TextView btnSelectLargeFile;
    @BindView(R.id.layout_clear_phone)
    LinearLayout layoutClearPhone;
    @BindView(R.id.scan_radar)
    PhotoClearRadarView scanRadar;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_clearWechatFile)
    TextView tv_clearWechatFile;
    @BindView(R.id.iv_image)
    ImageView ivImage;


    /**
     * Kept so the stop dialog and onDestroy can cancel the running scan.
     */
    private ScanTask scanTask;
    /**
     * Assigned only in DeleteTask.onPostExecute; held so onDestroy can cancel it.
     */
    private ValueAnimator countDown;
    /**
     * Scan results by category, filled by ScanTask.addFile on the background thread and read later
     * by onPostExecute and DeleteTask. Only the apk and large lists feed adapters; temp, empty and
     * log entries have no rows.
     */
    private List<FileInfo> logList = new ArrayList<>();
    private List<FileInfo> tempList = new ArrayList<>();
    private List<FileInfo> largeList = new ArrayList<>();
    private List<FileInfo> emptyList = new ArrayList<>();
    private List<FileInfo> apkList = new ArrayList<>();

    /**
     * Byte totals per category found by the scan, each grown by addFile as entries are appended;
     * appCacheSize is summed from the app query instead.
     */
    private long tempSize = 0;
    private long logSize = 0;
    private long largeSize = 0;
    private long emptySize = 0;
    private long apkSize = 0;
    private long appCacheSize = 0;
    /**
     * Running sum of the five file categories, refreshed after every addFile and shown while
     * scanning; app caches are not part of it.
     */
    private long totalSize;

    /**
     * Ticked bytes per group. Their sum is the figure on the clear button, what clear() checks for
     * zero and what DeleteTask counts down from.
     */
    private long selectApkSize;
    private long selectLargeSize;
    private long selectSystemSize;
    private long selectAppCacheSize;

    /**
     * Adapters for the three expandable lists; each reports tick changes through the listener set
     * up in initRecycleView.
     */
    private ApkAdapter apkAdapter;
    private LargeFileAdapter largeFileAdapter;
    private ClearAppCacheAdapter clearAppCacheAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_phone_clear;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setTitle("手机清理");
        setLightStatusBar();
        scanRadar.start();//启动雷达动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scan_scale);//设置背景动画
        ivScanBg.setAnimation(animation);
        animation.start();

        scanTask = new ScanTask();
        scanTask.execute();

        initRecycleView();

        // Each shortcut goes on only when ClickUtils.isFastClick() returns true, then opens
        // another cleaner screen and finishes this one.
        tv_clearWechatFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(QQOrWeiXinClearActivity.getLaunchIntent(ScanPhoneClearActivity.this, 1));
                finish();
            }
        });

        tv_clearPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(ScanPhoneClearActivity.this, PhotoClearActivity.class));
                finish();
            }
        });
    }

    /**
     * Builds the three lists with vertical layouts. Each adapter's listener recomputes its group's
     * ticked bytes from the rows' flags whenever a row is ticked, relabels the group button and
     * refreshes the total.
     */
    private void initRecycleView() {
        rvAppCache.setLayoutManager(new LinearLayoutManager(this));
        clearAppCacheAdapter = new ClearAppCacheAdapter(this, new ClearAppCacheAdapter.OnSelectLargeListener() {
            @Override
            public void onSelect() {
                // Recounts from scratch rather than adjusting by one row, so the value is the sum
                // of the rows ticked right now.
                selectAppCacheSize = 0;
                for (AppInfo appInfo : clearAppCacheAdapter.getData()) {
                    if (appInfo.isSelect()) {
                        selectAppCacheSize += appInfo.getCacheBytes();
                    }
                }
                // Three states: every byte ticked marks the group button selected; some ticked
                // shows the ticked amount with the button unselected; none ticked shows the
                // group's full size. E.g. caches of 40 MB and 10 MB with only the first ticked
                // show the 40 MB figure, unselected.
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
                for (FileInfo fileInfo : apkAdapter.getData()) {
                    if (fileInfo.Selected) {
                        selectApkSize += fileInfo.fileSize;
                    }
                }
                // Same three states as the app cache list, compared against apkSize.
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
                for (FileInfo fileInfo : largeFileAdapter.getData()) {
                    if (fileInfo.Selected) {
                        selectLargeSize += fileInfo.fileSize;
                    }
                }
                // Unlike the other two lists, any tick at all marks the large-file button
                // selected; it does not need every file ticked.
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

    }

    /**
     * Runs the storage walk off the main thread; publishProgress drives the live path and size
     * readout, and onPostExecute builds the result panel. Once cancelled, onCancelled runs in
     * place of onPostExecute.
     */
    private class ScanTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            //扫描文件S
            recursionFile(Environment.getExternalStorageDirectory());

            // App caches are queried only if the previous clean did not leave the whole app cache
            // group ticked; DeleteTask sets that flag.
            if (!ClearApplication.getApplication().isDeleteAllAppCache) {
                //查询APP缓存
                AppUtil.getInstalledAppInfoUsingObservableForSize(ScanPhoneClearActivity.this, 0)
                        .subscribe(appInfos -> {
                            // Each app returned starts ticked and its cache bytes are added to
                            // appCacheSize; a null or empty result leaves the group at zero.
                            if (appInfos != null && appInfos.size() != 0) {
                                clearAppCacheAdapter.replaceAll(appInfos);
                                for (AppInfo appInfo : appInfos) {
                                    appInfo.setSelect(true);
                                    appCacheSize += appInfo.getCacheBytes();
                                }
                                // The result can arrive before or after onPostExecute, so the
                                // ticked total takes the caches here as well.
                                selectAppCacheSize = appCacheSize;
                                showSelectTotalSize();
                                if (clearAppCacheAdapter.getItemCount() != 0) {
                                    btnSelectAllAppCache.setSelected(true);
                                }
                                btnSelectAllAppCache.setText(SizeUtil.getFormatSize(appCacheSize));
                            }
                        }, Throwable::printStackTrace);
            }
            return null;
        }


        /**
         * Depth-first walk. Folders where listFiles returns null are skipped. An empty folder that
         * is readable and writable is recorded as an empty entry unless the last clean ticked that
         * group. Each file goes into the first matching category in the order log, apk, temp,
         * large; a file matching none is not recorded.
         */
        public void recursionFile(File file) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // An empty folder that fails these checks falls through to the loop, which then has
            // nothing to visit.
            if (files.length == 0) {
                if (file.canRead() && file.canWrite() && !ClearApplication.getApplication().isDeleteAllEmptyCache) {
                    addFile(emptyList, "empty", file);
                    return;
                }
            }
            for (File child : files) {
                if (child.isDirectory()) {
                    // Folders whose path reaches 100 characters are neither descended into nor
                    // reported in progress.
                    if (child.getPath().length() >= 100) {
                        continue;
                    }
                    recursionFile(child);
                } else if ((child.getName().endsWith(".log") || child.getName().endsWith("log.txt"))
                        && !ClearApplication.getApplication().isDeleteAllLogCache) {
                    // While the log flag is set, a log name no longer matches here, so the file is
                    // tested against the later categories; e.g. a 12 MB app.log then lands in the
                    // large list.
                    addFile(logList, "log", child);
                } else if (child.getName().endsWith(".apk") || child.getName().endsWith(".apk1")) {
                    addFile(apkList, "apk", child);
                } else if ((child.getName().endsWith(".temp") || child.getName().endsWith(".tep") ||
                        child.getName().contains(".thumbcache"))
                        && !ClearApplication.getApplication().isDeleteAllTempCache) {
                    addFile(tempList, "temp", child);
                } else if (child.length() / 1024 / 1024 >= 10) {
                    // Large means at least 10 after two integer divisions: a 10,485,759-byte file
                    // gives 9 and is left out, a 10,485,760-byte file gives 10 and is kept.
                    addFile(largeList, "large", child);
                }
                // Reported for every child visited, folders included once their walk returns, so
                // the path readout follows the current position.
                publishProgress(child.getAbsolutePath());
            }
        }

        /**
         * Builds one FileInfo from the file, adds its length to the category total picked by type,
         * appends it and refreshes totalSize. Only apk entries are marked Selected here, which is
         * why onPostExecute can treat apkSize as the ticked apk size.
         */
        private void addFile(List<FileInfo> list, String type, File file) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.filePath = file.getAbsolutePath();
            fileInfo.title = file.getName();
            fileInfo.fileSize = file.length();
            fileInfo.fileName = file.getName();
            fileInfo.fileSizeString = SizeUtil.getFormatSize(fileInfo.fileSize);
            switch (type) {
                case "empty":
                case "large":
                    // The shared empty/large case splits again by type to pick the total.
                    if (type.equals("empty")) {
                        emptySize += file.length();
                    } else {
                        largeSize += file.length();
                    }
                    break;
                case "log":
                    logSize += file.length();
                    break;
                case "temp":
                    tempSize += file.length();
                    break;
                case "apk": {
                    apkSize += file.length();
                    fileInfo.Selected = true;
                    break;
                }
            }
            list.add(fileInfo);

            totalSize = logSize + tempSize + emptySize + largeSize + apkSize;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Strips the primary storage prefix so the path is shown relative to it.
            tvScanFileName.setText(String.format("正在扫描: %s", values[0].replace("/storage/emulated/0", "")));
            // The formatted size is split into number and unit: a string such as 12.5MB puts 12.5
            // in the size view and MB in the unit view. A unit other than KB, MB or GB leaves the
            // unit view as it was.
            String fileSize = SizeUtil.getFormatSize(totalSize);
            if (fileSize.contains("KB")) {
                tvScanSizeUnit.setText("KB");
            } else if (fileSize.contains("MB")) {
                tvScanSizeUnit.setText("MB");
            } else if (fileSize.contains("GB")) {
                tvScanSizeUnit.setText("GB");
            }
            tvScanSize.setText(fileSize
                    .replace("KB", "")
                    .replace("MB", "")
                    .replace("GB", ""));
        }


        @Override
        protected void onPostExecute(String s) {
            // Hides the scan panel first; either the clean message or the result panel takes its
            // place.
            vgScan.setVisibility(View.GONE);
            // All three system categories start ticked, so their ticked bytes equal their found
            // bytes.
            selectSystemSize = emptySize + logSize + tempSize;
            // This local variable hides the field. It adds largeSize rather than selectLargeSize,
            // so large files count toward the "found" amount even though none are ticked;
            // selectLargeSize stays 0 here. Apk files start ticked, but selectApkSize is only
            // assigned below, so apkSize is counted.
            long totalSize = selectSystemSize + apkSize + largeSize + selectAppCacheSize;
            if (totalSize == 0) {
                //已经非常干净
                tvClearSize.setText("手机已经非常干净了!");
                vgClearSuccess.setVisibility(View.VISIBLE);
                return;
            }

            layoutClearPhone.setVisibility(View.VISIBLE);
            tvTotalSize.setText(String.format("共发现%s", SizeUtil.getFormatSize(totalSize)));

            // Each sub-button shows its own found size; its selected state, set below, is what
            // ticks it.
            btnSelectTemp.setText(SizeUtil.getFormatSize(tempSize));
            btnSelectEmpty.setText(SizeUtil.getFormatSize(emptySize));
            btnSelectLog.setText(SizeUtil.getFormatSize(logSize));
            if (selectSystemSize != 0) {
                btnSelectSystem.setSelected(true);
                btnSelectSystem.setText(String.format("已选%s", SizeUtil.getFormatSize(emptySize + logSize + tempSize)));
            }

            // Temp is ticked whenever any system bytes were found, even if tempSize is 0, while
            // empty and log are ticked only when they found bytes. E.g. only logs found: temp and
            // log ticked, empty not.
            if (tempSize != 0 || btnSelectSystem.isSelected()) {
                btnSelectTemp.setSelected(true);
            }
            if (emptySize != 0) {
                btnSelectEmpty.setSelected(true);
            }
            if (logSize != 0) {
                btnSelectLog.setSelected(true);
            }
            // With apk files found, the apk group starts fully ticked, matching the Selected flags
            // set in addFile; the list is filled only in that case.
            if (apkSize > 0) {
                selectApkSize = apkSize;
                btnSelectAllApk.setSelected(true);
                btnSelectAllApk.setText(String.format("已选%s", SizeUtil.getFormatSize(apkSize)));
                apkAdapter.replaceAll(apkList);
            }

            // The large list always gets its rows but none is ticked, so it adds only to the found
            // amount.
            largeFileAdapter.replaceAll(largeList);
            btnSelectLargeFile.setText(SizeUtil.getFormatSize(largeSize));
            // Copies the app cache total in case the query finished first; the subscriber makes
            // the same copy for the other order.
            selectAppCacheSize = appCacheSize;
            showSelectTotalSize();
            Log.e("tag", "完成");
        }

        @Override
        protected void onCancelled() {
            Log.e("tag", "取消");
        }
    }

    /**
     * Removes ticked items in the background, then plays the count-down on the main thread.
     */
    private class DeleteTask extends AsyncTask<String, Long, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Only entries whose Selected flag is true are removed. Files already gone are skipped
            // silently. Temp, empty and log entries have no rows to tick: their buttons tick them.
            for (FileInfo fileInfo : tempList) fileInfo.Selected = btnSelectTemp.isSelected();
            for (FileInfo fileInfo : emptyList) fileInfo.Selected = btnSelectEmpty.isSelected();
            for (FileInfo fileInfo : logList) fileInfo.Selected = btnSelectLog.isSelected();
            deleteFile(tempList);
            deleteFile(emptyList);
            deleteFile(logList);
            deleteFile(apkList);
            deleteFile(largeList);
            deleteAppCache();
            // The temp, empty, log and app cache flags are read by ScanTask on the next scan, so a
            // group ticked now is left out of it.
            ClearApplication.getApplication().isDeleteAllSystemCache = btnSelectSystem.isSelected();
            ClearApplication.getApplication().isDeleteAllTempCache = btnSelectTemp.isSelected();
            ClearApplication.getApplication().isDeleteAllEmptyCache = btnSelectEmpty.isSelected();
            ClearApplication.getApplication().isDeleteAllLogCache = btnSelectLog.isSelected();
            ClearApplication.getApplication().isDeleteAllAppCache = btnSelectAllAppCache.isSelected();
            // Views are touched on the main thread only.
            runOnUiThread(() -> titleBar.setBackgroundColor(ContextCompat.getColor(ScanPhoneClearActivity.this, R.color.color_F8FCFF)));
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Counts down from the ticked total, the figure clear() showed, to 0 over 2000 ms.
            countDown = ValueAnimator.ofFloat(selectSystemSize + selectApkSize + selectLargeSize + selectAppCacheSize, 0);
            countDown.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    vgDelete.setVisibility(View.GONE);
                    vgClearSuccess.setVisibility(View.VISIBLE);
                    // The success text reports the ticked sum, the value the animation counted
                    // down from.
                    tvClearSize.setText(String.format("已成功%s清理垃圾", SizeUtil.getFormatSize(selectSystemSize + selectApkSize + selectLargeSize + selectAppCacheSize)));
                    // Sets the application-wide isSpeed flag once the count-down has ended.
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
                    // The animated value is a float and gets the same number and unit split as the
                    // scan readout; e.g. when it has fallen to 100 MB the view shows the number
                    // and MB separately.
                    String fileSize = SizeUtil.getFormatSize((float) animation.getAnimatedValue());
                    tvDeleteSize.setText(fileSize
                            .replace("KB", "")
                            .replace("MB", "")
                            .replace("GB", ""));
                    if (fileSize.contains("KB")) {
                        tvDeleteSizeUnit.setText("KB");
                    } else if (fileSize.contains("MB")) {
                        tvDeleteSizeUnit.setText("MB");
                    } else if (fileSize.contains("GB")) {
                        tvDeleteSizeUnit.setText("GB");
                    }
                }
            });
            countDown.setDuration(2000);
            countDown.start();
        }

        /**
         * Deletes each ticked app's cache folder, with what is in it, if it exists.
         */
        private void deleteAppCache() {
            // Rows the user unticked are kept, and a folder that no longer exists is passed over
            // without publishing.
            if (clearAppCacheAdapter.getData() != null) {
                for (AppInfo appInfo : clearAppCacheAdapter.getData()) {
                    if (appInfo.isSelect()) {
                        File file = new File(appInfo.getPath());
                        if (file.exists()) {
                            // The size is measured before the delete, while the folder still holds
                            // its contents. The published value is the ticked total less this one
                            // folder and does not build up across folders.
                            long remainSize = selectSystemSize + selectApkSize + selectLargeSize + selectAppCacheSize - FileUtil.getFileSize(file);
                            FileUtil.deleteFile(ScanPhoneClearActivity.this, file.getAbsolutePath());
                            publishProgress(remainSize);
                        }
                    }
                }
            }
        }

        /**
         * Deletes each ticked, still existing file of one list; the caller runs it for the five
         * lists in turn.
         */
        private void deleteFile(List<FileInfo> fileList) {
            for (FileInfo fileInfo : fileList) {
                if (fileInfo.Selected) {
                    File file = new File(fileInfo.filePath);
                    if (file.exists()) {
                        // length() has to be read before delete(), since it gives 0 for a file
                        // that no longer exists.
                        long remainSize = selectSystemSize + selectApkSize + selectLargeSize + selectAppCacheSize - file.length();
                        file.delete();
                        publishProgress(remainSize);
                    }
                }
            }
        }
    }

    /**
     * One handler for all group buttons: select buttons flip their own selected state and
     * recompute the matching ticked size, while the btn_apk, btn_large, btn_appCache and
     * btn_systemCache rows only show or hide their lists.
     */
    @OnClick({R.id.btn_stopScan, R.id.btn_clear, R.id.btn_selectSystem, R.id.btn_selectAllAppCache,
            R.id.btn_appCache, R.id.btn_selectAllApk,
            R.id.btn_apk, R.id.btn_large, R.id.btn_systemCache,
            R.id.btn_selectTemp, R.id.btn_selectEmpty, R.id.btn_selectLog, R.id.btn_selectLargeFile})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_stopScan:
                // Cancellation happens only in the dialog's deleteItem callback, which then calls
                // finishView().
                ClearStopDialog stopDialog = new ClearStopDialog(this, new ClearStopDialog.DialogDeleteListener() {
                    @Override
                    public void deleteItem() {
                        scanTask.cancel(true);
                        finishView();
                    }
                });
                stopDialog.show();
                break;
            case R.id.btn_clear:
                // clear() runs only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                clear();
                break;
            case R.id.btn_selectSystem:
                // The master system button forces temp, empty and log to its new state, so the
                // ticked system size is all three or nothing; the label keeps the full size,
                // prefixed with 已选 only when ticked.
                btnSelectSystem.setSelected(!btnSelectSystem.isSelected());
                selectSystemSize = btnSelectSystem.isSelected() ? emptySize + logSize + tempSize : 0;
                btnSelectSystem.setText(String.format("%s%s", btnSelectSystem.isSelected() ? "已选" : " ", SizeUtil.getFormatSize(emptySize + logSize + tempSize)));
                btnSelectTemp.setSelected(btnSelectSystem.isSelected());
                btnSelectEmpty.setSelected(btnSelectSystem.isSelected());
                btnSelectLog.setSelected(btnSelectSystem.isSelected());
                showSelectTotalSize();
                break;
            case R.id.btn_selectAllAppCache:
                btnSelectAllAppCache.setSelected(!btnSelectAllAppCache.isSelected());
                selectAllAppCache();
                break;
            case R.id.btn_appCache:
                rvAppCache.setVisibility(rvAppCache.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_selectAllApk:
                btnSelectAllApk.setSelected(!btnSelectAllApk.isSelected());
                selectAllApk();
                break;
            case R.id.btn_apk:
                rvApk.setVisibility(rvApk.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_large:
                rvLarge.setVisibility(rvLarge.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_systemCache:
                vgSystemGroup.setVisibility(vgSystemGroup.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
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
        }
    }


    /**
     * Does nothing when nothing is ticked. Otherwise the result panel gives way to the delete
     * panel, which first shows the full ticked total, and DeleteTask starts; its count-down later
     * animates that figure to 0.
     */
    private void clear() {
        long total = selectSystemSize + selectApkSize + selectLargeSize + selectAppCacheSize;
        if (total == 0) {
            return;
        }
        vgDelete.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(Color.parseColor("#FFFCF9"));
        layoutClearPhone.setVisibility(View.GONE);
        deleteRadar.start();//启动雷达动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scan_scale);//设置背景动画
        ivDeleteBg.setAnimation(animation);
        animation.start();
        String fileSize = SizeUtil.getFormatSize(total);
        tvDeleteSize.setText(fileSize
                .replace("KB", "")
                .replace("MB", "")
                .replace("GB", ""));
        if (fileSize.contains("KB")) {
            tvDeleteSizeUnit.setText("KB");
        } else if (fileSize.contains("MB")) {
            tvDeleteSizeUnit.setText("MB");
        } else if (fileSize.contains("GB")) {
            tvDeleteSizeUnit.setText("GB");
        }


        new DeleteTask().execute();
    }

    /**
     * Ticks or unticks every app row to match the button and sets the ticked size to all or
     * nothing, then redraws the rows so their checkboxes follow.
     */
    private void selectAllAppCache() {
        selectAppCacheSize = 0;
        for (AppInfo appInfo : clearAppCacheAdapter.getData()) {
            appInfo.setSelect(btnSelectAllAppCache.isSelected());
        }

        selectAppCacheSize = btnSelectAllAppCache.isSelected() ? appCacheSize : 0;
        if (selectAppCacheSize > 0) {
            btnSelectAllAppCache.setText(String.format("已选%s", SizeUtil.getFormatSize(selectAppCacheSize)));
        } else {
            btnSelectAllAppCache.setText(String.format("%s", SizeUtil.getFormatSize(appCacheSize)));
        }
        showSelectTotalSize();
        clearAppCacheAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the ticked system size from the three sub-buttons; the master is selected only when
     * all three are. E.g. temp 2 MB and log 1 MB ticked with empty unticked give 3 MB, labelled
     * 已选, master unselected. With none ticked the label falls back to the full system size.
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
        btnSelectSystem.setText(String.format("%s%s", selectSystemSize != 0 ? "已选" : " ",
                selectSystemSize != 0 ? SizeUtil.getFormatSize(selectSystemSize) : SizeUtil.getFormatSize(tempSize + emptySize + logSize)));
        showSelectTotalSize();
    }

    /**
     * Same all-or-nothing tick as selectAllAppCache, applied to the apk rows' Selected flags,
     * which DeleteTask reads.
     */
    private void selectAllApk() {
        selectApkSize = 0;
        for (FileInfo fileInfo : apkAdapter.getData()) {
            fileInfo.Selected = btnSelectAllApk.isSelected();
        }

        selectApkSize = btnSelectAllApk.isSelected() ? apkSize : 0;
        if (selectApkSize > 0) {
            btnSelectAllApk.setText(String.format("已选%s", SizeUtil.getFormatSize(selectApkSize)));
        } else {
            btnSelectAllApk.setText(String.format("%s", SizeUtil.getFormatSize(apkSize)));
        }
        showSelectTotalSize();
        apkAdapter.notifyDataSetChanged();
    }

    /**
     * Sums the four ticked sizes, shows them split into number and unit, and puts the whole string
     * on the clear button; every tick change ends here.
     */
    private void showSelectTotalSize() {
        long allSize = selectSystemSize + selectApkSize + selectLargeSize + selectAppCacheSize;
        String fileSize = SizeUtil.getFormatSize(allSize);
        tvSelectSize.setText(fileSize
                .replace("KB", "")
                .replace("MB", "")
                .replace("GB", ""));
        btnClear.setText(String.format("清理%s", fileSize));
        if (fileSize.contains("KB")) {
            tvSelectUnit.setText("KB");
        } else if (fileSize.contains("MB")) {
            tvSelectUnit.setText("MB");
        } else if (fileSize.contains("GB")) {
            tvSelectUnit.setText("GB");
        }
    }


    @Override
    protected void onDestroy() {
        // The count-down ends with the screen, before super.onDestroy() unbinds the views it
        // writes.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
        // A scan still running when the screen closes is cancelled here, so its onPostExecute does
        // not run.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }


}
