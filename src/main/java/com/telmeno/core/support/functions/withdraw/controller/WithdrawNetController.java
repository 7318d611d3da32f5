/*
 * Sends the withdraw service's four calls as POST requests with JSON bodies through BaseRequest's
 * request builder. Each public method packs its arguments into key, value pairs with body. post
 * then sends that body to getUrl("") and passes the Volley success or error to the caller's
 * listeners. Every call goes to the same url, so only the body's keys and values tell the calls
 * apart.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** The withdraw service's calls: the withdraw items and records of a user, binding WeChat or an account. */
public class WithdrawNetController extends BaseRequest {

    public WithdrawNetController(Context context) {
        super(context);
    }

    public void getWithdrawList(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body("userId", userId), listener, errorListener);
    }

    public void getWithdrawRecord(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // This body is the getWithdrawList body plus record set to true, and that flag is the only
        // difference between the two requests.
        post(body("userId", userId, "record", true), listener, errorListener);
    }

    public void bindWechat(String code, String version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body("code", code, "version", version), listener, errorListener);
    }

    public void bindAccount(int bindType, String name, String account, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        post(body("bindType", bindType, "name", name, "account", account), listener, errorListener);
    }

    /** A body of key, value pairs. */
    private static JSONObject body(Object... pairs) {
        try {
            JSONObject json = new JSONObject();
            // Pairs are read two at a time, so the array must have an even length with a String at
            // each even index. An odd count throws ArrayIndexOutOfBoundsException, and a key that
            // is not a String throws ClassCastException.
            for (int i = 0; i < pairs.length; i += 2) {
                // putOpt skips a pair whose key or value is null. A null userId therefore sends {}
                // instead of failing.
                json.putOpt((String) pairs[i], pairs[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            // The checked JSONException that putOpt throws for a non-finite number is rethrown
            // unchecked, so callers never need to catch it.
            throw new IllegalArgumentException(e);
        }
    }

    private void post(JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl("")).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
    }
}
