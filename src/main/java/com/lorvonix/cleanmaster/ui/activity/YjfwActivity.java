/*
 * Shows a feedback page in a WebView with JavaScript and DOM storage turned on, and keeps link
 * navigation inside that view.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class YjfwActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yjfw;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("意见反馈");
        // Looks the WebView up again by id, replacing the bound field with the view found for that
        // id.
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the page use web storage.
        webView.getSettings().setDomStorageEnabled(true);
        // Loading each clicked url here and returning true keeps navigation inside this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("https://support.qq.com/product/YOUR_PRODUCT_ID");
    }
}
