/*
 * Wires the views of an AlbumClearItemActivity to its fields and sends clicks on the clear button
 * and the check icon to its onViewClicked method. The constructor finds each view by id under the
 * given root and throws if one is missing or has the wrong type. unbind later drops every
 * reference, and it may run only once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AlbumClearItemActivity_ViewBinding implements Unbinder {
    private AlbumClearItemActivity target;

    /**
     * Held only so unbind can detach the click listener installed on this view.
     */
    private View btnClearView;
    private View ivCheckView;

    /**
     * Searches the window's decor view, so the activity's layout must already be set as its
     * content.
     */
    public AlbumClearItemActivity_ViewBinding(AlbumClearItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlbumClearItemActivity_ViewBinding(final AlbumClearItemActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The view is looked up untyped first because the same view is both stored in a field and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onViewClicked'");
        target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", AppCompatButton.class);
        btnClearView = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables
        // clicking, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
        target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
        ivCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.no_have_data_ll = Utils.findRequiredViewAsType(source, R.id.no_have_data_ll, "field 'no_have_data_ll'", LinearLayout.class);
        target.have_data_ll = Utils.findRequiredViewAsType(source, R.id.have_data_ll, "field 'have_data_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlbumClearItemActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.recyclerview = null;
        target.btn_clear = null;
        target.iv_check = null;
        target.no_have_data_ll = null;
        target.have_data_ll = null;

        // Clearing the listeners releases the anonymous listeners, which capture target.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        ivCheckView.setOnClickListener(null);
        ivCheckView = null;
    }
}
