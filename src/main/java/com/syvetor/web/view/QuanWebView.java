package com.syvetor.web.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syvetor.web.WebConfig;

import unnamed.WebViewUtils;

/**
 * A page container: the web view, below the views that its layout puts inside it. It loads the
 * page of its {@link WebConfig} and calls {@link #onPageLoaded()} when the page has finished.
 */
public class QuanWebView extends FrameLayout {
    protected static final String TAG = QuanWebView.class.getSimpleName();

    private final BaseWebView webView;
    private WebConfig webConfig;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        addView(webView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaseWebView getWebView() {
        return webView;
    }

    /** The view that shows the page. */
    public View getContentView() {
        return webView;
    }

    public void setWebConfig(WebConfig config) {
        webConfig = config;
        WebViewUtils.configureWebViewWithCallback(webView, config.debug, new WebViewUtils.PageCallback() {
            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                return WebViewUtils.handleUrlScheme(getContext(), url);
            }

            @Override
            public void pageFinished(WebView view, String url) {
                onPageLoaded();
            }
        });
    }

    public void loadPage() {
        if (webConfig != null && !TextUtils.isEmpty(webConfig.url)) {
            webView.loadUrl(WebViewUtils.normalizeUrl(webConfig.url));
        }
    }

    /** The page has finished loading. */
    public void onPageLoaded() {
    }

    public void onResume() {
        webView.onResume();
        WebViewUtils.notifyPageShown(webView);
    }

    public void onPause() {
        webView.onPause();
        WebViewUtils.notifyPageHidden(webView);
    }

    public void onDestroy() {
        WebViewUtils.destroyWebView(webView);
    }
}
