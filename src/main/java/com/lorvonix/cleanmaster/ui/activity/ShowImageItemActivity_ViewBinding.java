/*
 * Binds ShowImageItemActivity's four view fields from a root view and routes taps on the clear
 * button to its onViewClicked through a DebouncingOnClickListener. unbind nulls the fields and
 * detaches that listener.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowImageItemActivity_ViewBinding implements Unbinder {
  private ShowImageItemActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tvClearView;

  public ShowImageItemActivity_ViewBinding(ShowImageItemActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageItemActivity_ViewBinding(final ShowImageItemActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // One lookup serves both the tvClear field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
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
    ShowImageItemActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mRefresh = null;
    target.recyclerview = null;
    target.tvClear = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
