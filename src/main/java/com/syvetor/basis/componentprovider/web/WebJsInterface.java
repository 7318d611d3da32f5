package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/** A JS object that a web page gets: told when its web view is made and destroyed. */
public interface WebJsInterface {
    void onCreate(DWebView dWebView, WebJsContext jsContext);

    void onDestroy(DWebView dWebView);
}
