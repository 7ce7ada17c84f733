package com.lorvonix.cleanmaster.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * Cleaning screen for one junk total, reached from QQOrWeiXinClearActivity's clear button. The
 * size arrives as a long extra keyed by this class's simple name; it is counted down to zero and
 * then the cleaned total is shown.
 */
public class CleanRubbishOneActivity extends BaseActivity {

    /**
     * Length of the countdown in milliseconds.
     */
    private static final long COUNT_DOWN_MILLIS = 1500;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.tv_deleteSize)
    TextView tvDeleteSize;
    @BindView(R.id.tv_deleteSizeUnit)
    TextView tvDeleteSizeUnit;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;
    @BindView(R.id.clean_size_tv)
    TextView cleanSizeTv;
    private ValueAnimator animator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_rubbish_one;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("垃圾清理");
        long rubbishSize = getIntent().getLongExtra(CleanRubbishOneActivity.class.getSimpleName(), 0);
        showSize(rubbishSize);
        animator = ValueAnimator.ofFloat(rubbishSize, 0f);
        animator.setDuration(COUNT_DOWN_MILLIS);
        animator.addUpdateListener(animation -> showSize((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llClear.setVisibility(View.GONE);
                ivDianzan.setVisibility(View.VISIBLE);
                cleanSizeTv.setVisibility(View.VISIBLE);
                cleanSizeTv.setText("成功清理" + SizeUtil.getFormatSize(rubbishSize) + "垃圾");
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        // Listeners go first: cancel() would otherwise run onAnimationEnd on unbound views.
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        animator.cancel();
        super.onDestroy();
    }

    /**
     * Shows a byte count split into its number and unit, e.g. "1.5" and "MB".
     */
    private void showSize(double size) {
        String[] sizes = SizeUtil.getFormatStringSize(size);
        tvDeleteSize.setText(sizes[0]);
        tvDeleteSizeUnit.setText(sizes[1]);
    }
}
