/*
 * Runs one ad load for a request. load builds an AdWorker from the request's activity and position
 * id and passes its loaded or failed event to the listener, and show then displays the ad. show
 * needs load to have run first, because it uses the worker that load creates.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.SyhRequest;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdEventLogger;

/** A task of the SDK: the ad of the request's position, loaded and then shown through the ad core. */
public class SyhTask {
    private final SyhRequest request;
    /**
     * Starts as a listener that does nothing, so load works without setListener. The field is read
     * each time an event arrives.
     */
    private SyhListener listener = new SyhListener();
    private AdWorker adWorker;

    public SyhTask(SyhRequest request) {
        this.request = request;
    }

    public void setListener(SyhListener listener) {
        this.listener = listener;
    }

    public void load() {
        adWorker = new AdWorker(request.getActivity(), new SceneAdRequest(request.getId()), null, new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onAdFailed(String msg) {
                listener.onFailed(msg);
            }
        });
        adWorker.load();
    }

    public void show(Activity activity) {
        adWorker.show(activity);
    }
}
