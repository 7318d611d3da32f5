/*
 * Singleton HTTP client on BaseRequest that fetches a JSON object and posts event reports, all
 * against URLs assembled from a host, a base path and a relative path. fetchJson builds a path
 * from the app id, a channel and an optional caller suffix, then signs it through signUrl. It
 * hands the raw string reply to parseResponse, which unwraps one nested object for the caller or
 * reports an error. postEvent builds a small JSON body, sends it as POST and only logs the
 * outcome. Both paths read shared settings from AdConfig, which also supplies the context when
 * getInstance first creates the instance.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseRequest {

    /**
     * Holder idiom: the JVM creates the single instance lazily, and thread-safely, the first time
     * getInstance touches this class.
     */
    private static class InstanceHolder {
        private static final ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        long startTime = System.currentTimeMillis();
        ApiClient instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Protected, so same-package classes and subclasses may construct their own instance; other
     * callers get the shared one from getInstance.
     */
    protected ApiClient() {
        super(AdConfig.getContext());
    }

    /**
     * Joins the host, this class's base path and the given relative path into one absolute URL;
     * fetchJson and postEvent both route their paths through here.
     */
    @Override
    protected String signUrl(String baseUrl) {
        long startTime = System.currentTimeMillis();
        String url = UrlBuilder.buildUrl(UrlBuilder.getHost(), getBaseUrl(), baseUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void fetchJson(String url, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        // A non-empty preferred channel wins, and a null or empty one falls back to the default;
        // for example, preferred "" and default "x" gives "x".
        String channel = TextUtils.isEmpty(AdConfig.getPreferredChannel())
                ? AdConfig.getDefaultChannel()
                : AdConfig.getPreferredChannel();
        // The path is built as prefix, app id, separator and channel, in that order, and any
        // caller suffix is appended only after these.
        String newUrl = StringDecoder.decode(new byte[]{},
                new byte[]{})
                + AdConfig.getParams().getAppId()
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + channel;
        // A null or empty url adds nothing, so the request still goes out carrying just the app id
        // and channel.
        if (!TextUtils.isEmpty(url)) {
            newUrl += StringDecoder.decode(new byte[]{},
                    new byte[]{}) + url;
        }

        ((NetRequest) NetRequest.builder(AdConfig.getContext()).url(signUrl(newUrl))
                .success((Response.Listener<String>) response -> parseResponse(onResponse, onError, response))
                .fail((Response.ErrorListener) e -> deliverError(onError, e))
                .build())
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the reply as a JSON object and passes on only the child object under one key, never
     * the outer object. Success returns early, so onError is reached when the child is missing or
     * is not an object, and also when the text is not valid JSON, because a JSONException falls
     * through to the same error call.
     */
    private static void parseResponse(Response.Listener onResponse, Response.ErrorListener onError, String response) {
        long startTime = System.currentTimeMillis();
        JSONObject json;
        try {
            json = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // optJSONObject yields null rather than throwing when the key is absent or holds a
            // non-object value.
            if (json != null) {
                onResponse.onResponse(json);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908939L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } catch (JSONException e) {
        }
        // deliver error
        onError.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the transport failure unchanged, so callers see the original VolleyError rather
     * than the fixed-message one parseResponse builds.
     */
    private static void deliverError(Response.ErrorListener onError, VolleyError e) {
        long startTime = System.currentTimeMillis();
        onError.onErrorResponse(e);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The caller gets no result, because success and failure only go to the debug log.
     */
    public void postEvent(String action, String result, String message) {
        long startTime = System.currentTimeMillis();
        String url = signUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), action);
            // The result field is optional, and its key is left out entirely when result is null
            // or empty, while action and message are put unconditionally.
            if (!TextUtils.isEmpty(result)) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), result);
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), message);

            // Sends as POST through the base class's request builder, unlike fetchJson, which
            // builds a NetRequest directly.
            requestBuilder().url(url).json(json)
                    .success((Response.Listener<JSONObject>) response -> logSuccess(response))
                    .fail((Response.ErrorListener) error -> logError(error))
                    .method(Request.Method.POST)
                    .build()
                    .send();
        } catch (Exception e) {
            // A failure while building the body or sending the request is printed here rather than
            // rethrown.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is ignored, and only fixed text is logged.
     */
    private static void logSuccess(JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger.logDebug(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends the error's message to a fixed log text; a null message shows as "null" through
     * string concatenation.
     */
    private static void logError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.logDebug(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the base path that signUrl places between the host and each relative path.
     */
    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908939L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }
}
