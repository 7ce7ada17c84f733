/*
 * Reads a list of videos from the intent, starts a low-quality compression task for each, and then
 * follows the tasks through shared fields. tasks is kept for cancelling, videoFolderList is the
 * live batch, allSize holds the original bytes and compressCount counts successes. Each listener
 * callback updates the progress ring and the label. Both onSuccess and onFail compare
 * compressCount with the list size, and that comparison decides when the records are written
 * through the DAO session and the screen closes. The stop button opens a dialog, and choosing stop
 * there cancels the tasks and deletes the outputs.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.greendao.manager.DbManager;
import com.vincent.videocompressor.VideoCompress;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.CompressStopDialog;
import com.lorvonix.cleanmaster.widget.RoundedProgressBar;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses every video in the passed list. When the last one is done, it saves the records of
 * those that succeeded to the database and closes.
 */
public class VideoCompressDetailActivity extends BaseActivity {
    /**
     * The extra key shared by getLaunchIntent and init.
     */
    private static final String VIDEOFOLDER = "VIDEOFOLDER";
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.round_progess)
    RoundedProgressBar roundProgess;
    @BindView(R.id.btn_stop)
    AppCompatImageButton btnStop;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Filled in init and read only by stopCompress.
     */
    private List<VideoCompress.VideoCompressTask> tasks = new ArrayList<>();
    private List<VideoFolder> videoFolderList;
    /**
     * Sum of the original sizes of the videos still in the batch. onFail subtracts each failed
     * video, so the saving shown at the end covers only the videos that remain.
     */
    double allSize = 0D;
    /**
     * Number of successes so far. It is compared with the list size, which shrinks whenever a
     * video fails.
     */
    private int compressCount = 0;

    public static Intent getLaunchIntent(Context context, List<VideoFolder> videoFolderList) {
        Intent intent = new Intent();
        // The cast throws ClassCastException if the list's class is not Serializable.
        intent.putExtra(VIDEOFOLDER, (Serializable) videoFolderList);
        intent.setClass(context, VideoCompressDetailActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_compress_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Unchecked cast; the list must have been stored under the same key by getLaunchIntent.
        videoFolderList = (List<VideoFolder>) getIntent().getSerializableExtra(VIDEOFOLDER);
        roundProgess.setMaxProgress(100);
        roundProgess.setProgress(0);
        // The label starts at video 1 of n, and onSuccess moves it forward.
        tvSize.setText("正在压缩1/" + videoFolderList.size());
        // Starts one compression per video; tasks holds them all, so that stop can cancel each.
        for (VideoFolder videoFolder : videoFolderList) {
            // All original bytes are summed before any task reports, so the final saving starts
            // from the full batch.
            allSize += videoFolder.getSize();
            // The output goes beside the source with the ymqlds_ prefix; for example, /dcim/a.mp4
            // becomes /dcim/ymqlds_a.mp4.
            tasks.add(VideoCompress.compressVideoLow(videoFolder.getPath(),
                    videoFolder.getParentPath() + "/ymqlds_" + videoFolder.getName(), new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            // Counts successes only; onFail drops its video from the list, so the
                            // finish branch runs once every video left has succeeded.
                            ++compressCount;
                            // Fills the ring when this video ends.
                            roundProgess.setProgress(100);

                            // The record now points at the output file, so getCompressPath later
                            // returns this path unchanged.
                            videoFolder.setPath(videoFolder.getParentPath() + "/ymqlds_" + videoFolder.getName());
                            FileUtil.videoSaveAlbum(new WeakReference<Context>(VideoCompressDetailActivity.this), new File(videoFolder.getParentPath() + "/ymqlds_" + videoFolder.getName()));
                            File file = new File(videoFolder.getParentPath() + "/ymqlds_" + videoFolder.getName());
                            // The name takes the prefixed file name, so a.mp4 becomes
                            // ymqlds_a.mp4; getCompressPath checks for this prefix.
                            videoFolder.setName(file.getName());
                            // The size is refreshed only when the output exists; otherwise the
                            // record keeps its original size.
                            if (file.exists()) {
                                videoFolder.setSize(FileUtil.getFileSize(file));
                            }
                            if (compressCount == videoFolderList.size()) {
                                ivImage.setImageResource(R.drawable.compress_success);
                                // The saving is allSize minus the total output size. For example,
                                // originals of 50 MB and 30 MB compressed to 20 MB and 10 MB show
                                // 80 - 30 = 50 MB.
                                tvSize.setText("视频减少：" + SizeUtil.getFormatSize(allSize - getCompressSize()));
                                // Each record is written with its new path, name and size.
                                for (VideoFolder videoFolder : videoFolderList) {
                                    DbManager.getDaoSession(VideoCompressDetailActivity.this).getVideoFolderDao().insertOrReplace(videoFolder);
                                }
                                Toast.makeText(VideoCompressDetailActivity.this, "已成功压缩" + compressCount + "个视频", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // The label shows the next video's number; for example, after 2 of
                                // 5 succeed it reads 3/5.
                                tvSize.setText("正在压缩" + (compressCount + 1) + "/" + videoFolderList.size());
                            }
                        }

                        @Override
                        public void onFail() {
                            Log.i("resp", "onFail");
                            // The video leaves the batch and the user is told. When the others
                            // are all done, they are saved as after the last success.
                            Toast.makeText(VideoCompressDetailActivity.this, videoFolder.getName() + "压缩失败", Toast.LENGTH_SHORT).show();
                            // Removes the failed video's bytes so that allSize matches the
                            // shrunken list.
                            allSize -= videoFolder.getSize();
                            videoFolderList.remove(videoFolder);
                            // Example: with 3 videos, 2 already succeeded, and the third fails.
                            // The size drops to 2, which equals compressCount, so the two are
                            // saved and the screen closes, with no success toast or saving label.
                            if (compressCount == videoFolderList.size()) {
                                for (VideoFolder done : videoFolderList) {
                                    DbManager.getDaoSession(VideoCompressDetailActivity.this).getVideoFolderDao().insertOrReplace(done);
                                }
                                finish();
                            }
                        }

                        @Override
                        public void onProgress(float percent) {
                            // The percent is truncated to an int for the ring, whose maximum was
                            // set to 100.
                            roundProgess.setProgress((int) percent);
                            Log.i("resp", "onProgress" + percent);
                        }
                    }));
        }


    }


    /**
     * Output path of one video. onSuccess renames a finished record to its prefixed copy, so such
     * a record's own path is the output; prefixing its name again would name a file that does not
     * exist.
     */
    private String getCompressPath(VideoFolder videoFolder) {
        // A prefixed name means onSuccess has already rewritten this record.
        if (videoFolder.getName().startsWith("ymqlds_")) {
            return videoFolder.getPath();
        }
        // The record is not yet finished, so this builds the same output path the task was given.
        return videoFolder.getParentPath() + "/ymqlds_" + videoFolder.getName();
    }

    //已经压缩的视频总大小
    private long getCompressSize() {
        // A long holds the total, so sums larger than the int range do not overflow.
        long size = 0;
        for (VideoFolder videoFolder : videoFolderList) {
            // Measures the output files on disk, one for each video still in the list.
            size += FileUtil.getFileSize(new File(getCompressPath(videoFolder)));
        }
        Log.i("resp", size + "~~~~~");
        return size;
    }

    @OnClick(R.id.btn_stop)
    public void onViewClicked() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        new CompressStopDialog(this, new CompressStopDialog.DialogCompressListener() {
            // Continuing does nothing here, and the tasks carry on as they were.
            @Override
            public void continueCompress() {

            }

            @Override
            public void stopCompress() {
                // Cancels every task, then deletes every prefixed output path, finished or not.
                for (VideoCompress.VideoCompressTask task : tasks) {
                    task.cancel(true);
                }
                for (VideoFolder videoFolder : videoFolderList) {
                    FileUtil.deleteSingleFile(VideoCompressDetailActivity.this, "video", getCompressPath(videoFolder));
                }
                // Closes without writing anything to the database.
                finish();
            }
        }).show();
    }
}
