package com.syvetor.basis.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.componentprovider.ComponentHub;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A JSON request to the backend: POST of the body (GET without one), the reply JSON to the listener. */
public class ApiRequest extends JsonObjectRequest {
    private boolean requireAuth;

    public ApiRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(body == null ? Method.GET : Method.POST, url, body, listener, errorListener);
    }

    /** Sends the signed-in user's code with the request. */
    public void setRequireAuth(boolean requireAuth) {
        this.requireAuth = requireAuth;
    }

    public void setEnabled(boolean enabled) {
        setRequireAuth(enabled);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        String userCode = ComponentHub.instance.getProviders().getAccount().getUserCode();
        if (requireAuth && userCode != null) {
            headers.put("token", userCode);
        }
        return headers;
    }
}
