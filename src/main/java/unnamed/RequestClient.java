/*
 * A singleton network client that builds a JSON body with a station id, an arriving date and a
 * page index, adds the request to the inherited request queue and returns a handle to it.
 * Instances come only from getInstance, and the base URL and field names are taken from b.a.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseApiClient;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;

import org.json.JSONObject;

public class RequestClient extends BaseApiClient {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static RequestClient instance;

    private RequestClient() {
        super(AppContext.getContext());
    }

    public static RequestClient getInstance() {
        if (instance == null) {
            synchronized (RequestClient.class) {
                if (instance == null) {
                    instance = new RequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    }

    /**
     * Declared to throw Exception because JSONObject.put can throw JSONException; the response or
     * error is delivered to the given listeners.
     */
    public RequestHandle fetchJson(String station_id, String arriving_date, int page_index, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());
        // Starts from the common parameters built from the inherited paramCode, and the three
        // request fields are then added to them.
        JSONObject body = NetConfig.createParams(this.paramCode);
        body.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), station_id);
        body.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), arriving_date);
        body.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), page_index);
        ApiRequest request = new ApiRequest(url, NetConfig.buildBody(body, DebugUtils.isDebug()), listener, errorListener);
        request.setEnabled(true);
        this.requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
