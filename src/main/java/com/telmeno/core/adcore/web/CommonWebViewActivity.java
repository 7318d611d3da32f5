/*
 * Shows one web page full screen: onCreate builds the web view, configures it through WebViewUtils
 * and loads the url from its Intent. Back steps through the page history before closing, and
 * onDestroy releases the view.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;

import unnamed.WebViewUtils;

/** The ad core's web page: shows the url of its Intent. */
public class CommonWebViewActivity extends Activity {
    protected BaseWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BaseWebView(this);
        setContentView(webView);
        // Configured before any page loads, so the settings already apply to the first page.
        WebViewUtils.configureWebView(this, webView, DebugUtils.isDebug());
        String url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no url, or an empty one, the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(WebViewUtils.normalizeUrl(url));
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the Activity only when the web view has no earlier page to go back to.
        if (!WebViewUtils.goBackIfPossible(webView)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.destroyWebView(webView);
        super.onDestroy();
    }
}
