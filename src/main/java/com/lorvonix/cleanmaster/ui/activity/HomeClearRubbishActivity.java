/*
 * Runs a one-shot app-cache clean: it scans installed apps, sums their cache bytes, deletes each
 * app's path in a background task, then counts the displayed size down to zero and hands over to
 * HomeClearRubbishSuccessActivity. init subscribes to the scan, which fills appInfoList and
 * appCacheSize and then calls clear(). clear() shows the total and starts DeleteTask.
 * onPostExecute builds the count-down animator. Its end listener sets two flags held outside this
 * class, swaps the visible views and, after a further 2000 ms, starts the success screen with the
 * scanned total and finishes.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.ui.fragment.ClearFragment;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeClearRubbishActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;
    @BindView(R.id.tv_deleteSize)
    TextView tvDeleteSize;
    @BindView(R.id.tv_deleteSizeUnit)
    TextView tvDeleteSizeUnit;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    /**
     * Sum of getCacheBytes over the scanned apps. It is shown, counted down from and passed to the
     * success screen, and it only grows, since nothing resets it.
     */
    private long appCacheSize = 0l;
    /**
     * Sum of the sizes measured by FileUtil.getFileSize just before each deletion; it is written
     * on the DeleteTask background thread.
     */
    private long deletedAppCacheSize = 0l;
    /**
     * Held so onDestroy can reach the running animator.
     */
    private ValueAnimator countDown;
    /**
     * Filled by the scan subscription and walked by deleteAppCache; each emission replaces its
     * contents.
     */
    List<AppInfo> appInfoList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Scan errors are only printed, so clear() never runs and no count-down starts.
        AppUtil.getInstalledAppInfoUsingObservableForSize(this, 0)
                .subscribe(list -> {
                    appInfoList.clear();
                    appInfoList.addAll(list);
                    // Every app is marked selected and its cache bytes are added; two apps with
                    // 1,000 and 4,000 bytes give appCacheSize 5,000.
                    if (list != null && list.size() != 0) {
                        for (AppInfo appInfo : list) {
                            appInfo.setSelect(true);
                            appCacheSize += appInfo.getCacheBytes();
                        }
                    }

                    // Runs even for an empty list. clear() then goes straight to the count-down.
                    clear();
                }, Throwable::printStackTrace);
    }

    private void clear() {
        // With a zero total no size is shown and nothing is deleted; the count-down still ends on
        // the success screen.
        if (appCacheSize == 0) {
            //无缓存
            new DeleteTask().execute();
            return;
        }
        // Each size view is written only if it is bound. getFormatSizes supplies the number at
        // index 0 and the unit at index 1.
        if (tvDeleteSize != null) {
            tvDeleteSize.setText(SizeUtil.getFormatSizes(appCacheSize)[0]);
        }
        if (tvDeleteSizeUnit != null) {
            tvDeleteSizeUnit.setText(SizeUtil.getFormatSizes(appCacheSize)[1]);
        }
        // Both branches start the same DeleteTask; only the size shown before it differs.
        new DeleteTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after BaseActivity's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_clear_rubbish;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The count-down ends with the screen, before super.onDestroy() unbinds the views it writes;
     * its listeners go first, so it opens no success screen.
     */
    @Override
    protected void onDestroy() {
        if (countDown != null) {
            countDown.removeAllListeners();
            countDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * doInBackground runs deleteAppCache off the main thread and returns null. onPostExecute then
     * runs on the main thread, where the animator and the view updates are created.
     */
    private class DeleteTask extends AsyncTask<String, Long, String> {
        @Override
        protected String doInBackground(String... values) {
            deleteAppCache();
            return null;
        }

        /**
         * Receives each running total from publishProgress on the main thread but only passes it
         * to super, so deletion progress is not shown.
         */
        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // The countdown starts from the scanned total, not from deletedAppCacheSize.
            countDown = ValueAnimator.ofFloat(appCacheSize, 0);
            countDown.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                // Fires once the value reaches 0 after 2000 ms, or when cancel() is called while
                // the listeners are still attached.
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Both flags live outside this activity and stay true after it finishes.
                    ClearFragment.clearSuccess = true;
                    tvTips.setVisibility(View.INVISIBLE);
                    llClear.setVisibility(View.GONE);
                    ivDianzan.setVisibility(View.VISIBLE);
                    ClearApplication.getApplication().isSpeed = true;
                    // ivDianzan stays visible for 2000 ms before the success screen opens. The
                    // extra key is the success class's simple name, which that screen's init reads
                    // back.
                    ivDianzan.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(HomeClearRubbishActivity.this, HomeClearRubbishSuccessActivity.class);
                            intent.putExtra(HomeClearRubbishSuccessActivity.class.getSimpleName(), appCacheSize);
                            startActivity(intent);
                            // finish() removes this screen, so going back from the success screen
                            // skips it.
                            finish();
                        }
                    }, 2000);

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            countDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame formats the animated float, strips any KB, MB or GB text for the
                    // number view and sets the matching unit. If the text contains none of the
                    // three, tvDeleteSizeUnit keeps its previous unit.
                    String formatSize = SizeUtil.getFormatSize(((Float) animation.getAnimatedValue()).doubleValue());
                    tvDeleteSize.setText(formatSize.replace("KB", "").replace("MB", "").replace("GB", ""));
                    if (formatSize.contains("KB")) {
                        tvDeleteSizeUnit.setText("KB");
                    } else if (formatSize.contains("MB")) {
                        tvDeleteSizeUnit.setText("MB");
                    } else if (formatSize.contains("GB")) {
                        tvDeleteSizeUnit.setText("GB");
                    }

                }
            });
            // Runs for 2000 ms under the animator's default interpolator; with a zero total it
            // still runs the full time.
            countDown.setDuration(2000);
            countDown.start();
        }


        /**
         * Walks every app in appInfoList. A path that does not exist is skipped and adds nothing
         * to the total.
         */
        private void deleteAppCache() {
            if (appInfoList != null) {

                for (AppInfo appInfo : appInfoList) {
                    // Deletes one path per app: the app's cache folder with everything in it.
                    File file = new File(appInfo.getPath());
                    if (file.exists()) {
                        // The size is read before deletion, because it reads 0 once the file is
                        // gone.
                        deletedAppCacheSize += FileUtil.getFileSize(file);
                        FileUtil.deleteFile(HomeClearRubbishActivity.this, file.getAbsolutePath());
                        // Sends the running total after each deletion, for example 1,000 and then
                        // 5,000 for two folders of 1,000 and 4,000 bytes.
                        publishProgress(deletedAppCacheSize);
                    }
                }
            }
        }
    }
}
