/*
 * Looks up each of CleanRubbishOneActivity's six view fields by id in a given view tree, writes it
 * into the activity, and can set those fields back to null later.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * Fills CleanRubbishOneActivity's view fields; unbind() clears them and may run only once.
 */
public class CleanRubbishOneActivity_ViewBinding implements Unbinder {
  private CleanRubbishOneActivity target;

  public CleanRubbishOneActivity_ViewBinding(CleanRubbishOneActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CleanRubbishOneActivity_ViewBinding(CleanRubbishOneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the tree or the view has another
    // type, and the quoted field name goes into that message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    target.tvDeleteSize = Utils.findRequiredViewAsType(source, R.id.tv_deleteSize, "field 'tvDeleteSize'", TextView.class);
    target.tvDeleteSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_deleteSizeUnit, "field 'tvDeleteSizeUnit'", TextView.class);
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    target.cleanSizeTv = Utils.findRequiredViewAsType(source, R.id.clean_size_tv, "field 'cleanSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CleanRubbishOneActivity target = this.target;
    // The target field doubles as the cleared flag: it is null after the first unbind, so a second
    // call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llClear = null;
    target.tvDeleteSize = null;
    target.tvDeleteSizeUnit = null;
    target.ivDianzan = null;
    target.cleanSizeTv = null;
  }
}
