/*
 * Compresses a list of photos one at a time and reports which ones succeeded. The launching intent
 * carries the list, and init shows an estimated saving and a progress count before it starts a
 * chain. In each step Luban writes a compressed file next to the original, and a worker thread
 * saves it to the album and deletes the intermediate file. The main thread then records the
 * success, advances imageCount and either starts the next image, pauses or closes. The stop button
 * raises isStop and opens a dialog that resumes or ends the run, and onDestroy sends the success
 * list on RxBus as a CompressSuccess event.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.event.CompressSuccess;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.CircularProgressView;
import com.lorvonix.cleanmaster.widget.CompressStopDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MultiCompressListActivity extends BaseActivity
{
    /**
     * Extra key shared by getLaunchIntent() and init(), which must agree on it.
     */
    private static final String IMAGEFOLDER = "IMAGEFOLDER";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_image)
    RoundImageView ivImage;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.progress)
    CircularProgressView progress;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    /**
     * Supplied by the intent and not changed here; imageCount indexes into it.
     */
    private List<ImageFolder> imageFolders;
    private String[] imageUrlArray;

    /**
     * Index of the image being compressed and, after each success, the number done; it is read on
     * the worker thread and written on the main thread.
     */
    private int imageCount = 0;
    /**
     * Set by the stop button and cleared by the dialog's continue action. It is checked only when
     * an image finishes, so it never interrupts an image under way.
     */
    private boolean isStop;
    // True while a stopped chain has no image under way and waits for continueCompress().
    private boolean isWaiting;

    //已经压缩成功的图片
    private List<ImageFolder> compressSuccessList = new ArrayList<>();

    /**
     * The list is cast to Serializable, so a List implementation that is not Serializable throws
     * ClassCastException here; an ArrayList works.
     */
    public static Intent getLaunchIntent(Context context, List<ImageFolder> imageFolders) {
        Intent intent = new Intent();
        intent.putExtra(IMAGEFOLDER, (Serializable) imageFolders);
        intent.setClass(context, MultiCompressListActivity.class);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_compress_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(getResString(R.string.photo_compress));
        // The extra must be present. The list opens this screen with nothing ticked too: then it
        // says so and closes, since startCompress() reads index 0 straight away.
        imageFolders = (List<ImageFolder>) getIntent().getSerializableExtra(IMAGEFOLDER);
        imageUrlArray = new String[imageFolders.size()];
        // Sums each ImageFolder's size string parsed as a double; a non-numeric string throws
        // NumberFormatException.
        double size = 0.00;
        for (int i = 0; i < imageFolders.size(); i++) {
            size += (Double.parseDouble(imageFolders.get(i).getSize()));
            imageUrlArray[i] = imageFolders.get(i).getPath();
        }
        // The saving shown is the total less one fiftieth, i.e. 98% of it: a total of 5000 gives
        // 4900, which SizeUtil then formats.
        tvSize.setText("节省空间：" + SizeUtil.getFormatSize(size - size / 50));
        tvCount.setText("优化照片0/" + imageFolders.size() + "张");
        // The progress ring runs from 0 to the number of images and moves one step per success.
        progress.setMax(imageFolders.size());
        progress.setProgress(0);
        if (imageFolders.isEmpty()) {
            Toast.makeText(this, "请勾选需要压缩的照片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startCompress();
    }


    /**
     * 开始压缩
     */
    private void startCompress() {
        // Handles only imageFolders[imageCount]. The next image is started from onSuccess, so
        // images are processed strictly in sequence.
        Luban.with(MultiCompressListActivity.this)
                .load(imageFolders.get(imageCount).getPath())                     //传入要压缩的图片
                .setTargetDir(imageFolders.get(imageCount).getParentPath())                        //设置输出目录
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lower-casing first makes the test case-insensitive: "a.GIF" becomes
                        // "a.gif" and is excluded, as is an empty path.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // Bitmap decoding, the album save and the deletion run on a plain thread
                        // so the main thread is not blocked; list and view updates go back through
                        // runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Luban's output is already compressed, so it is saved at full
                                // quality; only one over 100 times smaller than its original is
                                // saved at 20.
                                int ratio = (int) (FileUtils.getFileByPath(imageFolders.get(imageCount).getPath()).length() / file.length());
                                // ratio is the original length divided by the output length in
                                // whole numbers. For example 5,000,000 / 40,000 = 125 picks
                                // quality 20, while 300,000 / 200,000 = 1 picks 100, as does an
                                // output larger than its original (ratio 0).
                                if (ratio > 100)
                                    ImageUtils.save2Album(ImageUtils.getBitmap(file), Bitmap.CompressFormat.JPEG, 20);
                                else if (ratio == 0)
                                    ImageUtils.save2Album(ImageUtils.getBitmap(file), Bitmap.CompressFormat.JPEG, 100);
                                else
                                    ImageUtils.save2Album(ImageUtils.getBitmap(file), Bitmap.CompressFormat.JPEG, 100);
                                // Only the album copy is kept; the compressed file in the target
                                // directory is deleted. Luban hands back the source itself when it
                                // leaves an image as it is (small or filtered): that is the original.
                                if (!file.getAbsolutePath().equals(imageFolders.get(imageCount).getPath()))
                                    FileUtil.deleteFile(MultiCompressListActivity.this, file.getAbsolutePath());
                                // Posting to the main thread keeps the changes to
                                // compressSuccessList, imageCount and the views in order with the
                                // click handlers that read them.
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run() {
                                        //将压缩成功的图片保存起来
                                        compressSuccessList.add(imageFolders.get(imageCount));
                                        // Incremented after the add, so at this point imageCount
                                        // equals the size of compressSuccessList.
                                        imageCount++;
                                        // The order of the checks decides the outcome. With 3
                                        // images and no stop, the third success leaves imageCount
                                        // at 3 and closes the screen; if stop was pressed, the
                                        // chain pauses even with images left.
                                        if (imageCount < imageFolders.size() && !isStop)
                                            startCompress();
                                        else if (isStop) {
                                            isStop = true;
                                            // Tells continueCompress() that no image is running,
                                            // so it must restart the chain itself.
                                            isWaiting = true;
                                            Toast.makeText(MultiCompressListActivity.this, "已压缩" + imageCount + "张", Toast.LENGTH_SHORT).show();
                                        } else if (imageCount >= imageFolders.size()) {
                                            isStop = true;
                                            Toast.makeText(MultiCompressListActivity.this, "已压缩" + imageCount + "张", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                        // These updates still run after the branches above,
                                        // including after finish() was called.
                                        progress.setProgress(imageCount);
                                        tvCount.setText("优化照片" + imageCount + "/" + imageFolders.size() + "张");
                                        GlideUtil.loadLocalImage(MultiCompressListActivity.this, file, ivImage);
                                    }
                                });
                            }
                        }).start();


                    }

                    // On an error the chain halts: imageCount does not advance, and no further
                    // image or finish follows from here.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    @OnClick({R.id.iv_back, R.id.tv_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon acts only when ClickUtils.isFastClick() returns true; otherwise
                // the click is dropped.
                if (!ClickUtils.isFastClick())
                    return;
                // Sends the images completed so far, tagged MULTI_COMPRESS; onDestroy() sends the
                // list again once finish() takes effect.
                RxBus.getDefault().send(new CompressSuccess(compressSuccessList, CompressSuccess.MULTI_COMPRESS));
                finish();
                break;
            case R.id.tv_stop:
                // Set before the dialog appears, so an image that finishes while the dialog is
                // open pauses the chain instead of starting the next one.
                isStop = true;
                new CompressStopDialog(MultiCompressListActivity.this, new CompressStopDialog.DialogCompressListener() {
                    @Override
                    public void continueCompress() {
                        isStop = false;
                        // An image still under way goes on to the next one by itself; a run
                        // that halted after its last image ends.
                        if (isWaiting) {
                            isWaiting = false;
                            if (imageCount < imageFolders.size())
                                startCompress();
                            else
                                finish();
                        }
                    }

                    @Override
                    public void stopCompress() {
                        // Sends the current list and closes without waiting for an image that is
                        // still being compressed.
                        RxBus.getDefault().send(new CompressSuccess(compressSuccessList, CompressSuccess.MULTI_COMPRESS));
                        finish();
                    }
                }).show();
                break;
        }
    }

    /**
     * Runs on every exit, including after the explicit sends above, so subscribers receive the
     * final list as well as any earlier one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().send(new CompressSuccess(compressSuccessList, CompressSuccess.MULTI_COMPRESS));
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the event is sent after it returns.
        super.onBackPressed();
        RxBus.getDefault().send(new CompressSuccess(compressSuccessList, CompressSuccess.MULTI_COMPRESS));
    }
}
