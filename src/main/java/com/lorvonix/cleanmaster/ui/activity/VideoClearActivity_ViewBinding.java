/*
 * Finds the views of a VideoClearActivity inside a source view, stores them in the activity's
 * fields, and sends clicks on the two row layouts to the activity's single onViewClicked. The
 * constructor needs the layout already in place, because each required lookup throws when its id
 * is absent. unbind reverses this work once: it clears every field and removes the two click
 * listeners it added.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class VideoClearActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private VideoClearActivity target;

  /**
   * Held only so that unbind can remove the click listener from this row.
   */
  private View rlVideoCompressView;

  private View rlAudioClearView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public VideoClearActivity_ViewBinding(VideoClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoClearActivity_ViewBinding(final VideoClearActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvVideoCompress = Utils.findRequiredViewAsType(source, R.id.tv_video_compress, "field 'tvVideoCompress'", TextView.class);
    // The row is first found as a plain View, so that one reference gets both the field cast and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rl_video_compress, "field 'rlVideoCompress' and method 'onViewClicked'");
    target.rlVideoCompress = Utils.castView(view, R.id.rl_video_compress, "field 'rlVideoCompress'", RelativeLayout.class);
    rlVideoCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the one shared handler can tell the two rows apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvAudioClear = Utils.findRequiredViewAsType(source, R.id.tv_audio_clear, "field 'tvAudioClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_audio_clear, "field 'rlAudioClear' and method 'onViewClicked'");
    target.rlAudioClear = Utils.castView(view, R.id.rl_audio_clear, "field 'rlAudioClear'", RelativeLayout.class);
    rlAudioClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoClearSize = Utils.findRequiredViewAsType(source, R.id.tv_video_clear_size, "field 'tvVideoClearSize'", TextView.class);
    target.tvAudioClearSize = Utils.findRequiredViewAsType(source, R.id.tv_audio_clear_size, "field 'tvAudioClearSize'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoClearActivity target = this.target;
    // The fields are cleared through a local copy after target is nulled, so a repeat call fails
    // here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvVideoCompress = null;
    target.rlVideoCompress = null;
    target.tvAudioClear = null;
    target.rlAudioClear = null;
    target.tvVideoClearSize = null;
    target.tvAudioClearSize = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    rlVideoCompressView.setOnClickListener(null);
    rlVideoCompressView = null;
    rlAudioClearView.setOnClickListener(null);
    rlAudioClearView = null;
  }
}
