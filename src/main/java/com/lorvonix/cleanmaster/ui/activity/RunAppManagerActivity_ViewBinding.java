/*
 * Fills RunAppManagerActivity's titlebar and recyclerview fields with views found by id, either
 * under the activity window's decor view or under a given root view, and nulls them again in
 * unbind.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class RunAppManagerActivity_ViewBinding implements Unbinder {
  private RunAppManagerActivity target;

  public RunAppManagerActivity_ViewBinding(RunAppManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunAppManagerActivity_ViewBinding(RunAppManagerActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RunAppManagerActivity target = this.target;
    // A second unbind call fails here; target is nulled straight after the check, so any later
    // call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
  }
}
