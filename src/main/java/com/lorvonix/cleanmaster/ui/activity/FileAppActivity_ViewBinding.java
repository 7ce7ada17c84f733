/*
 * Connects FileAppActivity's title bar, tab layout and ViewPager fields to views found by id under
 * a root view. The one-argument constructor uses the window's decor view as that root. Lookups
 * throw when a view is missing or has the wrong type. No click listeners are bound, so unbind only
 * nulls the three fields.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class FileAppActivity_ViewBinding implements Unbinder {
  private FileAppActivity target;

  public FileAppActivity_ViewBinding(FileAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileAppActivity_ViewBinding(FileAppActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FileAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds null above and throws.
    this.target = null;

    target.titlebar = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
