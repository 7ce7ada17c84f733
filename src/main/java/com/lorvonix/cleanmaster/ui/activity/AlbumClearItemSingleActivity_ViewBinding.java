/*
 * Binds AlbumClearItemSingleActivity's image, back icon, title and delete-button views to its
 * fields, and sends clicks on the back icon and the delete button to its onViewClicked. Each
 * lookup throws if the id is missing or the view has another type. unbind clears the four fields
 * and both listeners, and may be called only once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class AlbumClearItemSingleActivity_ViewBinding implements Unbinder {
    private AlbumClearItemSingleActivity target;

    /**
     * References to the two clickable views, held only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View tvCompressBtView;

    public AlbumClearItemSingleActivity_ViewBinding(AlbumClearItemSingleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlbumClearItemSingleActivity_ViewBinding(final AlbumClearItemSingleActivity target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced: a repeated tap that arrives before the main thread re-enables clicks reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvTitle is bound but gets no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_compress_bt, "field 'tvCompressBt' and method 'onViewClicked'");
        target.tvCompressBt = Utils.castView(view, R.id.tv_compress_bt, "field 'tvCompressBt'", TextView.class);
        tvCompressBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumClearItemSingleActivity target = this.target;
        // The guard throws before the already nulled listener views could be touched a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvCompressBt = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCompressBtView.setOnClickListener(null);
        tvCompressBtView = null;
    }
}
