/*
 * Binds the views of HomeRubbishListActivity's layout into that activity's fields and routes
 * clicks on twelve views to its single onViewClicked handler. The constructor looks up each view
 * by resource id under a root view and checks its type. It writes the view into the activity and,
 * for a clickable view, installs a debouncing listener and keeps its own reference to that view.
 * unbind() reverses this: it nulls every activity field, detaches each listener through those kept
 * references and drops them. A binding must exist before the fields are used, and unbind() may be
 * called only once per binding.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.PhotoClearRadarView;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * Holds the activity only between construction and unbind(); a null target marks a binding already
 * released.
 */
public class HomeRubbishListActivity_ViewBinding implements Unbinder {
  private HomeRubbishListActivity target;

  /**
   * Kept only so unbind() can remove the listener; the activity holds the same view in
   * btnSelectSystem.
   */
  private View btnSelectSystemView;

  private View btnSelectTempView;

  private View btnSelectEmptyView;

  private View btnSelectLogView;

  private View btnSelectAllAppCacheView;

  private View btnSelectAllApkView;

  private View btnSelectLargeFileView;

  private View btnClearView;

  /**
   * The four views from here down are bound for clicks only, so these fields are the only
   * reference the binding keeps to them.
   */
  private View apkLlView;

  private View largeLlView;

  private View appCacheView;

  private View systemLlView;

