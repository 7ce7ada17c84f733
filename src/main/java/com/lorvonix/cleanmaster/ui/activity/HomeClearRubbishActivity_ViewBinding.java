/*
 * Connects the six annotated view fields of HomeClearRubbishActivity to views found by id under a
 * source view, checking each view's type, and clears them again in unbind(). No click listeners
 * are attached here, so unbind() only nulls the fields and the stored target, and a second call
 * throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class HomeClearRubbishActivity_ViewBinding implements Unbinder {
    private HomeClearRubbishActivity target;

    public HomeClearRubbishActivity_ViewBinding(HomeClearRubbishActivity target) {
        // The decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public HomeClearRubbishActivity_ViewBinding(HomeClearRubbishActivity target, View source) {
        this.target = target;

        // A missing view or a view of another type makes its lookup throw, so the layout must
        // contain all six ids.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
        target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
        target.tvDeleteSize = Utils.findRequiredViewAsType(source, R.id.tv_deleteSize, "field 'tvDeleteSize'", TextView.class);
        target.tvDeleteSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_deleteSizeUnit, "field 'tvDeleteSizeUnit'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeClearRubbishActivity target = this.target;
        // Nulling target first makes any later unbind() call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.llClear = null;
        target.ivDianzan = null;
        target.tvDeleteSize = null;
        target.tvDeleteSizeUnit = null;
        target.tvTips = null;
    }
}
