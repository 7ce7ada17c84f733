/*
 * Connects DuplicateImageClearActivity's view fields to views found by id under a root view, and
 * routes tv_clear clicks to onViewClicked. unbind reverses both. The required lookups throw when a
 * view is missing or has the wrong type. Because target is cleared at the start of unbind, only
 * the first call to unbind succeeds.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class DuplicateImageClearActivity_ViewBinding implements Unbinder {
  private DuplicateImageClearActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been nulled.
   */
  private View tvClearView;

  public DuplicateImageClearActivity_ViewBinding(DuplicateImageClearActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DuplicateImageClearActivity_ViewBinding(final DuplicateImageClearActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.duplicateImages = Utils.findRequiredViewAsType(source, R.id.duplicate_images, "field 'duplicateImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClicked'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession. onViewClicked
    // then applies its own ClickUtils check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.have_data_ll = Utils.findRequiredViewAsType(source, R.id.have_data_ll, "field 'have_data_ll'", LinearLayout.class);
    target.no_have_data_ll = Utils.findRequiredViewAsType(source, R.id.no_have_data_ll, "field 'no_have_data_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DuplicateImageClearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind hits the check above and throws.
    this.target = null;

    target.titlebar = null;
    target.duplicateImages = null;
    target.tv_clear = null;
    target.have_data_ll = null;
    target.no_have_data_ll = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
