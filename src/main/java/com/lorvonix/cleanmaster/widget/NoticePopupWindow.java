/*
 * Builds a wrap-content popup from the pop_notice layout on top of AlphaPopupWindow, using the
 * activity that superclass keeps. Setup runs once in the constructor, so the popup is ready to
 * show as soon as it exists.
 */
package com.lorvonix.cleanmaster.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeto.views.AlphaPopupWindow;
import com.lorvonix.cleanmaster.R;

public class NoticePopupWindow extends AlphaPopupWindow {

    public NoticePopupWindow(Activity act) {
        super(act);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so root layout params from the XML are dropped and the window
        // size set below applies.
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_notice, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup, or the back key,
        // dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        contentView.findViewById(R.id.no_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.dialog);
        this.setContentView(contentView);
    }
}
