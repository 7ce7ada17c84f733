/*
 * Connects a ShowIamgeActivtiy to its layout by finding the title bar and the list by id, either
 * of which fails at bind time if missing. unbind clears both fields. No click listeners are wired
 * here, since the activity handles taps through its adapter.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowIamgeActivtiy_ViewBinding implements Unbinder {
  private ShowIamgeActivtiy target;

  public ShowIamgeActivtiy_ViewBinding(ShowIamgeActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowIamgeActivtiy_ViewBinding(ShowIamgeActivtiy target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowIamgeActivtiy target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
  }
}
