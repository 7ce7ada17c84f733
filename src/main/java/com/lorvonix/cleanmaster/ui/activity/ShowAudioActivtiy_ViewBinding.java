/*
 * Connects a ShowAudioActivtiy to its layout. The constructor looks up six views by id, stores
 * them in the activity's fields, and sends clicks on the save-power button and the check icon to
 * the activity's onViewClicked. The two clickable views are also kept in fields here, because
 * unbind must detach their listeners after it has cleared the activity's fields.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowAudioActivtiy_ViewBinding implements Unbinder {
  private ShowAudioActivtiy target;

  private View btnSavePowerView;

  private View ivCheckView;

  public ShowAudioActivtiy_ViewBinding(ShowAudioActivtiy target) {
    // Binds against the window's decor view, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ShowAudioActivtiy_ViewBinding(final ShowAudioActivtiy target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or the view
    // has another type, so a layout change shows up at bind time rather than as a null field
    // later.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_power, "field 'btnSavePower' and method 'onViewClicked'");
    target.btnSavePower = Utils.castView(view, R.id.btn_save_power, "field 'btnSavePower'", AppCompatButton.class);
    btnSavePowerView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, then
    // passes the tapped view to onViewClicked, which can tell the two views apart by id.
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
    target.no_have_data_ll = Utils.findRequiredViewAsType(source, R.id.no_have_data_ll, "field 'no_have_data_ll'", LinearLayout.class);
    target.have_data_ll = Utils.findRequiredViewAsType(source, R.id.have_data_ll, "field 'have_data_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowAudioActivtiy target = this.target;
    // Clearing target marks the binding as spent, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.btnSavePower = null;
    target.ivCheck = null;
    target.no_have_data_ll = null;
    target.have_data_ll = null;

    btnSavePowerView.setOnClickListener(null);
    btnSavePowerView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
