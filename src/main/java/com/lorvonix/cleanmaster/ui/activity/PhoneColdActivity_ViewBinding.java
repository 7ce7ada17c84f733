/*
 * Wires PhoneColdActivity to its layout. Each annotated field is looked up in the source view and
 * cast, and four clickable views get debounced listeners that all call onViewClicked. The views
 * holding listeners are kept here so unbind can detach them after nulling the activity's fields. A
 * binding can be unbound only once.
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

public class PhoneColdActivity_ViewBinding implements Unbinder {
  private PhoneColdActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View viewTvRunApp;

  private View viewTvOneCold;

  private View viewLlUnit;

  private View viewLlRunApp;

  public PhoneColdActivity_ViewBinding(PhoneColdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView and castView throw if an id is missing or the view has another class,
   * so any mismatch with the layout fails during this constructor.
   */
  public PhoneColdActivity_ViewBinding(final PhoneColdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_run_app, "field 'tvRunApp' and method 'onViewClicked'");
    target.tvRunApp = Utils.castView(view, R.id.tv_run_app, "field 'tvRunApp'", TextView.class);
    viewTvRunApp = view;
    // DebouncingOnClickListener drops further clicks until the main thread posts its reset, so a
    // double tap reaches onViewClicked once. onViewClicked's own ClickUtils check still runs after
    // that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvRunUnit = Utils.findRequiredViewAsType(source, R.id.tv_run_unit, "field 'tvRunUnit'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.tvCpu = Utils.findRequiredViewAsType(source, R.id.tv_cpu, "field 'tvCpu'", TextView.class);
    target.tvCell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
    target.tvBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tvBluetooth'", TextView.class);
    target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_unit, "field 'llUnit' and method 'onViewClicked'");
    target.llUnit = Utils.castView(view, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    viewLlUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_cold, "field 'tvOneCold' and method 'onViewClicked'");
    target.tvOneCold = Utils.castView(view, R.id.tv_one_cold, "field 'tvOneCold'", TextView.class);
    viewTvOneCold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scanLine = Utils.findRequiredView(source, R.id.scan_line, "field 'scanLine'");
    target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rlCoolDown = Utils.findRequiredViewAsType(source, R.id.rl_cool_down, "field 'rlCoolDown'", RelativeLayout.class);
    // The activity has no field for ll_run_app. Only its click is bound, and its view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_run_app, "method 'onViewClicked'");
    viewLlRunApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneColdActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemperature = null;
    target.tvRunApp = null;
    target.recyclerview = null;
    target.tvRunUnit = null;
    target.tvWifi = null;
    target.tvCpu = null;
    target.tvCell = null;
    target.tvBluetooth = null;
    target.tvGps = null;
    target.llUnit = null;
    target.tvOneCold = null;
    target.scanLine = null;
    target.rlScan = null;
    target.titlebar = null;
    target.rlCoolDown = null;

    // Removing the listeners means the views no longer hold the inner classes that reference the
    // activity.
    viewTvRunApp.setOnClickListener(null);
    viewTvRunApp = null;
    viewLlUnit.setOnClickListener(null);
    viewLlUnit = null;
    viewTvOneCold.setOnClickListener(null);
    viewTvOneCold = null;
    viewLlRunApp.setOnClickListener(null);
    viewLlRunApp = null;
  }
}