  /**
   * Uses the window's decor view as the search root, so every id below must be found somewhere in
   * the activity's full view tree; it must be called after the content view is set.
   */
  public HomeRubbishListActivity_ViewBinding(HomeRubbishListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are located and assigned in the order written, so a lookup or cast that throws partway
   * leaves the earlier fields set and their listeners installed.
   */
  public HomeRubbishListActivity_ViewBinding(final HomeRubbishListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing, and uses the
    // quoted description to name the field in the message.
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_selectSize, "field 'tvSelectSize'", TextView.class);
    target.tvSelectUnit = Utils.findRequiredViewAsType(source, R.id.tv_selectUnit, "field 'tvSelectUnit'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_totalSize, "field 'tvTotalSize'", TextView.class);
    // A clickable view is fetched untyped first, so the same View can be stored for unbind() and
    // given a listener, and is then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.btn_selectSystem, "field 'btnSelectSystem' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.btnSelectSystem = Utils.castView(view, R.id.btn_selectSystem, "field 'btnSelectSystem'", TextView.class);
    btnSelectSystemView = view;
    // Taps in quick succession reach onViewClicked only once. All twelve listeners behave the same
    // way and call the same handler, which receives the clicked view and so can tell the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The containing LinearLayout is only stored; it gets no listener here.
    target.btnSystemCache = Utils.findRequiredViewAsType(source, R.id.btn_systemCache, "field 'btnSystemCache'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_selectTemp, "field 'btnSelectTemp' and method 'onViewClicked'");
    target.btnSelectTemp = Utils.castView(view, R.id.btn_selectTemp, "field 'btnSelectTemp'", TextView.class);
    btnSelectTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectEmpty, "field 'btnSelectEmpty' and method 'onViewClicked'");
    target.btnSelectEmpty = Utils.castView(view, R.id.btn_selectEmpty, "field 'btnSelectEmpty'", TextView.class);
    btnSelectEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectLog, "field 'btnSelectLog' and method 'onViewClicked'");
    target.btnSelectLog = Utils.castView(view, R.id.btn_selectLog, "field 'btnSelectLog'", TextView.class);
    btnSelectLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vgSystemGroup = Utils.findRequiredViewAsType(source, R.id.vg_systemGroup, "field 'vgSystemGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_selectAllAppCache, "field 'btnSelectAllAppCache' and method 'onViewClicked'");
    target.btnSelectAllAppCache = Utils.castView(view, R.id.btn_selectAllAppCache, "field 'btnSelectAllAppCache'", TextView.class);
    btnSelectAllAppCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnAppCache = Utils.findRequiredViewAsType(source, R.id.btn_appCache, "field 'btnAppCache'", LinearLayout.class);
    // The RecyclerView is only located and stored; nothing here configures it.
    target.rvAppCache = Utils.findRequiredViewAsType(source, R.id.rv_appCache, "field 'rvAppCache'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_selectAllApk, "field 'btnSelectAllApk' and method 'onViewClicked'");
    target.btnSelectAllApk = Utils.castView(view, R.id.btn_selectAllApk, "field 'btnSelectAllApk'", TextView.class);
    btnSelectAllApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnApk = Utils.findRequiredViewAsType(source, R.id.btn_apk, "field 'btnApk'", LinearLayout.class);
    target.rvApk = Utils.findRequiredViewAsType(source, R.id.rv_apk, "field 'rvApk'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_selectLargeFile, "field 'btnSelectLargeFile' and method 'onViewClicked'");
    target.btnSelectLargeFile = Utils.castView(view, R.id.btn_selectLargeFile, "field 'btnSelectLargeFile'", TextView.class);
    btnSelectLargeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnLarge = Utils.findRequiredViewAsType(source, R.id.btn_large, "field 'btnLarge'", LinearLayout.class);
    target.rvLarge = Utils.findRequiredViewAsType(source, R.id.rv_large, "field 'rvLarge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    // The clear button is cast to AppCompatButton, so btn_clear in the layout must be that class
    // or a subclass of it.
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutClearPhone = Utils.findRequiredViewAsType(source, R.id.layout_clear_phone, "field 'layoutClearPhone'", LinearLayout.class);
    // Custom view types such as TitleBar and PhotoClearRadarView go through the same type check,
    // so the layout element must be that class or a subclass of it.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivDeleteBg = Utils.findRequiredViewAsType(source, R.id.iv_deleteBg, "field 'ivDeleteBg'", ImageView.class);
    target.ivDeleteImage = Utils.findRequiredViewAsType(source, R.id.iv_deleteImage, "field 'ivDeleteImage'", ImageView.class);
    target.deleteRadar = Utils.findRequiredViewAsType(source, R.id.deleteRadar, "field 'deleteRadar'", PhotoClearRadarView.class);
    target.vgImage = Utils.findRequiredViewAsType(source, R.id.vg_image, "field 'vgImage'", RelativeLayout.class);
    target.tvDeleteSize = Utils.findRequiredViewAsType(source, R.id.tv_deleteSize, "field 'tvDeleteSize'", TextView.class);
    target.tvDeleteSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_deleteSizeUnit, "field 'tvDeleteSizeUnit'", TextView.class);
    target.vgDelete = Utils.findRequiredViewAsType(source, R.id.vg_delete, "field 'vgDelete'", RelativeLayout.class);
    target.tvClearSize = Utils.findRequiredViewAsType(source, R.id.tv_clearSize, "field 'tvClearSize'", TextView.class);
    target.vgTop = Utils.findRequiredViewAsType(source, R.id.vg_top, "field 'vgTop'", LinearLayout.class);
    target.tvClearWechatFile = Utils.findRequiredViewAsType(source, R.id.tv_clearWechatFile, "field 'tvClearWechatFile'", TextView.class);
    target.tvClearPhoto = Utils.findRequiredViewAsType(source, R.id.tv_clearPhoto, "field 'tvClearPhoto'", TextView.class);
    target.vgClearSuccess = Utils.findRequiredViewAsType(source, R.id.vg_clearSuccess, "field 'vgClearSuccess'", LinearLayout.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.apk_ll, "method 'onViewClicked'");
    apkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_ll, "method 'onViewClicked'");
    largeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_cache, "method 'onViewClicked'");
    appCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_ll, "method 'onViewClicked'");
    systemLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this call every bound activity field is null, so activity code that touches those views
   * must not run afterwards.
   */
  @Override
  public void unbind() {
    HomeRubbishListActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding already counts as released even if a
    // later step throws.
    this.target = null;

    target.tvSelectSize = null;
    target.tvSelectUnit = null;
    target.tvTotalSize = null;
    target.btnSelectSystem = null;
    target.btnSystemCache = null;
    target.btnSelectTemp = null;
    target.btnSelectEmpty = null;
    target.btnSelectLog = null;
    target.vgSystemGroup = null;
    target.btnSelectAllAppCache = null;
    target.btnAppCache = null;
    target.rvAppCache = null;
    target.btnSelectAllApk = null;
    target.btnApk = null;
    target.rvApk = null;
    target.btnSelectLargeFile = null;
    target.btnLarge = null;
    target.rvLarge = null;
    target.btnClear = null;
    target.layoutClearPhone = null;
    target.titlebar = null;
    target.ivDeleteBg = null;
    target.ivDeleteImage = null;
    target.deleteRadar = null;
    target.vgImage = null;
    target.tvDeleteSize = null;
    target.tvDeleteSizeUnit = null;
    target.vgDelete = null;
    target.tvClearSize = null;
    target.vgTop = null;
    target.tvClearWechatFile = null;
    target.tvClearPhoto = null;
    target.vgClearSuccess = null;
    target.llChild = null;

    // Listeners are removed through the binding's own references because four of these views have
    // no activity field. Removing them stops a later click from calling into the released
    // activity.
    btnSelectSystemView.setOnClickListener(null);
    btnSelectSystemView = null;
    btnSelectTempView.setOnClickListener(null);
    btnSelectTempView = null;
    btnSelectEmptyView.setOnClickListener(null);
    btnSelectEmptyView = null;
    btnSelectLogView.setOnClickListener(null);
    btnSelectLogView = null;
    btnSelectAllAppCacheView.setOnClickListener(null);
    btnSelectAllAppCacheView = null;
    btnSelectAllApkView.setOnClickListener(null);
    btnSelectAllApkView = null;
    btnSelectLargeFileView.setOnClickListener(null);
    btnSelectLargeFileView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    apkLlView.setOnClickListener(null);
    apkLlView = null;
    largeLlView.setOnClickListener(null);
    largeLlView = null;
    appCacheView.setOnClickListener(null);
    appCacheView = null;
    systemLlView.setOnClickListener(null);
    systemLlView = null;
  }
}
