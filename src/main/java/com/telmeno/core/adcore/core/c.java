package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** The host app's callback that gives the params its own requests carry (name kept as its caller writes it). */
public interface c {
    JSONObject a();
}
