/*
 * Shows two size totals on the photo-cleaning screen and opens the compression or album screens on
 * tap. init starts three independent jobs: an image listing summed into the compress label, a
 * second listing whose Screenshots folders are added to clearAllSize, and a duplicate scan of the
 * DCIM directory. The scan's finish callback posts the duplicate size through mHandler, which adds
 * it to that same clearAllSize. The clear label therefore grows as each part arrives, in whatever
 * order they finish.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 照片清理页面
 */
public class PhotoClearActivity extends BaseActivity {
    /**
     * The message code that carries the duplicate-scan result from the callback to mHandler.
     */
    private static final int SCAN_DUPLICATE_SECTION_FINISHED = 4;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_photo_compress)
    TextView tvPhotoCompress;
    @BindView(R.id.rl_photo_compress)
    RelativeLayout rlPhotoCompress;
    @BindView(R.id.tv_album_clear)
    TextView tvAlbumClear;
    @BindView(R.id.rl_album_clear)
    RelativeLayout rlAlbumClear;
    @BindView(R.id.tv_compress_size)
    TextView tvCompressSize;
    @BindView(R.id.tv_clear_size)
    TextView tvClearSize;
    /**
     * The public DCIM directory, searched for duplicates. The scan starts only when this is
     * non-null.
     */
    private File mCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_clear;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(getResString(R.string.photo_clear));
        // Sizes are strings parsed as long byte counts, and null sizes are skipped. For example,
        // sizes "1024", null and "2048" sum to 3072, which SizeUtil then formats.
        FileManagerUtils.getImageList(this).subscribe(map -> {
            long compressSize = 0;
            for (Map.Entry<String, List<ImageFolder>> entry : map.entrySet()) {
                for (ImageFolder imageFolder : entry.getValue()) {
                    if (imageFolder.getSize() != null) {
                        compressSize += Long.parseLong(imageFolder.getSize());
                    }
                }
            }
            tvCompressSize.setText(SizeUtil.getFormatSize(compressSize));
        }, throwable -> throwable.printStackTrace());
        FileManagerUtils.getImageList(this).subscribe(map -> {
            for (Map.Entry<String, List<ImageFolder>> entry : map.entrySet()) {
                // The match ignores case, so "screenshots" also counts, and every matching entry's
                // folders are appended to screenShotsList.
                if (entry.getKey().equalsIgnoreCase("Screenshots")) {
                    screenShotsList.addAll(entry.getValue());
                }
            }
            double screenShotSize = 0;
            for (ImageFolder imageFolder : screenShotsList) {
                if (imageFolder.getSize() != null) {
                    screenShotSize += Double.parseDouble(imageFolder.getSize());
                }
            }
            // Adds the screenshot total to the running clear total, which the duplicate scan
            // result also feeds; the label shows the total so far.
            clearAllSize += screenShotSize;
            tvClearSize.setText("" + SizeUtil.getFormatSize(clearAllSize));
        }, throwable -> throwable.printStackTrace());
        DuplicateImageFindTask duplicateImageFindTask = new DuplicateImageFindTask(mDuplicateFindCallback, this);
        if (mCameraDir != null) {
            duplicateImageFindTask.execute(mCameraDir.getAbsolutePath());
        }
    }

    /**
     * Screenshot folders gathered by the second subscription. It is only appended to here.
     */
    List<ImageFolder> screenShotsList = new ArrayList<>();

    /**
     * A running byte total fed by the screenshot sum and the duplicate scan. For example, 5000
     * bytes of screenshots and then 3000 bytes of duplicates leave 8000.
     */
    private double clearAllSize = 0;

    @OnClick({R.id.rl_photo_compress, R.id.rl_album_clear})
    public void onViewClicked(View view) {
        // Each id opens one screen, and any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_photo_compress:
                startActivity(new Intent(PhotoClearActivity.this, PhoneCompressListActivity.class));
                break;
            case R.id.rl_album_clear:
        startActivity(new Intent(PhotoClearActivity.this, AlbumClearActivity.class));
                break;
        }
    }

    /**
     * Bound to the looper of the thread that builds the activity, so handleMessage updates the
     * label there whichever thread ran the scan callback. Returning false also lets Handler's own
     * handleMessage run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_DUPLICATE_SECTION_FINISHED:
                    //整个路径重复操作完成
                    Bundle bundle = msg.getData();
                    long fileSize = bundle.getLong("fileSize");
                    clearAllSize = clearAllSize + fileSize;
                    // Shows the accumulated clearAllSize: screenshots and duplicates.
                    tvClearSize.setText("" + SizeUtil.getFormatSize(clearAllSize));
                    break;
            }
            return false;
        }
    });

    private DuplicateImageFindTask.DuplicateFindCallback mDuplicateFindCallback = new DuplicateImageFindTask.DuplicateFindCallback() {
        // The start, progress, section and per-file events are left empty, and only the finish
        // result is used.
        @Override
        public void onDuplicateFindStart(String dirPath, int total) {

        }

        @Override
        public void onDuplicateFindProgressUpdate(double progress) {

        }

        @Override
        public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem item) {

        }

        @Override
        public void onDuplicateFindExecute(String imagePath, long size) {

        }

        @Override
        public void onDuplicateFindFinished(int duplicateCount, long duplicateSize) {
            // Wraps the totals in a Bundle and posts them to mHandler instead of touching the view
            // from the callback.
            Message message = mHandler.obtainMessage(SCAN_DUPLICATE_SECTION_FINISHED);
            Bundle bundle = new Bundle();
            bundle.putInt("fileCount", duplicateCount);
            bundle.putLong("fileSize", duplicateSize);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    };

}
