/*
 * Connects QQOrWeiXinClearActivity's annotated fields to views from its layout and its
 * onViewClicked handler to two of them. Each field is found by id in a source view and cast to the
 * declared type, and the iv_next and btn_clear views are kept so their listeners can be removed.
 * unbind clears every field and listener and may be called only once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class QQOrWeiXinClearActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; its being null is what marks the bindings as cleared.
     */
    private QQOrWeiXinClearActivity target;

    private View ivNextView;
    private View btnClearView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set, or the required
     * lookups fail.
     */
    public QQOrWeiXinClearActivity_ViewBinding(QQOrWeiXinClearActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QQOrWeiXinClearActivity_ViewBinding(final QQOrWeiXinClearActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data_size, "field 'tvDataSize'", TextView.class);
        target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
        target.ivJietu = Utils.findRequiredViewAsType(source, R.id.iv_jietu, "field 'ivJietu'", ImageView.class);
        target.tvFangxin = Utils.findRequiredViewAsType(source, R.id.tv_fangxin, "field 'tvFangxin'", TextView.class);
        target.tvHeartSize = Utils.findRequiredViewAsType(source, R.id.tv_heart_size, "field 'tvHeartSize'", TextView.class);
        // Looked up as a plain view first so the same object can take the click listener and be
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        // Both clickable views route to the single onViewClicked, which tells them apart by id;
        // the debouncing listener filters rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlHeartClear = Utils.findRequiredViewAsType(source, R.id.rl_heart_clear, "field 'rlHeartClear'", RelativeLayout.class);
        target.recyclerviewHeart = Utils.findRequiredViewAsType(source, R.id.recyclerview_heart, "field 'recyclerviewHeart'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerviewMore = Utils.findRequiredViewAsType(source, R.id.recyclerview_more, "field 'recyclerviewMore'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        QQOrWeiXinClearActivity target = this.target;
        // A second unbind throws instead of silently acting on a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvDataSize = null;
        target.tvMb = null;
        target.ivJietu = null;
        target.tvFangxin = null;
        target.tvHeartSize = null;
        target.ivNext = null;
        target.rlHeartClear = null;
        target.recyclerviewHeart = null;
        target.btnClear = null;
        target.recyclerviewMore = null;
        target.tvTips = null;

        // Listeners are removed so the views no longer refer back to the activity.
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        btnClearView.setOnClickListener(null);
        btnClearView = null;
    }
}
