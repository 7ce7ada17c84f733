/*
 * Butter Knife binding for AlbumClearActivity. The constructor finds each annotated view under the
 * given root and writes it into the activity's fields. It also wires the two row containers to the
 * activity's onViewClicked through debouncing listeners. unbind reverses this by nulling the
 * fields and detaching the click listeners, and it may run only once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AlbumClearActivity_ViewBinding implements Unbinder {
  private AlbumClearActivity target;

  /**
   * Kept so unbind can remove the click listener from the row it was set on, after the activity's
   * field has already been nulled.
   */
  private View rlJietuView;

  private View rlChongfuView;

  public AlbumClearActivity_ViewBinding(AlbumClearActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumClearActivity_ViewBinding(final AlbumClearActivity target, View source) {
    this.target = target;

    // Reused for the two clickable rows, each of which needs both a field assignment and a
    // listener.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvBigDataSize = Utils.findRequiredViewAsType(source, R.id.tv_big_data_size, "field 'tvBigDataSize'", TextView.class);
    target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
    target.ivJietu = Utils.findRequiredViewAsType(source, R.id.iv_jietu, "field 'ivJietu'", ImageView.class);
    target.tvJietuCount = Utils.findRequiredViewAsType(source, R.id.tv_jietu_count, "field 'tvJietuCount'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // findRequiredView followed by castView lets the same view get a listener and also be stored
    // as a LinearLayout. A missing id or a wrong type throws an exception that includes the
    // description text.
    view = Utils.findRequiredView(source, R.id.rl_jietu, "field 'rlJietu' and method 'onViewClicked'");
    target.rlJietu = Utils.castView(view, R.id.rl_jietu, "field 'rlJietu'", LinearLayout.class);
    rlJietuView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, and forwards
    // the rest to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerviewJietu = Utils.findRequiredViewAsType(source, R.id.recyclerview_jietu, "field 'recyclerviewJietu'", RecyclerView.class);
    target.tvClearJietuSize = Utils.findRequiredViewAsType(source, R.id.tv_clear_jietu_size, "field 'tvClearJietuSize'", TextView.class);
    target.ivChongfu = Utils.findRequiredViewAsType(source, R.id.iv_chongfu, "field 'ivChongfu'", ImageView.class);
    target.tvChongfuCount = Utils.findRequiredViewAsType(source, R.id.tv_chongfu_count, "field 'tvChongfuCount'", TextView.class);
    target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chongfu, "field 'rlChongfu' and method 'onViewClicked'");
    target.rlChongfu = Utils.castView(view, R.id.rl_chongfu, "field 'rlChongfu'", LinearLayout.class);
    rlChongfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerviewChongfu = Utils.findRequiredViewAsType(source, R.id.recyclerview_chongfu, "field 'recyclerviewChongfu'", RecyclerView.class);
    target.tvChongfuClearSize = Utils.findRequiredViewAsType(source, R.id.tv_chongfu_clear_size, "field 'tvChongfuClearSize'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumClearActivity target = this.target;
    // target doubles as the bound flag: it is nulled just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvBigDataSize = null;
    target.tvMb = null;
    target.ivJietu = null;
    target.tvJietuCount = null;
    target.ivNext = null;
    target.rlJietu = null;
    target.recyclerviewJietu = null;
    target.tvClearJietuSize = null;
    target.ivChongfu = null;
    target.tvChongfuCount = null;
    target.ivNext2 = null;
    target.rlChongfu = null;
    target.recyclerviewChongfu = null;
    target.tvChongfuClearSize = null;

    // Listeners are removed through the saved views so that the rows no longer hold the anonymous
    // listeners that reference the activity.
    rlJietuView.setOnClickListener(null);
    rlJietuView = null;
    rlChongfuView.setOnClickListener(null);
    rlChongfuView = null;
  }
}
