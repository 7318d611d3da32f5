/*
 * Sends a POST request with a JSON body built from five app and device fields, using BaseRequest's
 * request builder. sendRequest puts the body together and passes it to postJson, which builds the
 * URL from fixed parts and gives the response or error to the caller's listeners. getServicePath
 * overrides the BaseRequest hook with a fixed string.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends BaseRequest {

    private final String presetValue = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Protected, so in this code it is created by AdReporter in the same package, with the
     * application context.
     */
    protected ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        long s1 = System.currentTimeMillis();
        String returnString = StringDecoder.decode(new byte[]{},new byte[]{});
        long s2 = System.currentTimeMillis() - s1;
            if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
        return returnString;
    }

    protected void postJson(JSONObject payload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long s1 = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
        // The builder is set for POST with the JSON body, and the request is started. The
        // listeners are called later by Volley, not within this call.
        requestBuilder().url(url).json(payload).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    protected void sendRequest(int countryId,String channel, String packageName, String versionCode, String model,
                               Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {

        long s1 = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put("countryId", countryId);
            payload.put("channel", channel);
            payload.put("packageName", packageName);
            payload.put("versionCode", versionCode);
            payload.put("model", model);
            // postJson is reached only if every put succeeded. After a JSONException no request is
            // sent and neither listener is called.
            postJson(payload, responseListener, errorListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));

    }

}
