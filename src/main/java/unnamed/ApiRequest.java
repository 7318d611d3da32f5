/*
 * Sends JSON requests over a shared OkHttp client and reports the results through Volley-style
 * listeners. post signs a set of common parameters into a request header, wraps and encrypts the
 * caller's params as the body, and enqueues the call on the client from getHttpClient. The
 * asynchronous callback decrypts and parses the reply, then sorts it into success, server error,
 * missing body or parse failure. Each case goes to a helper dispatched through
 * MainThreadExecutor.runOnMain. Every helper logs the exchange through logResponse or logFailure,
 * which print only when Logger debug output is on, and then calls the listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    /**
     * Built lazily by getHttpClient and then reused by every request, so all calls share one
     * connection pool and one event listener factory.
     */
    private static OkHttpClient httpClient;
    /**
     * Tag passed to every Logger.logVerbose call in printResponseLog and printFailureLog.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Creates the client on first use with a 30-second connect timeout, the RequestTimingListener
     * event factory and retry on connection failure, and returns that same instance on later
     * calls.
     */
    public static OkHttpClient getHttpClient() {
        long currentTimeMillis = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .eventListenerFactory(RequestTimingListener.createFactory())
                .retryOnConnectionFailure(true)
                .build();
        }
        OkHttpClient okHttpClient = httpClient;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909480L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }

    /**
     * Posts the encrypted params with the signed common params in a header; callbacks run on the main thread.
     */
    public static void post(Context context,
                     String url,
                     JSONObject params,
                     com.android.volley.Response.Listener<JSONObject> listener,
                     com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The current time is put in before signing, so the signature covers the timestamp. The
        // signature itself is added afterwards and is not part of what it signs. If either put
        // throws a JSONException, it is dropped and the header carries whatever the object held at
        // that point.
        JSONObject commonParams = UrlBuilder.getCommonParams(context);
        try {
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.sign(commonParams);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {
        }
        // Serialized once and captured by the callback lambdas, so the logs show the same header
        // text that was sent, timestamp and signature included.
        final String headerValue = commonParams.toString();
        Headers.Builder builder = new Headers.Builder();
        String headerName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // the header's name is a hidden literal (empty here): OkHttp throws on an empty name, so it is left out then
        if (!headerName.isEmpty()) {
            builder.addUnsafeNonAscii(headerName, headerValue);
        }
        Request.Builder builder2 = new Request.Builder();
        // The url string is used unchanged; OkHttp's url() throws IllegalArgumentException for a
        // string it can't parse, before the call is enqueued.
        builder2.url(url).headers(builder.build());
        // With null params no body is set, so the request stays a GET carrying only the header.
        // Otherwise params are nested under a single key in a new object, and the whole object is
        // encrypted by EncodeUtils and sent as a POST body.
        if (params != null) {
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            builder2.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encrypt(requestBody.toString())));
        }
        Request request = builder2.build();
        // enqueue returns at once, and OkHttp runs onFailure or onResponse on its own dispatcher
        // thread; that is why each listener call is handed to MainThreadExecutor.
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long callbackStart = System.currentTimeMillis();
                // I/O failures such as timeouts or refused connections become a VolleyError
                // carrying only the exception message. With no error listener nothing is logged
                // either, because logging happens inside the dispatched helper.
                com.android.volley.Response.ErrorListener errorCallback = errorListener;
                if (errorCallback != null) {
                    MainThreadExecutor.runOnMain(() -> notifyFailure(call, headerValue, params, e, errorCallback));
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909479L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private static void notifyFailure(Call call, String headerValue, JSONObject requestParams, IOException e, com.android.volley.Response.ErrorListener errorCallback) {
                long callbackStart = System.currentTimeMillis();
                // Logging comes before the listener call, so the exchange is recorded even if the
                // listener throws.
                logFailure(call, headerValue, requestParams, e);
                errorCallback.onErrorResponse(new VolleyError(e.getMessage()));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909479L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                long callbackStart = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body and closes it. The text is decrypted
                        // before parsing, so a reply that fails to decrypt or isn't JSON ends up
                        // in the catch below as a ParseError.
                        JSONObject responseJson = new JSONObject(EncodeUtils.decrypt(body.string()));
                        // optInt returns 0 when the code key is missing or not a number, so such a
                        // reply is treated as success.
                        int optInt = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (optInt == 0) {
                            com.android.volley.Response.Listener successCallback = listener;
                            if (successCallback != null) {
                                MainThreadExecutor.runOnMain(() -> notifySuccess(call, headerValue, params, responseJson, successCallback));
                            }
                        } else {
                            // A non-zero code becomes a StarbabaServerError with that code and the
                            // reply's message field, which optString gives as "" when missing. For
                            // example, a code of 3 reaches the error listener with errorCode 3.
                            String optString = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError starbabaServerError = new StarbabaServerError();
                            starbabaServerError.setErrorCode(optInt);
                            starbabaServerError.setMessage(optString);
                            final com.android.volley.Response.ErrorListener errorCallback = errorListener;
                            if (errorCallback != null) {
                                MainThreadExecutor.runOnMain(() -> notifyServerError(call, headerValue, params, responseJson, errorCallback, starbabaServerError));
                            }
                        }
                    } else {
                        // A response with no body is reported as a ParseError wrapping a
                        // NullPointerException. The exception's stack trace is copied onto the
                        // VolleyError, so both report the same trace.
                        final NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError volleyError = new ParseError(nullPointerException);
                        volleyError.setStackTrace(nullPointerException.getStackTrace());
                        com.android.volley.Response.ErrorListener errorCallback = errorListener;
                        if (errorCallback != null) {
                            MainThreadExecutor.runOnMain(() -> notifyNullResponse(call, headerValue, params, nullPointerException, errorCallback, volleyError));
                        }
                    }
                } catch (Exception exception) {
                    // The stack trace is printed only when Logger debug output is on; the error
                    // listener is told either way.
                    if (Logger.isDebugEnabled()) {
                        exception.printStackTrace();
                    }
                    final Exception parseException = exception;
                    // Any exception from reading, decrypting or parsing, JSONException included,
                    // becomes a ParseError with the original exception as its cause.
                    final VolleyError volleyError2 = new ParseError(parseException);
                    volleyError2.setStackTrace(parseException.getStackTrace());
                    com.android.volley.Response.ErrorListener errorCallback = errorListener;
                    if (errorCallback != null) {
                        MainThreadExecutor.runOnMain(() -> notifyParseError(call, headerValue, params, parseException, errorCallback, volleyError2));
                    }
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909479L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private static void notifySuccess(Call call, String headerValue, JSONObject requestParams, JSONObject responseJson, com.android.volley.Response.Listener successCallback) {
                long callbackStart = System.currentTimeMillis();
                logResponse(call, headerValue, requestParams, responseJson);
                // The success listener gets only the nested object under one key of the reply, not
                // the whole reply. optJSONObject yields null when that key is missing or not an
                // object, so listeners must handle null.
                successCallback.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909479L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private static void notifyServerError(Call call, String headerValue, JSONObject requestParams, JSONObject responseJson, com.android.volley.Response.ErrorListener errorCallback, StarbabaServerError starbabaServerError) {
                long callbackStart = System.currentTimeMillis();
                logResponse(call, headerValue, requestParams, responseJson);
                // This path logs the full decoded reply, unlike the other failure paths, which log
                // only the exception message.
                errorCallback.onErrorResponse(starbabaServerError);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909479L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private static void notifyNullResponse(Call call, String headerValue, JSONObject requestParams, NullPointerException nullPointerException, com.android.volley.Response.ErrorListener errorCallback, VolleyError volleyError) {
                long callbackStart = System.currentTimeMillis();
                logFailure(call, headerValue, requestParams, nullPointerException);
                errorCallback.onErrorResponse(volleyError);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909479L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private static void notifyParseError(Call call, String headerValue, JSONObject requestParams, Exception exception, com.android.volley.Response.ErrorListener errorCallback, VolleyError volleyError2) {
                long callbackStart = System.currentTimeMillis();
                logFailure(call, headerValue, requestParams, exception);
                errorCallback.onErrorResponse(volleyError2);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909479L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prints one exchange as separate lines: two opening lines, then the method, URL, request
     * params ("" when null), the signed header and the decoded reply, then one closing line.
     * Nothing is printed unless Logger debug output is on.
     */
    private static void printResponseLog(Call call, String headerValue, JSONObject requestParams, JSONObject responseJson) {
        long startTime = System.currentTimeMillis();
        if (Logger.isDebugEnabled()) {
            String str = logTag;
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url().toString());
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestParams == null ? "" : requestParams.toString()));
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
            Logger.logVerbose(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as printResponseLog, but it ends with the exception's message instead of the
     * reply; a null message prints as "null" through string concatenation.
     */
    private static void printFailureLog(Call call, String headerValue, JSONObject requestParams, Exception exception) {
        long startTime = System.currentTimeMillis();
        if (Logger.isDebugEnabled()) {
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url().toString());
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestParams == null ? "" : requestParams.toString()));
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage());
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-visible entry the callback helpers in post use for replies that were parsed;
     * printing is delegated to printResponseLog.
     */
    static void logResponse(Call call, String headerValue, JSONObject requestParams, JSONObject responseJson) {
        long startTime = System.currentTimeMillis();
        printResponseLog(call, headerValue, requestParams, responseJson);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counterpart for the I/O, missing-body and parse-error paths; printing is delegated to
     * printFailureLog.
     */
    static void logFailure(Call call, String headerValue, JSONObject requestParams, Exception exception) {
        long startTime = System.currentTimeMillis();
        printFailureLog(call, headerValue, requestParams, exception);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909480L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
