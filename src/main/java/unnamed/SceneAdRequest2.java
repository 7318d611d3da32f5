/*
 * Sends fire-and-forget JSON POST requests for a scene-ad service on top of BaseRequest. Each
 * public method builds a two-field body, gets its URL from signUrl, which joins getBaseUrl,
 * getServiceName and an action through UrlBuilder, and queues the request on the inherited
 * requestQueue via RequestBuilder. getBaseUrl picks one of two base URLs from the net mode
 * reported by IModuleSceneAdService, so the target can change between calls. The success and error
 * listeners do not pass anything back, so callers never learn the outcome.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.RequestBuilder;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRequest2 extends BaseRequest {

    /**
     * Protected, so only code in this package or a subclass can create one; the context goes
     * straight to BaseRequest.
     */
    protected SceneAdRequest2(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Posts the given device info together with the fixed number 2 under a second key.
     */
    public void reportInfo(String deviceInfo) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with whatever
        // fields were added before the failure.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = signUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // send() only queues the request, so reportInfo returns before any network work finishes,
        // and its listeners run later on the Volley callback thread.
        RequestBuilder.create(requestQueue).url(url).json(body).method(Request.Method.POST)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        handleResponse(response);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280908940L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280908940L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280908940L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).build().send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The scene type goes through StatsReporter.describeSource instead of being sent as the raw
     * int, while sceneId is sent as given.
     */
    public void uploadScene(String sceneId, int sceneType) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatsReporter.describeSource(sceneType));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is rebuilt on every call, so a net-mode change takes effect on the next upload.
        String url = signUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same fire-and-forget pattern as reportInfo: the request is queued and the method returns
        // without waiting for a reply.
        RequestBuilder.create(requestQueue).url(url).json(body).method(Request.Method.POST)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        handleResponse(response);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280908941L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280908941L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280908941L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).build().send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String signUrl(String action) {
        long startTime = System.currentTimeMillis();
        String url = UrlBuilder.buildUrl(getBaseUrl(), getServiceName(), action);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        // Net mode is read on each call rather than cached, so every request uses the current
        // mode.
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        // Mode 0 selects the first base URL; any other value, negative ones included, falls to the
        // second.
        if (moduleSceneAdService.getNetMode() == 0) {
            String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908941L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseUrl;
        } else {
            String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908941L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseUrl;
        }
    }
}
