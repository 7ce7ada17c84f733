/*
 * Connects the two dialog buttons to NoticePermissionDialog.onViewClicked and can undo that link
 * once. The one-argument constructor looks the buttons up in the dialog window's decor view, so it
 * works only after the content view is set; unbind clears the listeners and references.
 */
package com.lorvonix.cleanmaster.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class NoticePermissionDialog_ViewBinding implements Unbinder {
  private NoticePermissionDialog target;

  private View tvCancelView;
  private View tvEnsureView;

  public NoticePermissionDialog_ViewBinding(NoticePermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticePermissionDialog_ViewBinding(final NoticePermissionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source tree; the description string names
    // the method for that message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoticePermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above and throw.
    this.target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
