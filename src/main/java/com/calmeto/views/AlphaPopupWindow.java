package com.calmeto.views;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that fades the activity's window while it is shown and restores it when dismissed,
 * whether by a call to dismiss or by a touch outside.
 */
public class AlphaPopupWindow extends PopupWindow {
    /**
     * Window alpha of the activity behind a shown popup.
     */
    private static final float SHOWN_BACKGROUND_ALPHA = 0.5f;

    protected Activity activity;

    public AlphaPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundAlpha(SHOWN_BACKGROUND_ALPHA);
    }

    /**
     * The shorter showAsDropDown overloads all end here.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundAlpha(SHOWN_BACKGROUND_ALPHA);
    }

    /**
     * A touch outside a focusable, outside-touchable popup also comes through here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * 设置背景透明度
     *
     * @param alpha 0 (transparent) to 1 (opaque)
     */
    protected void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
