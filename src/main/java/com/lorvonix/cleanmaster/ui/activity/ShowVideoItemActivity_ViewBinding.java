/*
 * Connects ShowVideoItemActivity's annotated fields to views in its layout and routes clicks on
 * tv_clear to onViewClicked; unbind undoes both.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowVideoItemActivity_ViewBinding implements Unbinder {
  private ShowVideoItemActivity target;

  private View tvClearView;

  /**
   * Binds against the activity's decor view, so the content view must already be set.
   */
  public ShowVideoItemActivity_ViewBinding(ShowVideoItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowVideoItemActivity_ViewBinding(final ShowVideoItemActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw, with the field name in
    // the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    // Kept here so unbind can remove the listener after the activity's field has been cleared.
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowVideoItemActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.tvClear = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
