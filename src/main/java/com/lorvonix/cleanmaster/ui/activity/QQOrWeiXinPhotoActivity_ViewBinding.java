/*
 * Binds the photo screen's views into its fields and routes clicks on the clear button, the
 * select-all icon and the export button to onViewClicked. Each listener is a
 * DebouncingOnClickListener, and the three clickable views are kept so unbind can detach their
 * listeners.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class QQOrWeiXinPhotoActivity_ViewBinding implements Unbinder {
  private QQOrWeiXinPhotoActivity target;

  private View btnClearView;

  private View ivCheckView;

  private View btnIntoPhotoView;

  public QQOrWeiXinPhotoActivity_ViewBinding(QQOrWeiXinPhotoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public QQOrWeiXinPhotoActivity_ViewBinding(final QQOrWeiXinPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when an id is missing from the layout, naming the field or
    // method in the error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The export button has no field, so only its view is kept, to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_into_photo, "method 'onViewClicked'");
    btnIntoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QQOrWeiXinPhotoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's four view fields, then detaches all three click listeners.
    target.titlebar = null;
    target.recyclerview = null;
    target.btnClear = null;
    target.ivCheck = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    btnIntoPhotoView.setOnClickListener(null);
    btnIntoPhotoView = null;
  }
}
