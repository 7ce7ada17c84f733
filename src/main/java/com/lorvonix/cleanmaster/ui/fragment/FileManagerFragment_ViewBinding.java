/*
 * Connects FileManagerFragment's annotated fields to views in the inflated layout, and wires the
 * six category rows to its onViewClicked. The constructor fills the fields, so they must be bound
 * before the fragment reads them. unbind reverses everything and may run only once per binding.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.widget.MultistageProgress;

public class FileManagerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. unbind sets it to null and uses that null to detect a second
   * call.
   */
  private FileManagerFragment target;

  /**
   * The six clickable rows are kept here only so unbind can remove their click listeners later.
   */
  private View llImageView;

  private View llVideoView;

  private View llAppView;

  private View llFileView;

  private View llOtherView;

  private View llAudioView;

  @UiThread
  public FileManagerFragment_ViewBinding(final FileManagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.tvIamge = Utils.findRequiredViewAsType(source, R.id.tv_iamge, "field 'tvIamge'", TextView.class);
    target.tvStorageText = Utils.findRequiredViewAsType(source, R.id.tv_storage_text, "field 'tvStorageText'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    // findRequiredView and castView are used separately here because the same view serves two
    // purposes: it is stored in the field and it receives the click listener.
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
    target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    llImageView = view;
    // A debounced listener drops further clicks on debounced views until the main looper
    // re-enables them. This keeps a double tap from calling onViewClicked twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app, "field 'llApp' and method 'onViewClicked'");
    target.llApp = Utils.castView(view, R.id.ll_app, "field 'llApp'", LinearLayout.class);
    llAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
    target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio, "field 'llAudio' and method 'onViewClicked'");
    target.llAudio = Utils.castView(view, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    llAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.multiplyProgress = Utils.findRequiredViewAsType(source, R.id.multiplyProgress, "field 'multiplyProgress'", MultistageProgress.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileManagerFragment target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the fragment keeps no reference to views once they are
    // released.
    target.tvIamge = null;
    target.tvStorageText = null;
    target.tvVideo = null;
    target.llImage = null;
    target.llVideo = null;
    target.llApp = null;
    target.llFile = null;
    target.llOther = null;
    target.llAudio = null;
    target.tvApp = null;
    target.tvAudio = null;
    target.tvFile = null;
    target.tvOther = null;
    target.multiplyProgress = null;
    target.recyclerview = null;

    // The listeners capture target, so they are removed from the rows before the row references
    // are dropped.
    llImageView.setOnClickListener(null);
    llImageView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llAppView.setOnClickListener(null);
    llAppView = null;
    llFileView.setOnClickListener(null);
    llFileView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    llAudioView.setOnClickListener(null);
    llAudioView = null;
  }
}
