/*
 * Binds FileAppFragment's four views by id and sends clicks on the sort label to onViewClicked
 * through a debouncing listener. unbind() undoes this once, and a second call throws.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class FileAppFragment_ViewBinding implements Unbinder {
  private FileAppFragment target;

  /**
   * Kept so that unbind() can remove the sort label's listener.
   */
  private View tvSortView;

  public FileAppFragment_ViewBinding(final FileAppFragment target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_app_size = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tv_app_size'", TextView.class);
    // Looked up once as a View, so the same object becomes tvSort and the click target.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileAppFragment target = this.target;
    // The target is taken into a local and nulled first, so a repeated unbind() finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tv_app_size = null;
    target.tvSort = null;
    target.recyclerview = null;

    // Removing the listener ends the view's hold on the fragment through the anonymous class.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
