/*
 * Drives the home cleaning screen: each time it resumes it either shows the finished state or
 * starts a background scan of external storage that sorts files into log, apk, temp, large and
 * empty-folder lists. ScanTask walks the tree on a worker thread, adds each match to a static list
 * and its category total, then on the main thread turns the totals into a selected size and
 * animates it into the header. Taps on the feature tiles first ask for the two storage
 * permissions, then open the matching screen, while the clear button moves through three label
 * states. The static lists and the static clearSuccess flag are shared with any class that reads
 * them, and onResume empties the lists before every new scan.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.PreferencesHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.MainActivity;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.ui.activity.AppManagerActivity;
import com.lorvonix.cleanmaster.ui.activity.AuthRepairActivity;
import com.lorvonix.cleanmaster.ui.activity.EnergyConservationActivity;
import com.lorvonix.cleanmaster.ui.activity.HomeClearRubbishActivity;
import com.lorvonix.cleanmaster.ui.activity.HomeRubbishListActivity;
import com.lorvonix.cleanmaster.ui.activity.NoticeManageActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneColdActivity;
import com.lorvonix.cleanmaster.ui.activity.PhotoClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;
import com.lorvonix.cleanmaster.ui.activity.SpeedActivity;
import com.lorvonix.cleanmaster.ui.activity.VideoClearActivity;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FastClickUtil;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.ToastUtil;
import com.lorvonix.cleanmaster.view.HomeScrollview;
import com.lorvonix.cleanmaster.view.homeclear.MovingBigCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingDotView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClearFragment extends BaseFragment {
    @BindView(R.id.tv_clear_rubbish)
    TextView tvClearRubbish;

    @BindView(R.id.show_msg)
    TextView show_msg;

    @BindView(R.id.tv_look_rubbish_detail)
    TextView tvLookRubbishDetail;
    @BindView(R.id.scrollview)
    HomeScrollview scrollview;
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.tv_today_clear_size)
    TextView tvTodayClearSize;
    @BindView(R.id.tv_allcount)
    TextView tvAllcount;
    @BindView(R.id.tv_allcount_mb)
    TextView tvAllcountMb;
    @BindView(R.id.main_moovingBigCircleView)
    MovingBigCircleView mainMoovingBigCircleView;
    @BindView(R.id.main_movingCircleView)
    MovingCircleView mainMovingCircleView;
    @BindView(R.id.main_movingView)
    MovingDotView mMovingDotView;
    @BindView(R.id.iv_clear_ok)
    ImageView ivClearOk;
    @BindView(R.id.ll_head_ok)
    LinearLayout llHeadOk;
    @BindView(R.id.iv_tips_bottom)
    ImageView ivTipsBottom;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.rl_cell_manager)
    RelativeLayout rlCellManager;
    @BindView(R.id.rl_app_manager)
    RelativeLayout rlAppManager;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlHeadBottom;

    private ScanTask scanTask;
    /**
     * Public static, so these lists outlive any one fragment instance; onResume clears all five
     * before each scan, and only ScanTask.addFile fills them.
     */
    public static List<FileInfo> logList = new ArrayList<>();
    public static List<FileInfo> tempList = new ArrayList<>();
    public static List<FileInfo> largeList = new ArrayList<>();
    public static List<FileInfo> emptyList = new ArrayList<>();
    public static List<FileInfo> apkList = new ArrayList<>();
    private long totalSize;
    /**
     * Byte totals per category, added to on the scan thread and read in onPostExecute; onResume
     * sets each back to 0 before a new scan.
     */
    private long tempSize = 0;
    private long logSize = 0;
    private long largeSize = 0;
    private long emptySize = 0;
    private long apkSize = 0;
    private long appCacheSize = 0;
    /**
     * Sizes counted as selected for cleaning; onPostExecute derives them from the category totals,
     * and the clear button adds the system, apk and app cache ones to the saved "clean_size".
     */
    private long selectLargeSize;
    private long selectSystemSize;
    private long selectAppCacheSize;
    private long selectApkSize;
    /**
     * Static, so it holds across fragment instances; when true, onResume shows the finished header
     * instead of scanning.
     */
    public static boolean clearSuccess;
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_clear;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // Lets MainActivity call back into hint(), which hides the tip images; other host
        // activities get no listener.
        if (getActivity() != null && activity instanceof MainActivity) {
            ((MainActivity) activity).setResumeClickListener(new MainActivity.ResumeClickListener() {
                @Override
                public void resumeClickLis() {
                    hint();
                }
            });
        }

        // Posting waits until the header has been laid out, so the scroll view receives views that
        // already have sizes; any failure there is ignored and the header simply gets no scroll
        // binding.
        layHeader.post(new Runnable() {
            @Override
            public void run() {
                try {
                    scrollview.setHeaderView(layHeader, mMovingDotView, tvAllcount, mainMovingCircleView, mainMoovingBigCircleView, rlHeadBottom);
                } catch (Exception e) {
                }
            }
        });

        // Starts the shake on the tips icon two seconds after setup; setFillAfter keeps its final
        // frame until hint() clears it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have gone within the 2000 ms; its views are then unbound.
                if (ivTips == null) return;
                Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                shakeAnimation.reset();
                shakeAnimation.setFillAfter(true);
                ivTips.startAnimation(shakeAnimation);
            }
        }, 2000);

        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Finished state: hides the detail link, the moving circles and the size readout, and
            // shows the done header.
            if (clearSuccess) {
                tvLookRubbishDetail.setVisibility(View.INVISIBLE);
                tvClearRubbish.setText("完成");
                llHeadOk.setVisibility(View.VISIBLE);
                mMovingDotView.setVisibility(View.INVISIBLE);
                tvAllcount.setVisibility(View.INVISIBLE);
                mainMovingCircleView.setVisibility(View.INVISIBLE);
                mainMoovingBigCircleView.setVisibility(View.INVISIBLE);
                tvAllcountMb.setVisibility(View.INVISIBLE);
            } else {
                // The circle animations run while scanning; onPostExecute stops them when the scan
                // ends.
                mainMoovingBigCircleView.start();
                mainMovingCircleView.start();
                // A scan still running from the last resume is cancelled before the reset, so it
                // adds nothing more and only the new scan fills the lists.
                if (scanTask != null) {
                    scanTask.cancel(true);
                }
                // Zeroing the totals first matters because addFile only adds to them; without it,
                // sizes from the last scan would be counted twice.
                tempSize = 0;
                logSize = 0;
                largeSize = 0;
                emptySize = 0;
                apkSize = 0;
                appCacheSize = 0;
                selectLargeSize = 0;
                selectSystemSize = 0;
                selectAppCacheSize = 0;
                selectApkSize = 0;
                logList.clear();
                tempList.clear();
                largeList.clear();
                emptyList.clear();
                apkList.clear();
                tvLookRubbishDetail.setVisibility(View.VISIBLE);
                tvClearRubbish.setText("正在扫描");
                llHeadOk.setVisibility(View.INVISIBLE);
                mMovingDotView.setVisibility(View.VISIBLE);
                tvAllcount.setVisibility(View.VISIBLE);
                mainMovingCircleView.setVisibility(View.VISIBLE);
                mainMoovingBigCircleView.setVisibility(View.VISIBLE);
                tvAllcountMb.setVisibility(View.VISIBLE);
                // Starts the scan after the UI reset, so the scanning label is already showing
                // when results begin to arrive.
                scanFile();
            }
        } catch (Exception e) {

        }

        // Outside the try block, this casts the host to MainActivity and hides the tips when it
        // reports isHint.
        if (((MainActivity) getActivity()).isHint()) {
            hint();
        }
    }

    @OnClick({R.id.rl_cell_manager, R.id.rl_app_manager, R.id.tv_phone_speed_clear, R.id.tv_phone_clear, R.id.tv_phone_cooldown_clear,
            R.id.tv_photo_clear, R.id.iv_notice_vlear, R.id.tv_clear_rubbish, R.id.iv_tips, R.id.tv_wechat_clear, R.id.iv_qq_vlear,
            R.id.tv_look_rubbish_detail, R.id.tv_small_video_clear})
    public void onViewClicked(final View view) {
        // RxPermissions emits one boolean for the whole request, true only when both storage
        // permissions are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted == true) {
                switch (view.getId()) {
                    case R.id.rl_cell_manager:
                        // Most tiles go on only when ClickUtils.isFastClick returns true, while
                        // the detail link below returns when FastClickUtil.isFastClick returns
                        // true; the two helpers are checked with opposite signs.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), EnergyConservationActivity.class));
                        break;
                    case R.id.rl_app_manager:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), AppManagerActivity.class));
                        break;
                    case R.id.iv_tips:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), AuthRepairActivity.class));
                        break;
                    case R.id.tv_photo_clear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), PhotoClearActivity.class));
                        break;
                    case R.id.tv_small_video_clear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), VideoClearActivity.class));
                        break;
                    case R.id.tv_look_rubbish_detail:
                        if (FastClickUtil.isFastClick()) return;
                        startActivity(HomeRubbishListActivity.getLaunchIntent(getActivity()));
                        break;
                    case R.id.tv_phone_clear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), ScanPhoneClearActivity.class));
                        break;
                    case R.id.tv_wechat_clear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // 1 selects the WeChat cleaner
                        startActivity(QQOrWeiXinClearActivity.getLaunchIntent(getActivity(), 1));
                        break;
                    case R.id.iv_qq_vlear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // 0 selects the QQ cleaner
                        startActivity(QQOrWeiXinClearActivity.getLaunchIntent(getActivity(), 0));
                        break;
                    case R.id.tv_phone_cooldown_clear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // Cooling and speed screens need usage access, checked by
                        // hasPermissionToReadNetworkStats; without it the user is sent to the
                        // system settings and must tap again after returning.
                        if (hasPermissionToReadNetworkStats()) {
                            startActivity(new Intent(getActivity(), PhoneColdActivity.class));
                        } else {
                            requestReadNetworkStats();
                        }
                        break;
                    case R.id.tv_phone_speed_clear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        if (hasPermissionToReadNetworkStats()) {
                            startActivity(new Intent(getActivity(), SpeedActivity.class));
                        } else {
                            requestReadNetworkStats();
                        }
                        break;
                    case R.id.iv_notice_vlear:
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getContext(), NoticeManageActivity.class));
                        break;
                    case R.id.tv_clear_rubbish:
                        // Three label states: after a scan the button shows R.string.clear_rubbish
                        // and launches the clean; once clearSuccess is set, taps switch between
                        // the literal clear label and the done label, showing or hiding today's
                        // total.
                        if (tvClearRubbish.getText().toString().equals(getResources().getString(R.string.clear_rubbish))
                                && !clearSuccess) {
                            // Adds this clean to the running total saved as a string, e.g. saved
                            // 1000.0 plus system 3072, apk 5000 and cache 1000 gives 10072.0;
                            // large files are not part of this sum.
                            PreferencesHelper.saveData("clean_size",
                                    "" + (SizeUtil.stringToDouble(PreferencesHelper.getData("clean_size")) + selectSystemSize + selectApkSize + selectAppCacheSize));
                            startActivity(new Intent(getActivity(), HomeClearRubbishActivity.class));
                        } else if (tvClearRubbish.getText().toString().equals("清理垃圾") && clearSuccess) {
                            tvClearRubbish.setText("完成");
                            show_msg.setText("手机很干净了～");
                            tvTodayClearSize.setText("今日累计清理：" + SizeUtil.getFormatSize(SizeUtil.stringToDouble(PreferencesHelper.getData("clean_size"))));
                            tvTodayClearSize.setVisibility(View.VISIBLE);
                        } else if (tvClearRubbish.getText().toString().equals("完成")) {
                            tvClearRubbish.setText("清理垃圾");
                            show_msg.setText("经常清理，让手机洁净如新");
                            tvTodayClearSize.setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Storage was refused, so the app's own details page in system settings is opened,
                // where the user can grant it by hand.
                ToastUtil.showLong("未获得存储权限，请去设置页开启");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Only opens the system usage access screen; no result is read, so the caller's check runs
     * again only on the next tap.
     */
    private void requestReadNetworkStats() {
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /**
     * Replaces the field so onResume can cancel this task on the next resume.
     */
    private void scanFile() {
        scanTask = new ScanTask();
        scanTask.execute();
    }

    /**
     * Walks external storage on a worker thread, writing the fragment's totals and static lists;
     * onPostExecute then reads them on the main thread, where AsyncTask makes the worker's writes
     * visible.
     */
    private class ScanTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            if (!ClearApplication.getApplication().isDeleteAllAppCache) {
                appCacheSize = ClearApplication.getApplication().appCacheSize;
            }
            // Starts the walk from the external storage root; the category sizes are only complete
            // once this call returns.
            recursionFile(Environment.getExternalStorageDirectory());
            return null;
        }

        /**
         * Depth first: each subdirectory is finished before the next sibling is looked at.
         */
        public void recursionFile(File file) {
            File[] files = file.listFiles();
            // listFiles gives null for something that is not a listable directory, so such entries
            // end the walk at that point.
            if (files == null) return;
            // A readable and writable folder with no entries counts as empty junk, unless all
            // empty folders were marked deleted.
            if (files.length == 0 && file.canRead() && file.canWrite() && !ClearApplication.getApplication().isDeleteAllEmptyCache) {
                addFile(emptyList, "empty", file);
                return;
            }
            for (File child : files) {
                // Checked before each child, so cancel(true) from onResume stops the walk at every
                // level of the recursion.
                if (isCancelled()) return;
                if (child.isDirectory()) {
                    // Directories whose path is 100 characters or longer are skipped whole, with
                    // none of their contents scanned.
                    if (child.getPath().length() >= 100) continue;
                    recursionFile(child);
                } else {
                    // Classify by name: log, apk, temp; otherwise non-image files of 10 MB or more count as large
                    if ((child.getName().endsWith(".log") || child.getName().endsWith("log.txt")) && !ClearApplication.getApplication().isDeleteAllLogCache) {
                        addFile(logList, "log", child);
                    } else if ((child.getName().endsWith(".apk") || child.getName().endsWith(".apk1"))) {
                        addFile(apkList, "apk", child);
                    } else if ((child.getName().endsWith(".temp") || child.getName().endsWith(".tep") || child.getName().contains(".thumbcache")) && !ClearApplication.getApplication().isDeleteAllTempCache) {
                        addFile(tempList, "temp", child);
                    } else {
                        // Integer division, so 10485760 bytes gives 10 and counts as large while
                        // 10485759 gives 9 and does not.
                        if (child.length() / 1024 / 1024 >= 10 && !FileUtil.isImage(child.getName())) {
                            addFile(largeList, "large", child);
                        }
                    }
                }
                // Sent for every child, folders included, once that child has been handled;
                // onProgressUpdate only calls super, so nothing on screen changes.
                publishProgress(child.getAbsolutePath());
            }
        }

        /**
         * Builds the list entry and adds the file's length to its category total. Only apk entries
         * start out selected. An unknown category adds the entry without counting its size.
         */
        private void addFile(List<FileInfo> list, String category, File file) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.filePath = file.getAbsolutePath();
            fileInfo.title = file.getName();
            fileInfo.fileSize = file.length();
            fileInfo.fileName = file.getName();
            fileInfo.fileSizeString = SizeUtil.getFormatSize(fileInfo.fileSize);
            switch (category) {
                case "log":
                    logSize += file.length();
                    break;
                case "temp":
                    tempSize += file.length();
                    break;
                case "large":
                    largeSize += file.length();
                    break;
                case "empty":
                    emptySize += file.length();
                    break;
                case "apk":
                    apkSize += file.length();
                    fileInfo.Selected = true;
                    break;
            }
            list.add(fileInfo);
            // This total covers the five file categories but not the app cache size.
            totalSize = logSize + tempSize + emptySize + largeSize + apkSize;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onPostExecute(String s) {
            // System junk is the empty folder, log and temp totals together, e.g. 0 + 2048 + 1024
            // = 3072 bytes; large files are never counted as selected.
            selectSystemSize = emptySize + logSize + tempSize;
            // The views may already be unbound if the screen went away during the scan, so the UI
            // is only touched when all are still bound.
            if (null != tvLookRubbishDetail && null != tvClearRubbish && null != mainMoovingBigCircleView && null != mainMovingCircleView && null != mMovingDotView) {
                tvLookRubbishDetail.setVisibility(View.VISIBLE);
                tvClearRubbish.setText(getResources().getString(R.string.clear_rubbish));
                mainMoovingBigCircleView.stop();
                mainMovingCircleView.stop();
                mMovingDotView.stop();
            }

            // apk files start selected in addFile, so their whole total counts as selected; when
            // it is 0, selectApkSize keeps the 0 set by onResume.
            if (apkSize > 0) {
                selectApkSize = apkSize;
            }
            selectAppCacheSize = appCacheSize;
            final long totalSelectSize = selectSystemSize + selectApkSize + selectAppCacheSize;
            if (null != tvAllcount && null != tvAllcountMb) {
                // Counts the header readout up from 0 to the selected total, using the animator's
                // default duration and a linear pace.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, totalSelectSize);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // Each frame formats the current value and puts the two parts of
                        // getFormatStringSize's result into the two text views, index 0 and index
                        // 1.
                        tvAllcount.setText(SizeUtil.getFormatStringSize(new BigDecimal(value).doubleValue())[0]);
                        tvAllcountMb.setText(SizeUtil.getFormatStringSize(new BigDecimal(value).doubleValue())[1]);
                    }
                });
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
            // Sets today's text to the selected total but leaves its visibility as it is; the
            // clear button decides when it shows.
            if (null != tvTodayClearSize) {
                tvTodayClearSize.setText(SizeUtil.getFormatSize(totalSelectSize));
            }
        }

        @Override
        protected void onCancelled() {
            Log.e("tag", "取消");
        }
    }

    /**
     * Can be called from MainActivity's listener at any time, so it returns quietly when the views
     * are not bound.
     */
    public void hint() {
        try {
            if (ivTipsBottom == null || ivTips == null) return;
            ivTipsBottom.setVisibility(View.GONE);
            ivTips.setVisibility(View.GONE);
            // Clearing the animation drops the shake's final frame, which setFillAfter would
            // otherwise keep in place.
            ivTips.clearAnimation();
        } catch (Exception e) {
        }
    }

}
