/*
 * Fills every view field of ScanPhoneClearActivity from a root view, and fails at once if an id is
 * missing or its view has the wrong type. Thirteen of those views get a click listener that passes
 * the tapped view to the activity's single onViewClicked method, which has to tell them apart by
 * the view's id. Each clickable view is also kept in a private field of this binder, because the
 * stop-scan button has no activity field at all. unbind may run only once: it nulls the activity
 * fields first, then detaches and drops every listener it set.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.view.ViewGroup;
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

public class ScanPhoneClearActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a second unbind can be detected; null after the first one.
   */
  private ScanPhoneClearActivity target;

  /**
   * Each of these thirteen fields keeps a view that got a listener here, so that unbind can remove
   * that listener without another lookup.
   */
  private View selectSystemView;

  private View systemCacheView;

  private View selectTempView;

  private View selectEmptyView;

  private View selectLogView;

  private View selectAllAppCacheView;

  private View appCacheView;

  private View selectAllApkView;

  private View apkView;

  private View selectLargeFileView;

  private View largeView;

  private View clearView;

  private View stopScanView;

  /**
   * With no root given, the lookup starts at the window's decor view, so the activity's content
   * view must already be set when this runs.
   */
  public ScanPhoneClearActivity_ViewBinding(ScanPhoneClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it and calls its
   * onViewClicked.
   */
  public ScanPhoneClearActivity_ViewBinding(final ScanPhoneClearActivity target, View source) {
    this.target = target;

    // This single scratch variable is reused for each clickable view, between its lookup and its
    // cast and listener setup.
    View view;
    // Both radar fields need the PhotoClearRadarView type; a view of another class under the same
    // id throws instead of being cast.
    target.scanRadar = Utils.findRequiredViewAsType(source, R.id.scan_radar, "field 'scanRadar'", PhotoClearRadarView.class);
    target.deleteRadar = Utils.findRequiredViewAsType(source, R.id.deleteRadar, "field 'deleteRadar'", PhotoClearRadarView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The scan and delete backgrounds are fetched as plain View with no type check, so any view
    // class works for these two ids.
    target.ivScanBg = Utils.findRequiredView(source, R.id.iv_scanBg, "field 'ivScanBg'");
    target.ivDeleteBg = Utils.findRequiredView(source, R.id.iv_deleteBg, "field 'ivDeleteBg'");
    target.tvScanSize = Utils.findRequiredViewAsType(source, R.id.tv_scanSize, "field 'tvScanSize'", TextView.class);
    target.tvScanSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_scanSizeUnit, "field 'tvScanSizeUnit'", TextView.class);
    target.tvScanFileName = Utils.findRequiredViewAsType(source, R.id.tv_scanFileName, "field 'tvScanFileName'", TextView.class);
    target.vgScan = Utils.findRequiredViewAsType(source, R.id.vg_scan, "field 'vgScan'", RelativeLayout.class);
    target.tvClearSize = Utils.findRequiredViewAsType(source, R.id.tv_clearSize, "field 'tvClearSize'", TextView.class);
    target.vgClearSuccess = Utils.findRequiredViewAsType(source, R.id.vg_clearSuccess, "field 'vgClearSuccess'", ViewGroup.class);
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_selectSize, "field 'tvSelectSize'", TextView.class);
    target.tvSelectUnit = Utils.findRequiredViewAsType(source, R.id.tv_selectUnit, "field 'tvSelectUnit'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_totalSize, "field 'tvTotalSize'", TextView.class);
    // Every clickable view follows the same four steps: find it with an error text that names both
    // the field and the method, cast it into the activity field, store it in this binder, then
    // attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_selectSystem, "field 'btnSelectSystem' and method 'onViewClicked'");
    target.btnSelectSystem = Utils.castView(view, R.id.btn_selectSystem, "field 'btnSelectSystem'", TextView.class);
    selectSystemView = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so onViewClicked
    // runs once for a burst of taps on this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, and onViewClicked picks its branch from that view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // This tap target is a LinearLayout row, not a TextView; its cast uses that class, so the
    // layout must declare a LinearLayout under this id.
    view = Utils.findRequiredView(source, R.id.btn_systemCache, "field 'btnSystemCache' and method 'onViewClicked'");
    target.btnSystemCache = Utils.castView(view, R.id.btn_systemCache, "field 'btnSystemCache'", LinearLayout.class);
    systemCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectTemp, "field 'btnSelectTemp' and method 'onViewClicked'");
    target.btnSelectTemp = Utils.castView(view, R.id.btn_selectTemp, "field 'btnSelectTemp'", TextView.class);
    selectTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectEmpty, "field 'btnSelectEmpty' and method 'onViewClicked'");
    target.btnSelectEmpty = Utils.castView(view, R.id.btn_selectEmpty, "field 'btnSelectEmpty'", TextView.class);
    selectEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_selectLog, "field 'btnSelectLog' and method 'onViewClicked'");
    target.btnSelectLog = Utils.castView(view, R.id.btn_selectLog, "field 'btnSelectLog'", TextView.class);
    selectLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The system group container is bound as a field only; it gets no listener and no entry in the
    // private view fields.
    target.vgSystemGroup = Utils.findRequiredViewAsType(source, R.id.vg_systemGroup, "field 'vgSystemGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_selectAllAppCache, "field 'btnSelectAllAppCache' and method 'onViewClicked'");
    target.btnSelectAllAppCache = Utils.castView(view, R.id.btn_selectAllAppCache, "field 'btnSelectAllAppCache'", TextView.class);
    selectAllAppCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appCache, "field 'btnAppCache' and method 'onViewClicked'");
    target.btnAppCache = Utils.castView(view, R.id.btn_appCache, "field 'btnAppCache'", LinearLayout.class);
    appCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The app-cache, apk and large-file lists are each bound right after their own row and
    // select-all button, and none of them gets a click listener.
    target.rvAppCache = Utils.findRequiredViewAsType(source, R.id.rv_appCache, "field 'rvAppCache'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_selectAllApk, "field 'btnSelectAllApk' and method 'onViewClicked'");
    target.btnSelectAllApk = Utils.castView(view, R.id.btn_selectAllApk, "field 'btnSelectAllApk'", TextView.class);
    selectAllApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apk, "field 'btnApk' and method 'onViewClicked'");
    target.btnApk = Utils.castView(view, R.id.btn_apk, "field 'btnApk'", LinearLayout.class);
    apkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvApk = Utils.findRequiredViewAsType(source, R.id.rv_apk, "field 'rvApk'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_selectLargeFile, "field 'btnSelectLargeFile' and method 'onViewClicked'");
    target.btnSelectLargeFile = Utils.castView(view, R.id.btn_selectLargeFile, "field 'btnSelectLargeFile'", TextView.class);
    selectLargeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_large, "field 'btnLarge' and method 'onViewClicked'");
    target.btnLarge = Utils.castView(view, R.id.btn_large, "field 'btnLarge'", LinearLayout.class);
    largeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLarge = Utils.findRequiredViewAsType(source, R.id.rv_large, "field 'rvLarge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    // The clear button must be an AppCompatButton, since this cast checks for that class and not
    // for a plain Button.
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutClearPhone = Utils.findRequiredViewAsType(source, R.id.layout_clear_phone, "field 'layoutClearPhone'", LinearLayout.class);
    target.tvDeleteSize = Utils.findRequiredViewAsType(source, R.id.tv_deleteSize, "field 'tvDeleteSize'", TextView.class);
    target.tvDeleteSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_deleteSizeUnit, "field 'tvDeleteSizeUnit'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.vgDelete = Utils.findRequiredViewAsType(source, R.id.vg_delete, "field 'vgDelete'", ViewGroup.class);
    // These two fields keep their underscore names, because the activity declares them that way;
    // renaming one needs the same change in both files.
    target.tv_clearWechatFile = Utils.findRequiredViewAsType(source, R.id.tv_clearWechatFile, "field 'tv_clearWechatFile'", TextView.class);
    target.tv_clearPhoto = Utils.findRequiredViewAsType(source, R.id.tv_clearPhoto, "field 'tv_clearPhoto'", TextView.class);
    // The stop-scan button is looked up only for its click method, with no activity field;
    // stopScanView is the only reference to it, and unbind needs that reference to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_stopScan, "method 'onViewClicked'");
    stopScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once per binding; a second call throws IllegalStateException from the check
   * below.
   */
  @Override
  public void unbind() {
    ScanPhoneClearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled here, so any activity code that runs
    // after unbind sees null views.
    target.scanRadar = null;
    target.deleteRadar = null;
    target.ivImage = null;
    target.ivScanBg = null;
    target.ivDeleteBg = null;
    target.tvScanSize = null;
    target.tvScanSizeUnit = null;
    target.tvScanFileName = null;
    target.vgScan = null;
    target.tvClearSize = null;
    target.vgClearSuccess = null;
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
    target.tvDeleteSize = null;
    target.tvDeleteSizeUnit = null;
    target.titleBar = null;
    target.vgDelete = null;
    target.tv_clearWechatFile = null;
    target.tv_clearPhoto = null;

    // Each listener holds the activity, so clearing it from its view breaks the link from a
    // surviving view back to the activity; the private field is then dropped too.
    selectSystemView.setOnClickListener(null);
    selectSystemView = null;
    systemCacheView.setOnClickListener(null);
    systemCacheView = null;
    selectTempView.setOnClickListener(null);
    selectTempView = null;
    selectEmptyView.setOnClickListener(null);
    selectEmptyView = null;
    selectLogView.setOnClickListener(null);
    selectLogView = null;
    selectAllAppCacheView.setOnClickListener(null);
    selectAllAppCacheView = null;
    appCacheView.setOnClickListener(null);
    appCacheView = null;
    selectAllApkView.setOnClickListener(null);
    selectAllApkView = null;
    apkView.setOnClickListener(null);
    apkView = null;
    selectLargeFileView.setOnClickListener(null);
    selectLargeFileView = null;
    largeView.setOnClickListener(null);
    largeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    stopScanView.setOnClickListener(null);
    stopScanView = null;
  }
}
