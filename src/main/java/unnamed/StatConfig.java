package unnamed;

import org.json.JSONObject;

/** Sends one batch of cached statistics to the backend. */
public interface StatConfig {
    void send(JSONObject payload);
}
