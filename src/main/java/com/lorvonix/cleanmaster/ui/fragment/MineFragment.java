/*
 * Backs a two-row screen. One row clears the data held by PreferencesHelper and confirms it with a
 * toast. The other opens BrowserActivity with a title and a fixed address.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.PreferencesHelper;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.ui.activity.BrowserActivity;
import com.lorvonix.cleanmaster.util.FastClickUtil;

public class MineFragment extends BaseFragment {
    @BindView(R.id.clean_hc)
    RelativeLayout clean_hc;
    @BindView(R.id.yjfk_rl)
    RelativeLayout yjfk_rl;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        clean_hc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast follows right after clear(), with no check of what was removed.
                PreferencesHelper.clear();
                ToastUtils.showShort("清除缓存成功");
            }
        });

        yjfk_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when FastClickUtil.isFastClick() is true, so a rapid second tap
                // does not open another browser screen.
                if (FastClickUtil.isFastClick())return;
                BrowserActivity.intentTo(getActivity(),"意见反馈","https://support.qq.com/product/YOUR_PRODUCT_ID");
            }
        });
    }
}
