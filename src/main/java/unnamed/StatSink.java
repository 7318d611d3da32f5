package unnamed;

import org.json.JSONObject;

/** Where a statistics event goes: recorded now, sent on flush. */
public interface StatSink {
    void record(String eventName, JSONObject extraJson);

    void flush();
}
