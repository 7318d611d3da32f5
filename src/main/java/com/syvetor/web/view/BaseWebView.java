package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The app's web view: DSBridge's, with one-argument forms of adding a JS object and running a script. */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a JS object in the default namespace. */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }
}
