package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web page with the title and address it is started with. It is the feedback page of YjfwActivity
 * (same layout and bindings) opened on any address, so callers that name a page come here.
 */
public class BrowserActivity extends YjfwActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void intentTo(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links opened from the page load in this WebView too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
