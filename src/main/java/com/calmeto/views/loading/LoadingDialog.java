/*
 * Shows a loading layout in a dialog with no dimming and full screen width. The constructor runs
 * init, which makes the window transparent and sizes it to the screen height less the status bar
 * and a 44dp band, offset vertically by that same amount. setFragmentParams can be called
 * afterwards to overwrite those window attributes for a white, shorter window with no vertical
 * offset. setBackground switches back to a transparent background without touching size or
 * position.
 */
package com.calmeto.views.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.calmeto.R;
import com.calmeto.utils.DisplayUtil;

public class LoadingDialog extends Dialog {
    /**
     * Static so it can be passed to the super constructor, which runs before any instance field is
     * assigned.
     */
    private static int theme = R.style.Dialog_Fullscreen;

    private Context context;

    public LoadingDialog(Context context) {
        super(context, theme);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading,null));
        // Only outside taps are blocked here; the dialog's cancelable flag is left at its default.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.dimAmount = 0f;
        attributes.gravity = Gravity.CENTER_HORIZONTAL;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a 1920px screen with a 60px status bar and 44dp = 132px at density 3 gives a
        // height of 1920 - 60 - 132 = 1728.
        attributes.height = context.getResources().getDisplayMetrics().heightPixels - DisplayUtil.getStatusBarHeight(context) - DisplayUtil.dip2px(context, 44);
        attributes.y = DisplayUtil.getStatusBarHeight(context) + DisplayUtil.dip2px(context,44);
        attributes.x = 0;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Reads the window's current attributes and overwrites them, so it replaces the size and
     * offset set in init.
     */
    public void setFragmentParams(int windowItemTopHeight) {
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.dimAmount = 0f;
        attributes.gravity = Gravity.CENTER_HORIZONTAL;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Subtracts 70dp plus the caller's pixel height; with 1920px, a 60px status bar, 70dp =
        // 210px and 100px passed in, the height is 1550.
        attributes.height = context.getResources().getDisplayMetrics().heightPixels - DisplayUtil.getStatusBarHeight(context) - DisplayUtil.dip2px(context, 70) -windowItemTopHeight;
        attributes.y = 0;
        attributes.x = 0;
        getWindow().setAttributes(attributes);
    }

    public void setBackground() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
