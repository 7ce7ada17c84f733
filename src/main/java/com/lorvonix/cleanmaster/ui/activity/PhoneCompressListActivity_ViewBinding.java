/*
 * Binds the views of PhoneCompressListActivity's layout into its fields and sends clicks on two of
 * them to its onViewClicked. The constructor looks up each view by id under a root view and keeps
 * its own reference to every view given a listener. unbind reverses this, and may run only once
 * after construction.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class PhoneCompressListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private PhoneCompressListActivity target;

  /**
   * Held apart from the activity's field so that unbind can still reach the view and remove its
   * listener after the activity's fields are nulled.
   */
  private View btnSpareSpaceView;

  private View ivCheckView;

  public PhoneCompressListActivity_ViewBinding(PhoneCompressListActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCompressListActivity_ViewBinding(final PhoneCompressListActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a layout mismatch surfaces here rather than as a later null.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.notitlebar = Utils.findRequiredViewAsType(source, R.id.notitlebar, "field 'notitlebar'", TitleBar.class);
    target.tvBigDataSize = Utils.findRequiredViewAsType(source, R.id.tv_big_data_size, "field 'tvBigDataSize'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_spare_space, "field 'btnSpareSpace' and method 'onViewClicked'");
    target.btnSpareSpace = Utils.castView(view, R.id.btn_spare_space, "field 'btnSpareSpace'", AppCompatButton.class);
    btnSpareSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Goes to the same onViewClicked as btnSpareSpace and passes the clicked view along.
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
    PhoneCompressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.notitlebar = null;
    target.tvBigDataSize = null;
    target.recyclerview = null;
    target.btnSpareSpace = null;
    target.ivCheck = null;
    target.no_have_data_ll = null;
    target.have_data_ll = null;

    // The anonymous listeners capture target, so clearing them drops the views' hold on the
    // activity.
    btnSpareSpaceView.setOnClickListener(null);
    btnSpareSpaceView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
