/*
 * Binds the views of PhotoClearActivity's layout into its fields and sends clicks on the two row
 * layouts to its onViewClicked. The constructor looks up each view by id under a root view and
 * keeps its own reference to every view given a listener. unbind reverses this, and may run only
 * once after construction.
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

public class PhotoClearActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second call throw.
   */
  private PhotoClearActivity target;

  /**
   * Kept so that unbind can remove the listener even after the activity's fields are nulled.
   */
  private View rlPhotoCompressView;

  private View rlAlbumClearView;

  public PhotoClearActivity_ViewBinding(PhotoClearActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoClearActivity_ViewBinding(final PhotoClearActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvPhotoCompress = Utils.findRequiredViewAsType(source, R.id.tv_photo_compress, "field 'tvPhotoCompress'", TextView.class);
    // Throws, naming the field and method, if the id is missing or the view cannot be cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_photo_compress, "field 'rlPhotoCompress' and method 'onViewClicked'");
    target.rlPhotoCompress = Utils.castView(view, R.id.rl_photo_compress, "field 'rlPhotoCompress'", RelativeLayout.class);
    rlPhotoCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlbumClear = Utils.findRequiredViewAsType(source, R.id.tv_album_clear, "field 'tvAlbumClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_album_clear, "field 'rlAlbumClear' and method 'onViewClicked'");
    target.rlAlbumClear = Utils.castView(view, R.id.rl_album_clear, "field 'rlAlbumClear'", RelativeLayout.class);
    rlAlbumClearView = view;
    // Shares onViewClicked with rlPhotoCompress. The clicked view is passed so its id picks the
    // screen to open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompressSize = Utils.findRequiredViewAsType(source, R.id.tv_compress_size, "field 'tvCompressSize'", TextView.class);
    target.tvClearSize = Utils.findRequiredViewAsType(source, R.id.tv_clear_size, "field 'tvClearSize'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoClearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvPhotoCompress = null;
    target.rlPhotoCompress = null;
    target.tvAlbumClear = null;
    target.rlAlbumClear = null;
    target.tvCompressSize = null;
    target.tvClearSize = null;

    // Removing the listeners releases the target that the anonymous listeners captured.
    rlPhotoCompressView.setOnClickListener(null);
    rlPhotoCompressView = null;
    rlAlbumClearView.setOnClickListener(null);
    rlAlbumClearView = null;
  }
}
