/*
 * Connects HomeClearRubbishSuccessActivity's five annotated views by id and type under a source
 * view, and nulls them again in unbind(). The click listeners are set by the activity's own init,
 * so unbind() does not remove them, and calling unbind() twice throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class HomeClearRubbishSuccessActivity_ViewBinding implements Unbinder {
    private HomeClearRubbishSuccessActivity target;

    public HomeClearRubbishSuccessActivity_ViewBinding(HomeClearRubbishSuccessActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public HomeClearRubbishSuccessActivity_ViewBinding(HomeClearRubbishSuccessActivity target, View source) {
        this.target = target;

        // Any missing id or wrong view type makes the constructor throw before the activity uses
        // its fields.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.clean_size_tv = Utils.findRequiredViewAsType(source, R.id.clean_size_tv, "field 'clean_size_tv'", TextView.class);
        target.tv_clearFile = Utils.findRequiredViewAsType(source, R.id.tv_clearFile, "field 'tv_clearFile'", TextView.class);
        target.tv_clearWechatFile = Utils.findRequiredViewAsType(source, R.id.tv_clearWechatFile, "field 'tv_clearWechatFile'", TextView.class);
        target.tv_clearPhoto = Utils.findRequiredViewAsType(source, R.id.tv_clearPhoto, "field 'tv_clearPhoto'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeClearRubbishSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a repeated unbind() into an IllegalStateException.
        this.target = null;

        target.titlebar = null;
        target.clean_size_tv = null;
        target.tv_clearFile = null;
        target.tv_clearWechatFile = null;
        target.tv_clearPhoto = null;
    }
}
