/*
 * Binds AppManagerActivity's title bar, counters, sort and uninstall buttons, list, progress ring,
 * scan line and panels to its fields. It also forwards clicks on the sort and uninstall views to
 * onViewClicked. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root. Every lookup is required, so a missing id or a view of another type
 * throws while binding. unbind clears all ten fields and both listeners, and a second call throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.RoundProgessView;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AppManagerActivity_ViewBinding implements Unbinder {
    private AppManagerActivity target;

    /**
     * Held only so unbind can remove the listeners set below.
     */
    private View tvSortView;
    private View tvUninstallView;

    public AppManagerActivity_ViewBinding(AppManagerActivity target) {
        // Searches inside the window's decor view, so the layout must already be set as the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvInstallAppCount = Utils.findRequiredViewAsType(source, R.id.tv_install_app_count, "field 'tvInstallAppCount'", TextView.class);
        target.tvInstallAppSize = Utils.findRequiredViewAsType(source, R.id.tv_install_app_size, "field 'tvInstallAppSize'", TextView.class);
        // The description string names both uses, the field and the click method, and appears in
        // the exception message if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        tvSortView = view;
        // Debounced: taps that arrive before the main thread re-enables clicks are dropped, so one
        // tap opens one sort dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_uninstall, "field 'tvUninstall' and method 'onViewClicked'");
        target.tvUninstall = Utils.castView(view, R.id.tv_uninstall, "field 'tvUninstall'", TextView.class);
        tvUninstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.roundProgess = Utils.findRequiredViewAsType(source, R.id.round_progess, "field 'roundProgess'", RoundProgessView.class);
        // The field is a plain View, so this lookup makes no type check.
        target.scanLine = Utils.findRequiredView(source, R.id.scan_line, "field 'scanLine'");
        target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
        target.llAppmanger = Utils.findRequiredViewAsType(source, R.id.ll_appmanger, "field 'llAppmanger'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppManagerActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvInstallAppCount = null;
        target.tvInstallAppSize = null;
        target.tvSort = null;
        target.recyclerview = null;
        target.tvUninstall = null;
        target.roundProgess = null;
        target.scanLine = null;
        target.rlScan = null;
        target.llAppmanger = null;

        // Detaching the listeners releases the anonymous listeners, which capture target.
        tvSortView.setOnClickListener(null);
        tvSortView = null;
        tvUninstallView.setOnClickListener(null);
        tvUninstallView = null;
    }
}
