/*
 * Connects a ShowFileActivtiy to its layout. The constructor finds six views by id and assigns
 * them to the activity's fields. Clicks on the sort label, the delete button and the check icon
 * all go to the single onViewClicked method, which switches on the view id. The three clickable
 * views are kept in fields of their own so that unbind can remove their listeners after nulling
 * the activity's fields.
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

public class ShowFileActivtiy_ViewBinding implements Unbinder {
  private ShowFileActivtiy target;

  private View tvSortView;

  private View btnSavePowerView;

  private View ivCheckView;

  public ShowFileActivtiy_ViewBinding(ShowFileActivtiy target) {
    // Binds against the window's decor view, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ShowFileActivtiy_ViewBinding(final ShowFileActivtiy target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or the view
    // has another type, so a layout mismatch surfaces at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    // All three listeners pass the tapped view on unchanged, so the activity tells them apart only
    // by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    ShowFileActivtiy target = this.target;
    // Calling unbind a second time fails here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.tvCount = null;
    target.tvSort = null;
    target.btnSavePower = null;
    target.ivCheck = null;

    // Listeners are removed through the fields kept in this binding, since the activity's fields
    // were already nulled above.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    btnSavePowerView.setOnClickListener(null);
    btnSavePowerView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
