package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Web page with the title and address it is started with. It is the feedback page of YjfwActivity
 * (same layout, bindings and WebView setup) opened on any address, so callers that name a page
 * come here.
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
        super.init(savedInstanceState);
        titlebar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
