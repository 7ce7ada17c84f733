/*
 * Binds a VideoCompressDetailActivity's image, size label, progress ring, stop button and title
 * bar from a source view, and routes clicks on the stop button to the activity's no-argument
 * onViewClicked. unbind clears every field and removes that one listener, and it may run only once
 * per instance.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.RoundedProgressBar;

public class VideoCompressDetailActivity_ViewBinding implements Unbinder {
  private VideoCompressDetailActivity target;

  /**
   * Held so that unbind can remove the stop button's listener.
   */
  private View btnStopView;

  /**
   * The root is the window's decor view, so the content view must already be set.
   */
  public VideoCompressDetailActivity_ViewBinding(VideoCompressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCompressDetailActivity_ViewBinding(final VideoCompressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.roundProgess = Utils.findRequiredViewAsType(source, R.id.round_progess, "field 'roundProgess'", RoundedProgressBar.class);
    // One lookup serves both the field and the click listener, and the error message names both so
    // that a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", AppCompatImageButton.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    VideoCompressDetailActivity target = this.target;
    // Throws on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvSize = null;
    target.roundProgess = null;
    target.btnStop = null;
    target.titleBar = null;

    // Removing the listener ends the inner class's reference to the activity.
    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
