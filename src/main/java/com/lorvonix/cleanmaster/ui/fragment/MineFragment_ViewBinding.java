/*
 * Binds MineFragment's two row fields to views found by ID, and sets them to null again in unbind.
 * No listeners are attached here, because MineFragment sets its own in init.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.clean_hc = Utils.findRequiredViewAsType(source, R.id.clean_hc, "field 'clean_hc'", RelativeLayout.class);
    target.yjfk_rl = Utils.findRequiredViewAsType(source, R.id.yjfk_rl, "field 'yjfk_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clean_hc = null;
    target.yjfk_rl = null;
  }
}
