/*
 * Shows the album-clean summary screen, and each resume starts two scans. One is an image listing
 * whose folders keyed "Screenshots" are collected and shown directly in its subscriber. The other
 * is a DuplicateImageFindTask over the public DCIM directory. The duplicate task's callback
 * forwards each found section, and later the final totals, as Messages to mHandler. mHandler
 * gathers sections in duplicatesList and, on the finish message, flattens them into
 * duplicatesImageList for the second grid. Tapping either row opens a detail screen only when that
 * row's adapter holds items.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.AlbumClearAdapter;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 相册清理
 */
public class AlbumClearActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_big_data_size)
    TextView tvBigDataSize;
    @BindView(R.id.tv_mb)
    TextView tvMb;
    @BindView(R.id.iv_jietu)
    ImageView ivJietu;
    @BindView(R.id.tv_jietu_count)
    TextView tvJietuCount;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_jietu)
    LinearLayout rlJietu;
    @BindView(R.id.recyclerview_jietu)
    RecyclerView recyclerviewJietu;
    @BindView(R.id.iv_chongfu)
    ImageView ivChongfu;
    @BindView(R.id.tv_chongfu_count)
    TextView tvChongfuCount;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.rl_chongfu)
    LinearLayout rlChongfu;
    @BindView(R.id.recyclerview_chongfu)
    RecyclerView recyclerviewChongfu;
    private AlbumClearAdapter jietuAdapter;
    private AlbumClearAdapter chongfuAdapter;
    /**
     * Public DCIM directory, resolved once when the activity is constructed; the duplicate scan
     * runs only when it is non-null.
     */
    private File mCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    List<ImageFolder> screenShotsList = new ArrayList<>();
    /**
     * Sections reported by the duplicate scan, gathered one message at a time and flattened into
     * duplicatesImageList when the finish message arrives.
     */
    List<DuplicateImageFindTask.SectionItem> duplicatesList = new ArrayList<>();
    List<ImageFolder> duplicatesImageList = new ArrayList<>();
    /**
     * Message codes sent from mDuplicateFindCallback to mHandler: one per found section, and one
     * when the scan ends.
     */
    private static final int SCAN_DUPLICATE_SECTION_FIND = 3;
    private static final int SCAN_DUPLICATE_SECTION_FINISHED = 4;
    private DuplicateImageFindTask mDuplicateImageFindTask;
    /**
     * Subscription to the screenshot listing, kept so the next onResume can dispose it.
     */
    private Disposable mScreenShotsScan;
    @BindView(R.id.tv_clear_jietu_size)
    TextView tvClearJietuSize;
    @BindView(R.id.tv_chongfu_clear_size)
    TextView tvChongfuClearSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_clear;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("相册清理");

    }

    /**
     * This runs on every return to the screen, so the three lists are cleared first; otherwise
     * each resume would append the same images again. Scans still running from an earlier resume
     * are cancelled and their pending results dropped, or they would be added to the new scans'.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDuplicateImageFindTask != null) {
            mDuplicateImageFindTask.cancel(true);
            // Both scans are started together in the previous resume, so a non-null task means
            // this subscription is set too.
            mScreenShotsScan.dispose();
        }
        mHandler.removeCallbacksAndMessages(null);
        screenShotsList.clear();
        duplicatesList.clear();
        duplicatesImageList.clear();
        mScreenShotsScan = FileManagerUtils.getImageList(this).subscribe(stringListMap -> {
            for (Map.Entry<String, List<ImageFolder>> entry : stringListMap.entrySet()) {
                // Keys are folder names compared ignoring case, so a "screenshots" bucket is
                // picked up as well.
                if (entry.getKey().equalsIgnoreCase("Screenshots")) {
                    screenShotsList.addAll(entry.getValue());
                }
            }
            // The layout manager and adapter are recreated on each result, replacing those from an
            // earlier resume; the grid has four columns.
            recyclerviewJietu.setLayoutManager(new GridLayoutManager(this, 4));
            jietuAdapter = new AlbumClearAdapter(this, R.layout.item_album_clear);
            recyclerviewJietu.setAdapter(jietuAdapter);
            jietuAdapter.replaceAll(screenShotsList);
            if (screenShotsList.size() == 0) {
                tvJietuCount.setText("未找到");
                tvClearJietuSize.setVisibility(View.GONE);
            } else {
                tvJietuCount.setText(screenShotsList.size() + "张");
                tvClearJietuSize.setVisibility(View.VISIBLE);
                // Each getSize string is parsed and summed, e.g. "1024" and "2048" give 3072
                // before SizeUtil formats it.
                double totalSize = 0;
                for (ImageFolder screenShot : screenShotsList) {
                    totalSize += Double.parseDouble(screenShot.getSize());
                }
                tvClearJietuSize.setText("清理后可节省" + SizeUtil.getFormatSize(totalSize) + "空间");
            }
        }, Throwable::printStackTrace);
        // A new task is built on each resume around the callback below, which routes its reports
        // into mHandler.
        mDuplicateImageFindTask = new DuplicateImageFindTask(mDuplicateFindCallback, this);
        if (mCameraDir != null) {
            mDuplicateImageFindTask.execute(mCameraDir.getAbsolutePath());
        }
        // The duplicate grid starts with an empty adapter; items are added only when the finish
        // message is handled.
        recyclerviewChongfu.setLayoutManager(new GridLayoutManager(this, 4));
        chongfuAdapter = new AlbumClearAdapter(this, R.layout.item_album_clear);
        recyclerviewChongfu.setAdapter(chongfuAdapter);
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread and every list and
     * view change driven by the duplicate scan happens there. Returning false lets Handler's own
     * handleMessage run afterwards.
     */
    private Handler mHandler = new Handler((msg) -> {
        switch (msg.what) {
            case SCAN_DUPLICATE_SECTION_FIND: {
                DuplicateImageFindTask.SectionItem sectionItem = (DuplicateImageFindTask.SectionItem) msg.obj;

                doDuplicateSectionFind(sectionItem);
                break;
            }
            case SCAN_DUPLICATE_SECTION_FINISHED: {
                // Flattens every section into one list for the grid; only the timestamp, as a
                // string, and the path are copied from each holder.
                for (DuplicateImageFindTask.SectionItem section : duplicatesList) {
                    for (DuplicateImageFindTask.ImageHolder holder : section.getImages()) {
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.setTime(holder.getImageTS()+"");
                        imageFolder.setPath(holder.getImagePath());
                        duplicatesImageList.add(imageFolder);
                    }
                }
                Bundle data = msg.getData();
                int fileCount = data.getInt("fileCount");
                long fileSize = data.getLong("fileSize");
                chongfuAdapter.replaceAll(duplicatesImageList);
                //刷新图片总数量
                tvBigDataSize.setText(duplicatesImageList.size() + screenShotsList.size() + "");
                // The empty state follows the task's reported fileCount, while the count label
                // uses the flattened list size.
                if (fileCount == 0) {
                    tvChongfuCount.setText("未找到");
                    tvChongfuClearSize.setVisibility(View.GONE);
                } else {
                    tvChongfuCount.setText(duplicatesImageList.size() + "张");
                    tvChongfuClearSize.setVisibility(View.VISIBLE);
                    tvChongfuClearSize.setText("清理后可节省" + SizeUtil.getFormatSize(fileSize) + "空间");
                }
                break;
            }
        }

        return false;
    });

    private DuplicateImageFindTask.DuplicateFindCallback mDuplicateFindCallback=new DuplicateImageFindTask.DuplicateFindCallback() {
        @Override
        public void onDuplicateFindExecute(String imagePath, long size) {
        }

        @Override
        public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem sectionItem) {
            // Hands the section to mHandler rather than touching duplicatesList here, so the list
            // is changed only on the handler's thread.
            Message msg = mHandler.obtainMessage(SCAN_DUPLICATE_SECTION_FIND);
            msg.obj = sectionItem;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDuplicateFindProgressUpdate(double percent) {
        }

        @Override
        public void onDuplicateFindStart(String dirPath, int total) {
        }

        @Override
        public void onDuplicateFindFinished(int fileCount,long fileSize) {
            // The totals travel in a Bundle under fileCount and fileSize, the keys the finish case
            // reads back.
            Message msg = mHandler.obtainMessage(SCAN_DUPLICATE_SECTION_FINISHED);
            Bundle data=new Bundle();
            data.putInt("fileCount",fileCount);
            data.putLong("fileSize",fileSize);
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    };
    private void doDuplicateSectionFind( DuplicateImageFindTask.SectionItem sectionItem) {
        // Null sections are ignored.
        if (sectionItem != null) {
            duplicatesList.add(sectionItem);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.rl_jietu, R.id.rl_chongfu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jietu:
                // The tap proceeds only when isFastClick returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (jietuAdapter.getData().size() > 0) {
                    // This screen finishes after handing over the screenshot list; the detail
                    // screen reopens it once all of that screen's images are deleted.
                    startActivity(AlbumClearItemActivity.getLaunchIntent(this, "截图", screenShotsList));
                    finish();
                }
                break;
            case R.id.rl_chongfu:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (chongfuAdapter.getData().size()>0){
                    // Unlike the screenshot row, this screen stays open, and its next onResume
                    // rescans.
                    startActivity(new Intent(this,DuplicateImageClearActivity.class));
                }
                break;
        }
    }
}
