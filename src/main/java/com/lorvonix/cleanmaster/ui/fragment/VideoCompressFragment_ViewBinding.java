/*
 * Binds the fragment's view fields from the inflated layout and sends clicks on tv_clear to
 * onViewClicked through a debouncing listener. unbind nulls those fields and removes the listener.
 * It may run only once.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class VideoCompressFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private VideoCompressFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvClearView;

  public VideoCompressFragment_ViewBinding(final VideoCompressFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, naming the field in its message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.no_have_data_ll = Utils.findRequiredViewAsType(source, R.id.no_have_data_ll, "field 'no_have_data_ll'", LinearLayout.class);
    target.have_data_ll = Utils.findRequiredViewAsType(source, R.id.have_data_ll, "field 'have_data_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoCompressFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvClear = null;
    target.no_have_data_ll = null;
    target.have_data_ll = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
