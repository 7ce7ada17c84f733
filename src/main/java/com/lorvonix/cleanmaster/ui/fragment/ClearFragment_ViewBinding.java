/*
 * Connects ClearFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and hooks every clickable one to the fragment's single
 * onViewClicked(View) handler through a debouncing listener. The clickable views are also kept in
 * this object's own fields so that unbind() can later detach their listeners. unbind() may run
 * only once after construction: it nulls the fragment's view fields and the kept views, and a
 * second call throws. The fragment tells clicks apart by the View passed to onViewClicked.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.HomeScrollview;
import com.lorvonix.cleanmaster.view.homeclear.MovingBigCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingDotView;

public class ClearFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, which also marks the binding as cleared.
   */
  private ClearFragment target;

  /**
   * Each kept View field holds a view whose click listener was set in the constructor, so unbind()
   * can remove it; eight of these thirteen views are never stored on the fragment itself.
   */
  private View rlAppManagerView;

  private View rlCellManagerView;

  private View tvLookRubbishDetailView;

  private View tvClearRubbishView;

  private View ivTipsView;

  private View tvPhotoClearView;

  private View tvPhoneSpeedClearView;

  private View ivNoticeVlearView;

  private View tvSmallVideoClearView;

  private View tvPhoneClearView;

  private View tvPhoneCooldownClearView;

  private View tvWechatClearView;

  private View ivQqVlearView;

  /**
   * source is the root of the inflated layout. Every lookup is required, so a missing id or a view
   * of another type stops binding with an exception naming the field or method in the quoted
   * description, rather than leaving a field null.
   */
  public ClearFragment_ViewBinding(final ClearFragment target, View source) {
    this.target = target;

    View view;
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HomeScrollview.class);
    target.ivTipsBottom = Utils.findRequiredViewAsType(source, R.id.iv_tips_bottom, "field 'ivTipsBottom'", ImageView.class);
    target.show_msg = Utils.findRequiredViewAsType(source, R.id.show_msg, "field 'show_msg'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same object is stored on the fragment, kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_app_manager, "field 'rlAppManager' and method 'onViewClicked'");
    target.rlAppManager = Utils.castView(view, R.id.rl_app_manager, "field 'rlAppManager'", RelativeLayout.class);
    rlAppManagerView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // from any such listener is still pending on the main thread. It then forwards the View to
    // onViewClicked, so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cell_manager, "field 'rlCellManager' and method 'onViewClicked'");
    target.rlCellManager = Utils.castView(view, R.id.rl_cell_manager, "field 'rlCellManager'", RelativeLayout.class);
    rlCellManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMovingDotView = Utils.findRequiredViewAsType(source, R.id.main_movingView, "field 'mMovingDotView'", MovingDotView.class);
    target.tvAllcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tvAllcount'", TextView.class);
    target.mainMovingCircleView = Utils.findRequiredViewAsType(source, R.id.main_movingCircleView, "field 'mainMovingCircleView'", MovingCircleView.class);
    target.mainMoovingBigCircleView = Utils.findRequiredViewAsType(source, R.id.main_moovingBigCircleView, "field 'mainMoovingBigCircleView'", MovingBigCircleView.class);
    target.rlHeadBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlHeadBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_rubbish_detail, "field 'tvLookRubbishDetail' and method 'onViewClicked'");
    target.tvLookRubbishDetail = Utils.castView(view, R.id.tv_look_rubbish_detail, "field 'tvLookRubbishDetail'", TextView.class);
    tvLookRubbishDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_rubbish, "field 'tvClearRubbish' and method 'onViewClicked'");
    target.tvClearRubbish = Utils.castView(view, R.id.tv_clear_rubbish, "field 'tvClearRubbish'", TextView.class);
    tvClearRubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClearOk = Utils.findRequiredViewAsType(source, R.id.iv_clear_ok, "field 'ivClearOk'", ImageView.class);
    target.tvTodayClearSize = Utils.findRequiredViewAsType(source, R.id.tv_today_clear_size, "field 'tvTodayClearSize'", TextView.class);
    target.llHeadOk = Utils.findRequiredViewAsType(source, R.id.ll_head_ok, "field 'llHeadOk'", LinearLayout.class);
    target.tvAllcountMb = Utils.findRequiredViewAsType(source, R.id.tv_allcount_mb, "field 'tvAllcountMb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only: the fragment has no field for them, so they
    // are held only by this object until unbind().
    view = Utils.findRequiredView(source, R.id.tv_photo_clear, "method 'onViewClicked'");
    tvPhotoClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_speed_clear, "method 'onViewClicked'");
    tvPhoneSpeedClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice_vlear, "method 'onViewClicked'");
    ivNoticeVlearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_video_clear, "method 'onViewClicked'");
    tvSmallVideoClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_clear, "method 'onViewClicked'");
    tvPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_cooldown_clear, "method 'onViewClicked'");
    tvPhoneCooldownClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_clear, "method 'onViewClicked'");
    tvWechatClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_vlear, "method 'onViewClicked'");
    ivQqVlearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClearFragment target = this.target;
    // Guards against a second unbind(): target is copied to a local and nulled first, so a
    // repeated call finds null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be freed while the fragment
    // instance lives on, for example when its view is destroyed and later recreated.
    target.layHeader = null;
    target.scrollview = null;
    target.ivTipsBottom = null;
    target.show_msg = null;
    target.rlAppManager = null;
    target.rlCellManager = null;
    target.mMovingDotView = null;
    target.tvAllcount = null;
    target.mainMovingCircleView = null;
    target.mainMoovingBigCircleView = null;
    target.rlHeadBottom = null;
    target.tvLookRubbishDetail = null;
    target.tvClearRubbish = null;
    target.ivClearOk = null;
    target.tvTodayClearSize = null;
    target.llHeadOk = null;
    target.tvAllcountMb = null;
    target.ivTips = null;

    // Each listener is an anonymous class that holds the fragment, so clearing it breaks the link
    // from the view back to the fragment before the kept reference is dropped.
    rlAppManagerView.setOnClickListener(null);
    rlAppManagerView = null;
    rlCellManagerView.setOnClickListener(null);
    rlCellManagerView = null;
    tvLookRubbishDetailView.setOnClickListener(null);
    tvLookRubbishDetailView = null;
    tvClearRubbishView.setOnClickListener(null);
    tvClearRubbishView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    tvPhotoClearView.setOnClickListener(null);
    tvPhotoClearView = null;
    tvPhoneSpeedClearView.setOnClickListener(null);
    tvPhoneSpeedClearView = null;
    ivNoticeVlearView.setOnClickListener(null);
    ivNoticeVlearView = null;
    tvSmallVideoClearView.setOnClickListener(null);
    tvSmallVideoClearView = null;
    tvPhoneClearView.setOnClickListener(null);
    tvPhoneClearView = null;
    tvPhoneCooldownClearView.setOnClickListener(null);
    tvPhoneCooldownClearView = null;
    tvWechatClearView.setOnClickListener(null);
    tvWechatClearView = null;
    ivQqVlearView.setOnClickListener(null);
    ivQqVlearView = null;
  }
}
