/*
 * Shows a confirmation dialog from the dialog_notice_permission layout, with its width set to 80%
 * of the first screen size value, and reports which of its two buttons was tapped to the listener
 * given at construction. ButterKnife.bind in onCreate wires both buttons to onViewClicked, which
 * dismisses the dialog before calling back.
 */
package com.lorvonix.cleanmaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeto.utils.DisplayUtil;
import com.lorvonix.cleanmaster.R;

public class NoticePermissionDialog extends Dialog {


    private final Context context;
    private NoticePermissionListener noticePermissionListener;

    public NoticePermissionDialog(Context context, NoticePermissionListener noticePermissionListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.noticePermissionListener = noticePermissionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_permission);
        // Binding must follow setContentView so the button ids can be found in the window.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int[] screenSize = DisplayUtil.getScreenDispaly(context);
        // The cast truncates toward zero; for a first value of 1080 the width becomes 864, while
        // the height keeps its existing value.
        attributes.width = (int) (screenSize[0] * 0.8d);
        window.setAttributes(attributes);

    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Both cases dismiss before calling back, and the listener must be non-null or the click
        // throws.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                noticePermissionListener.onClickCancel();
                break;
            case R.id.tv_ensure:
                dismiss();
                noticePermissionListener.onClickEnsure();
                break;
        }
    }

    public interface NoticePermissionListener {
        void onClickEnsure();

        void onClickCancel();
    }
}
