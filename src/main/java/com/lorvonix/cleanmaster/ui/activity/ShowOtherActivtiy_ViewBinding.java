/*
 * Binds ShowOtherActivtiy's six view fields from a root view. The sort label, the clear button and
 * the select-all icon each get a DebouncingOnClickListener that passes the tapped view to
 * onViewClicked, which switches on its id. unbind nulls the fields and removes those three
 * listeners.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowOtherActivtiy_ViewBinding implements Unbinder {
  private ShowOtherActivtiy target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvSortView;

  private View btnSavePowerView;

  private View ivCheckView;

  public ShowOtherActivtiy_ViewBinding(ShowOtherActivtiy target) {
    // Uses the window's decor view as the root, so this must run after the layout is set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShowOtherActivtiy_ViewBinding(final ShowOtherActivtiy target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // findRequiredView and castView put the description string into their error if the view is
    // absent or of another type.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so one onViewClicked handles all three views by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_power, "field 'btnSavePower' and method 'onViewClicked'");
    target.btnSavePower = Utils.castView(view, R.id.btn_save_power, "field 'btnSavePower'", AppCompatButton.class);
    btnSavePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowOtherActivtiy target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.tvCount = null;
    target.tvSort = null;
    target.btnSavePower = null;
    target.ivCheck = null;

    tvSortView.setOnClickListener(null);
    tvSortView = null;
    btnSavePowerView.setOnClickListener(null);
    btnSavePowerView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
