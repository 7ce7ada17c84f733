/*
 * Binds ShowVideoActivtiy's title bar and list view from a root view, with no click handlers, and
 * unbind nulls both fields.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowVideoActivtiy_ViewBinding implements Unbinder {
  private ShowVideoActivtiy target;

  public ShowVideoActivtiy_ViewBinding(ShowVideoActivtiy target) {
    // The window's decor view is the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ShowVideoActivtiy_ViewBinding(ShowVideoActivtiy target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowVideoActivtiy target = this.target;
    // Throws on a second call, as the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
  }
}
