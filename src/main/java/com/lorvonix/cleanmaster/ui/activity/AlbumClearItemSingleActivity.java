/*
 * Shows one image file at full size and lets the user delete it. Callers build the intent with
 * getLaunchIntent, and init loads the file at that path into the image view. A successful delete
 * hands the path and list position back to the caller as the activity result and closes the
 * screen.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.ToastMgr;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.GlideUtil;

import java.io.File;

/**
 * 图片单图预览
 */
public class AlbumClearItemSingleActivity extends BaseActivity {
    /**
     * These keys apply to the launch intent only; the result intent uses the different keys
     * "imagePath" and "imagePosition".
     */
    private static final String IMAGE_PATH = "IMAGE_PATH";
    private static final String IMAGE_POSITION = "IMAGE_POSITION";
    private String imagePath;
    private int imagePosition;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_compress_bt)
    TextView tvCompressBt;

    /**
     * position is passed back unchanged in the result, so the caller can tell which list entry was
     * removed.
     */
    public static Intent getLaunchIntent(Context context, String path, int position) {
        Intent intent = new Intent();
        intent.putExtra(IMAGE_PATH, path);
        intent.putExtra(IMAGE_POSITION, position);
        intent.setClass(context, AlbumClearItemSingleActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_clear_item_single;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        // -1 marks a launch without a position extra.
        imagePosition = getIntent().getIntExtra(IMAGE_POSITION, -1);
        // A missing path extra leaves imagePath null, and new File throws on null, so callers must
        // always pass a path.
        GlideUtil.loadLocalImage(this, new File(imagePath), ivImage);
    }

    @OnClick({R.id.iv_back, R.id.tv_compress_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_compress_bt:
                // The delete goes ahead only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick())
                    return;
                // On failure the screen stays open and no result is set here.
                if (FileUtil.deleteSingleFile(this, "image", imagePath)) {
                    ToastMgr.show("清理成功");
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("imagePosition", imagePosition);
                    // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the
                    // caller must test for 1 to read the extras.
                    setResult(1, intent);
                    finish();
                } else {
                    ToastMgr.show("清理失败");
                }
                break;
        }
    }
}
