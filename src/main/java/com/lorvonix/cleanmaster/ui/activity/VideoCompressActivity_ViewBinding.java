/*
 * Fills a VideoCompressActivity's title bar, tab layout and view pager fields from a source view,
 * and clears them again on unbind. It adds no listeners, so unbind only nulls the fields.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class VideoCompressActivity_ViewBinding implements Unbinder {
  private VideoCompressActivity target;

  /**
   * Searches the activity's decor view, so the layout must be set before this runs.
   */
  public VideoCompressActivity_ViewBinding(VideoCompressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCompressActivity_ViewBinding(VideoCompressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the error
    // message names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoCompressActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
