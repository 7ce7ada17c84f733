/*
 * Connects EnergyConservationActivity's view fields to views found by id under a root view. It
 * routes clicks on btn_open and btn_save_power to onClickView. The two buttons are not stored as
 * fields of the activity; only this object keeps them, so that unbind can detach their listeners.
 * The required lookups throw when an id is missing from the layout or the view is not of the
 * requested type. unbind nulls every field and listener it set, and a second call throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * @desc: 省电
 */
public class EnergyConservationActivity_ViewBinding implements Unbinder {
  private EnergyConservationActivity target;

  /**
   * btnOpenView and btnSavePowerView are kept only so that unbind can clear their click listeners.
   */
  private View btnOpenView;

  private View btnSavePowerView;

  public EnergyConservationActivity_ViewBinding(EnergyConservationActivity target) {
    // Uses the activity window's decor view as the root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EnergyConservationActivity_ViewBinding(final EnergyConservationActivity target,
      View source) {
    // target is stored first because the anonymous listeners and unbind both reach the activity
    // through it.
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvAnalyzingProgress = Utils.findRequiredViewAsType(source, R.id.tv_analyzingProgress, "field 'tvAnalyzingProgress'", TextView.class);
    target.vgClearSuccess = Utils.findRequiredViewAsType(source, R.id.vg_clearSuccess, "field 'vgClearSuccess'", ViewGroup.class);
    target.vgCheckAuth = Utils.findRequiredViewAsType(source, R.id.vg_check_auth, "field 'vgCheckAuth'", RelativeLayout.class);
    target.vgAnalyzing = Utils.findRequiredViewAsType(source, R.id.vg_analyzing, "field 'vgAnalyzing'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
    target.vgAppList = Utils.findRequiredViewAsType(source, R.id.vg_appList, "field 'vgAppList'", ViewGroup.class);
    target.rlSnow = Utils.findRequiredViewAsType(source, R.id.rl_snow, "field 'rlSnow'", RelativeLayout.class);
    target.tvClearCount = Utils.findRequiredViewAsType(source, R.id.tv_clearCount, "field 'tvClearCount'", TextView.class);
    // The button is looked up without a cast because only the View type is needed to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClickView'");
    btnOpenView = view;
    // Both buttons share one handler, onClickView, which tells them apart with view.getId().
    // Repeat taps are debounced here before ClickUtils checks them again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_power, "method 'onClickView'");
    btnSavePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnergyConservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind finds null above and throws.
    this.target = null;

    target.titleBar = null;
    target.tvAnalyzingProgress = null;
    target.vgClearSuccess = null;
    target.vgCheckAuth = null;
    target.vgAnalyzing = null;
    target.recyclerView = null;
    target.tvAppCount = null;
    target.vgAppList = null;
    target.rlSnow = null;
    target.tvClearCount = null;

    // Detaching the listeners stops them from calling onClickView on an activity whose view fields
    // are now null.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    btnSavePowerView.setOnClickListener(null);
    btnSavePowerView = null;
  }
}
