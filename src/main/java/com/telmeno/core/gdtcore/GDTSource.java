/*
 * Plugs the GDT network into the ad core as an AdSource. Construction passes the source type and
 * app id to the base class, and createLoader hands each load request, together with this source,
 * to AdLoaderFactory5.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory5;

/** The GDT network as an ad source: its loaders come from {@link AdLoaderFactory5}. */
public class GDTSource extends AdSource {
    public GDTSource(String sourceType, String appId) {
        super(sourceType, appId);
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Passing this ties every created loader to this source object.
        return AdLoaderFactory5.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
