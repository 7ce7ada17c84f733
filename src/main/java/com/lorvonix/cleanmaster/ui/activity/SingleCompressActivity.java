/*
 * Shows one image with its size and compresses it in place with Luban when the user taps the
 * compress button. init reads the ImageFolder from the launch Intent, loads a rounded preview and
 * formats its size. The compress callback swaps the compressed file over the original, updates the
 * size and marks the button as done. isCompress carries that result to both exit paths, where the
 * image is flagged as optimized and a CompressSuccess event is posted on RxBus.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.event.CompressSuccess;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SingleCompressActivity extends BaseActivity {

    private static final String IMAGEFOLDER = "IMAGEFOLDER";
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_compress_in_size)
    TextView tvCompressInSize;
    @BindView(R.id.tv_compress_bt)
    TextView tvCompressBt;
    private ImageFolder imageFolder;
    /**
     * Set only in the compress success callback; read when leaving to decide whether to post
     * CompressSuccess.
     */
    private boolean isCompress;

    /**
     * The ImageFolder goes in as a Serializable extra; init reads it back with
     * getSerializableExtra.
     */
    public static Intent getLaunchIntent(Context context, ImageFolder imageFolder) {

        Intent intent = new Intent();
        intent.putExtra(IMAGEFOLDER, imageFolder);
        intent.setClass(context, SingleCompressActivity.class);
        return intent;

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_compress;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        imageFolder = (ImageFolder) getIntent().getSerializableExtra(IMAGEFOLDER);
        GlideUtil.loadLocalImageRound(SingleCompressActivity.this, new File(imageFolder.getPath()), ivImage);
        // The size is stored as a string; a value that is not a number makes parseDouble throw
        // NumberFormatException and init fails.
        tvCompressInSize.setText(SizeUtil.getFormatSize(Double.parseDouble(imageFolder.getSize())));

    }

    @OnClick({R.id.iv_back, R.id.tv_compress_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes on only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (isCompress) {
                    // The flag is set and the event sent before finish, so subscribers receive the
                    // ImageFolder already marked as optimized.
                    imageFolder.setIsOptimize(true);
                    RxBus.getDefault().send(new CompressSuccess(imageFolder, CompressSuccess.SINGLE_COMPRESS));
                }
                finish();
                break;
            case R.id.tv_compress_bt:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Output goes to the image's own folder; ignoreBy(100) sets Luban's size
                // threshold, below which the file is left as it is.
                Luban.with(this)
                        .load(imageFolder.getPath())
                        .setTargetDir(imageFolder.getParentPath())
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returning false for empty paths and GIFs makes Luban skip
                                // compressing them.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed copy takes the original's place under its path.
                                // Luban hands back the source itself when it leaves an image as it is.
                                File original = new File(imageFolder.getPath());
                                // The size is read again only when the rename succeeded; otherwise
                                // the stored size stays.
                                if (!file.getAbsolutePath().equals(imageFolder.getPath()) && file.renameTo(original)) {
                                    imageFolder.setSize(String.valueOf(original.length()));
                                }
                                // The button is marked done and isCompress is set even when no new
                                // file replaced the original.
                                tvCompressBt.setText("已优化");
                                tvCompressBt.setBackground(getResources().getDrawable(R.drawable.youhua_bt_bg));
                                tvCompressBt.setTextColor(Color.parseColor("#C1C1C1"));
                                isCompress = true;
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Like the iv_back button, but the event is sent after super.onBackPressed() has started
        // finishing the activity.
        super.onBackPressed();
        if (isCompress) {
            imageFolder.setIsOptimize(true);
            RxBus.getDefault().send(new CompressSuccess(imageFolder, CompressSuccess.SINGLE_COMPRESS));
        }

    }
}
