/*
 * Finds the QuanWebView in the subclass's layout, gives it a WebConfig with the url argument and
 * the debug flag, then loads the page; resume, pause and view destruction are passed on to it.
 * Each step checks for null, so a layout without that view does nothing.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.web.view.QuanWebView;

/**
 * A fragment that shows one web page: its layout holds a {@link QuanWebView} (id quan_web_view),
 * which loads the url of the fragment's arguments.
 */
public abstract class CommonWebViewFragment extends LayoutBaseFragment {
    /** The argument that holds the page's url. */
    public static final String KEY_URL = "url";

    protected QuanWebView mQuanWebView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWebView must run before loadPage, because loadPage reads the config that is set
        // there.
        initWebView(view);
        if (mQuanWebView != null) {
            mQuanWebView.loadPage();
        }
    }

    protected void initWebView(View v) {
        mQuanWebView = v.findViewById(R.id.quan_web_view);
        if (mQuanWebView == null) {
            return;
        }
        WebConfig config = new WebConfig();
        // With no arguments or no url, the url is null and loadPage loads nothing.
        config.url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        config.debug = DebugUtils.isDebug();
        mQuanWebView.setWebConfig(config);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mQuanWebView != null) {
            mQuanWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuanWebView != null) {
            mQuanWebView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Destroys the web view before the fragment's view is torn down by super.
        if (mQuanWebView != null) {
            mQuanWebView.onDestroy();
        }
        super.onDestroyView();
    }
}
