/*
 * Sends POST requests with small JSON bodies to endpoints of the service named by getServiceName,
 * and reports outcomes only through the Volley listeners the caller passes in. requestByValue
 * sends one string field, while requestByIds sends three numeric fields to the path held in
 * requestPath. Both build the body, resolve the URL with getUrl and hand it to requestBuilder().
 * Any exception during that work is logged under logTag, and the request is then dropped.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

/**
 * The constructor is protected and the request methods are package-private, so only this package
 * or subclasses can create and use it.
 */
public class ConfigRequest extends BaseRequest {
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Endpoint path used by requestByIds, while requestByValue resolves its own path inline.
     */
    private static final String requestPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    protected ConfigRequest(Context context){
        super(context);
    }

    @Override
    protected String getServiceName(){
        // The elapsed time around the body is measured and printed only past a fixed threshold,
        // and it never changes the returned value.
        long __entryTime = System.currentTimeMillis();
        String __retValue = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909098L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
        return __retValue;
    }

    /**
     * If value is null, JSONObject.put removes the key, so the body is sent as an empty object
     * instead of failing.
     */
    void requestByValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(
                    new byte[]{},
                            new byte[]{}),
                    value);
            // This line is reached only when the body was built. A JSONException from put skips
            // the send, and this code calls neither listener in that case.
            requestBuilder().url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        }catch (Exception e){
            Logger.logError(logTag,e);
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909098L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }
    /**
     * logic, propId and version are sent as JSON numbers, and propId keeps its full long value.
     */
    void requestByIds(long propId, int logic, int version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(requestPath);
        try{
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(
                    new byte[]{},
                            new byte[]{}),
                    logic);
            body.put(StringDecoder.decode(
                    new byte[]{},
                            new byte[]{}),
                    propId);
            body.put(StringDecoder.decode(
                    new byte[]{},
                            new byte[]{}),
                    version);
            requestBuilder().url(path).json(body).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        }catch (Exception e){
            // Unlike requestByValue, the failure is also printed to standard error after being
            // logged.
            Logger.logError(logTag,e);
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909098L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }

}
