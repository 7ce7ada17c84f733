/*
 * Connects FileAppItemActivity's annotated view fields to views found by id, and routes taps on
 * the data row to onViewClicked. The constructor looks up the seven views under a source view,
 * checks each one's type and writes it into the activity. unbind() clears every field, removes the
 * row's click listener and throws if called a second time.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class FileAppItemActivity_ViewBinding implements Unbinder {
    private FileAppItemActivity target;

    /**
     * Kept so unbind() can detach the click listener from the same view it was set on.
     */
    private View rlDataView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found by id.
     */
    public FileAppItemActivity_ViewBinding(FileAppItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FileAppItemActivity_ViewBinding(final FileAppItemActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data_size, "field 'tvDataSize'", TextView.class);
        target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        View view;
        // The row is looked up once as a plain View, so the same reference can be cast into the
        // field, stored for unbind(), and given the listener.
        view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'onViewClicked'");
        target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
        rlDataView = view;
        // Butter Knife's debouncing listener ignores further taps until its posted re-enable runs
        // on the main thread, then calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvBigDataSize = Utils.findRequiredViewAsType(source, R.id.tv_big_data_size, "field 'tvBigDataSize'", TextView.class);
    }

    @Override
    public void unbind() {
        FileAppItemActivity target = this.target;
        // Clearing target first makes a second unbind() throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvDataSize = null;
        target.tvMb = null;
        target.ivImage = null;
        target.ivNext = null;
        target.rlData = null;
        target.tvBigDataSize = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity
        // from the row view.
        rlDataView.setOnClickListener(null);
        rlDataView = null;
    }
}
