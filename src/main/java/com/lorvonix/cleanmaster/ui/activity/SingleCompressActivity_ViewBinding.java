/*
 * Binds SingleCompressActivity's image, title, size and button fields to its layout. Clicks on
 * iv_back and tv_compress_bt both go to the same onViewClicked, which tells them apart by view id,
 * and unbind clears the fields and listeners.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class SingleCompressActivity_ViewBinding implements Unbinder {
  private SingleCompressActivity target;

  private View ivBackView;

  private View tvCompressBtView;

  public SingleCompressActivity_ViewBinding(SingleCompressActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SingleCompressActivity_ViewBinding(final SingleCompressActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, on top of the activity's own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click method are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompressInSize = Utils.findRequiredViewAsType(source, R.id.tv_compress_in_size, "field 'tvCompressInSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_compress_bt, "field 'tvCompressBt' and method 'onViewClicked'");
    target.tvCompressBt = Utils.castView(view, R.id.tv_compress_bt, "field 'tvCompressBt'", TextView.class);
    tvCompressBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleCompressActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCompressInSize = null;
    target.tvCompressBt = null;

    // The listeners are removed through the saved views because the activity's fields are already
    // null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompressBtView.setOnClickListener(null);
    tvCompressBtView = null;
  }
}
