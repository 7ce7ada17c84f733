/*
 * Shows how much cache the clean removed and offers three follow-up entries, each of which opens
 * another cleaning screen and closes this one. init reads the byte count that
 * HomeClearRubbishActivity put under this class's simple name and writes it into the size text. It
 * then sets the title and wires the back button and the three entry views.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

public class HomeClearRubbishSuccessActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.clean_size_tv)
    TextView clean_size_tv;
    @BindView(R.id.tv_clearFile)
    TextView tv_clearFile;
    @BindView(R.id.tv_clearWechatFile)
    TextView tv_clearWechatFile;
    @BindView(R.id.tv_clearPhoto)
    TextView tv_clearPhoto;
    /**
     * The cleaned byte total from the launching Intent; it is 0 when the extra is missing.
     */
    private long appCacheSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_rubbish_list_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        appCacheSize = getIntent().getLongExtra(HomeClearRubbishSuccessActivity.class.getSimpleName(), 0);
        // The size is formatted by SizeUtil.getFormatSize and placed between two fixed Chinese
        // text parts.
        clean_size_tv.setText("成功清理" + SizeUtil.getFormatSize(appCacheSize) + "垃圾");
        titlebar.setTitle("放心清理");
        // Back on the title bar only closes this screen.
        titlebar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //扫描手机垃圾文件
        tv_clearFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry continues only when ClickUtils.isFastClick() returns true. It
                // finishes this screen after starting the next one, so going back does not return
                // here.
                if (!ClickUtils.isFastClick()) return;
                startActivity(new Intent(HomeClearRubbishSuccessActivity.this, ScanPhoneClearActivity.class));
                finish();
            }
        });
        //扫微信文件
        tv_clearWechatFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                // QQOrWeiXinClearActivity builds its own Intent from the argument 1 passed here.
                startActivity(QQOrWeiXinClearActivity.getLaunchIntent(HomeClearRubbishSuccessActivity.this, 1));
                finish();
            }
        });
        //清理照片
        tv_clearPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                startActivity(new Intent(HomeClearRubbishSuccessActivity.this, PhotoClearActivity.class));
                finish();
            }
        });
    }
}
