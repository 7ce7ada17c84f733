/*
 * Shows one app's cached-data size with its name and icon, and opens the system app-details
 * settings page for that app when the data row is tapped. A caller builds the Intent with
 * getLaunchIntent. init reads the four extras back into fields and fills the title, icon and size
 * views. onViewClicked later uses the stored package name.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.DrawableUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

public class FileAppItemActivity extends BaseActivity {
    /**
     * These extra keys are shared by getLaunchIntent and init, so each value must be written and
     * read under the same constant.
     */
    private static final String CACHE_DATA = "CACHE_DATA";
    private static final String NAME_DATA = "NAME_DATA";
    private static final String IMAGE_DATA = "IMAGE_DATA";
    private static final String PACKAGE_DATA = "PACKAGE_DATA";
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_data_size)
    TextView tvDataSize;
    @BindView(R.id.tv_mb)
    TextView tvMb;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.tv_big_data_size)
    TextView tvBigDataSize;
    /**
     * These are copies of the launch extras, set once in init; packageName is read again on every
     * tap.
     */
    private long dataSize;
    private String name;
    private String imageUrl;
    private String packageName;

    /**
     * Packs the size, name, image string and package name under the private keys that init reads
     * back. The parameters take imageUrl before name, which is the reverse of the order the extras
     * are put in.
     */
    public static Intent getLaunchIntent(Context context, long cacheData, String imageUrl, String name, String packageName) {
        Intent intent = new Intent();
        intent.putExtra(CACHE_DATA, cacheData);
        intent.putExtra(NAME_DATA, name);
        intent.putExtra(IMAGE_DATA, imageUrl);
        intent.putExtra(PACKAGE_DATA, packageName);
        intent.setClass(context, FileAppItemActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_app_item;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing size extra reads as 0L, and missing string extras read as null.
        dataSize = getIntent().getLongExtra(CACHE_DATA, 0L);
        name = getIntent().getStringExtra(NAME_DATA);
        imageUrl = getIntent().getStringExtra(IMAGE_DATA);
        packageName = getIntent().getStringExtra(PACKAGE_DATA);
        titlebar.setTitle(name);
        // The image extra arrives as a string and is turned into a Drawable by
        // DrawableUtils.StringToDrawable.
        ivImage.setImageDrawable(DrawableUtils.StringToDrawable(imageUrl));
        // One formatted text feeds three views. The last two characters go to tvMb, everything
        // before them to tvBigDataSize, and tvDataSize shows the whole text; a seven-character
        // text splits five and two.
        String size = SizeUtil.getFormatSize(dataSize);
        //分开显示，数字大点，单位小一点
        tvBigDataSize.setText(size.substring(0, size.length() - 2));//取字符串
        tvMb.setText(size.substring(size.length() - 2, size.length()));
        tvDataSize.setText(size);
    }

    @OnClick(R.id.rl_data)
    public void onViewClicked() {
        // Continues only when ClickUtils.isFastClick() returns true, in addition to the debouncing
        // on the bound click listener.
        if (!ClickUtils.isFastClick()) return;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI built from the stored packageName picks which app's details page
        // Settings opens.
        intent.setData(Uri.fromParts("package", packageName, null));
        startActivity(intent);
    }
}
