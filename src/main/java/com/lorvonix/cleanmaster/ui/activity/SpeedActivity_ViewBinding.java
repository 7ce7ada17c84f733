/*
 * Binds SpeedActivity's title bar, counters and panels to its layout. It wires btn_clear,
 * tv_clearWechatFile and tv_clearPhoto to the single onViewClicked, which dispatches on view id.
 * unbind reverses every binding and throws if run twice.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class SpeedActivity_ViewBinding implements Unbinder {
  private SpeedActivity target;

  private View btnClearView;

  private View tvClearWechatFileView;

  private View tvClearPhotoView;

  public SpeedActivity_ViewBinding(SpeedActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SpeedActivity_ViewBinding(final SpeedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, with
    // the field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvClearCount = Utils.findRequiredViewAsType(source, R.id.tv_clearCount, "field 'tvClearCount'", TextView.class);
    target.vgCount = Utils.findRequiredViewAsType(source, R.id.vg_count, "field 'vgCount'", LinearLayout.class);
    target.vgClear = Utils.findRequiredViewAsType(source, R.id.vg_clear, "field 'vgClear'", RelativeLayout.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.vgAppList = Utils.findRequiredViewAsType(source, R.id.vg_appList, "field 'vgAppList'", LinearLayout.class);
    target.vgTop = Utils.findRequiredViewAsType(source, R.id.vg_top, "field 'vgTop'", LinearLayout.class);
    target.vgClearSuccess = Utils.findRequiredViewAsType(source, R.id.vg_clearSuccess, "field 'vgClearSuccess'", LinearLayout.class);
    View view;
    // The three click targets have no fields in the activity; only their views are kept here, so
    // unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes on the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearWechatFile, "method 'onViewClicked'");
    tvClearWechatFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearPhoto, "method 'onViewClicked'");
    tvClearPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the field be nulled before the views are cleared.
    SpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvClearCount = null;
    target.vgCount = null;
    target.vgClear = null;
    target.tvAppCount = null;
    target.recyclerView = null;
    target.vgAppList = null;
    target.vgTop = null;
    target.vgClearSuccess = null;

    // Detaching the listeners drops their references back to the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvClearWechatFileView.setOnClickListener(null);
    tvClearWechatFileView = null;
    tvClearPhotoView.setOnClickListener(null);
    tvClearPhotoView = null;
  }
}
