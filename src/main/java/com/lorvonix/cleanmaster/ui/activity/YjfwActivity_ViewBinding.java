/*
 * Fills a YjfwActivity's title bar and WebView fields from a source view and clears them on
 * unbind, which throws if called twice.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class YjfwActivity_ViewBinding implements Unbinder {
  private YjfwActivity target;

  /**
   * Searches the whole window, so the layout must be set first.
   */
  public YjfwActivity_ViewBinding(YjfwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YjfwActivity_ViewBinding(YjfwActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // Throws if the id is missing or its view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    YjfwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.webView = null;
  }
}
