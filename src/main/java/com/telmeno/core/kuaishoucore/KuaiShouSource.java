/*
 * Plugs the Kuaishou network into the ad core as an AdSource. Construction passes the source type
 * and app id to the base class, and createLoader hands each load request, together with this
 * source, to AdLoaderFactory6.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory6;

/** The Kuaishou network as an ad source: its loaders come from {@link AdLoaderFactory6}. */
public class KuaiShouSource extends AdSource {
    public KuaiShouSource(String sourceType, String appId) {
        super(sourceType, appId);
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Passing this ties every created loader to this source object.
        return AdLoaderFactory6.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
