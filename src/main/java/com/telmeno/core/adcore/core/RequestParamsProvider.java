package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** The host app's callback that gives the params its own requests carry. */
public interface RequestParamsProvider {
    JSONObject getRequestParams();
}
