/*
 * Displays the user agreement page from the activity_agreement layout with a titled bar and
 * nothing more; it needs no presenter, so createPresenter returns null.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * The user agreement page; it shows its title bar only.
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title is set in code as fixed text.
        titlebar.setTitle("用户协议");
    }
}
