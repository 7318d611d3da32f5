/*
 * Lazily creates and starts the app's single Volley queue and hands the same one to every caller.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** The one Volley queue of the app: HttpURLConnection, replies cached in the app's cache folder. */
public final class RequestQueueProvider {
    private static RequestQueue requestQueue;

    private RequestQueueProvider() {
    }

    /**
     * Synchronized so two first calls can't build two queues; start() launches the queue's
     * dispatcher threads, so requests added afterwards get processed.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
