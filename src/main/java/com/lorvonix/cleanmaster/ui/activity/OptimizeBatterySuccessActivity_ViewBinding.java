/*
 * Binds five views from the OptimizeBatterySuccessActivity layout into the activity's fields and
 * clears them again. The one-argument constructor searches the window's decor view, and unbind
 * nulls the fields. Each binding can be unbound only once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class OptimizeBatterySuccessActivity_ViewBinding implements Unbinder {
  private OptimizeBatterySuccessActivity target;

  public OptimizeBatterySuccessActivity_ViewBinding(OptimizeBatterySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's Utils, which throws if the id is missing from source or
   * the view has another class. A layout change that drops or retypes one of these views therefore
   * fails here, at bind time.
   */
  public OptimizeBatterySuccessActivity_ViewBinding(OptimizeBatterySuccessActivity target,
      View source) {
    this.target = target;

    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.photo_speed = Utils.findRequiredViewAsType(source, R.id.photo_speed, "field 'photo_speed'", LinearLayout.class);
    target.wx_clean = Utils.findRequiredViewAsType(source, R.id.wx_clean, "field 'wx_clean'", LinearLayout.class);
    target.soft_manage = Utils.findRequiredViewAsType(source, R.id.soft_manage, "field 'soft_manage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OptimizeBatterySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppCount = null;
    target.titleBar = null;
    target.photo_speed = null;
    target.wx_clean = null;
    target.soft_manage = null;
  }
}
