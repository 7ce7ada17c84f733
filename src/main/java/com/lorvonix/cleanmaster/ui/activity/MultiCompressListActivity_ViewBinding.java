/*
 * Binds MultiCompressListActivity's title bar, progress ring, preview image and text views, and
 * routes clicks on the stop text and the back icon to its onViewClicked. It keeps references to
 * those two clickable views so that unbind() can detach their listeners after nulling the
 * activity's fields. A second call to unbind() throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.CircularProgressView;

import org.raphets.roundimageview.RoundImageView;

public class MultiCompressListActivity_ViewBinding implements Unbinder {
  private MultiCompressListActivity target;

  private View tvStopView;

  /**
   * iv_back has no activity field, so this is the only reference the binding keeps to it.
   */
  private View ivBackView;

  public MultiCompressListActivity_ViewBinding(MultiCompressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiCompressListActivity_ViewBinding(final MultiCompressListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgressView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    tvStopView = view;
    // Taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because this view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once per binding; afterwards the activity's view fields are null.
   */
  @Override
  public void unbind() {
    MultiCompressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.progress = null;
    target.ivImage = null;
    target.tvSize = null;
    target.tvCount = null;
    target.tvStop = null;

    tvStopView.setOnClickListener(null);
    tvStopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
