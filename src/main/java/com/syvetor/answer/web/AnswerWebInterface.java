/*
 * Registers with the web bridge as a WebJsInterface, with create and destroy hooks, and offers
 * page script a dramaHistory call taking a JSON argument and a string completion handler.
 */
package com.syvetor.answer.web;

import android.webkit.JavascriptInterface;

import com.syvetor.basis.componentprovider.web.WebJsInterface;
import com.syvetor.basis.componentprovider.web.WebJsContext;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class AnswerWebInterface implements WebJsInterface {
    @Override
    public void onCreate(DWebView dWebView, WebJsContext jsContext) {

    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }

    @JavascriptInterface
    public void dramaHistory(JSONObject object, final CompletionHandler<String> handler) {

    }
}
