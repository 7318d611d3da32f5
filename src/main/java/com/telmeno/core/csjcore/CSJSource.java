/*
 * Registers one ad network as an ad source under its source type and app id; for each ad position
 * it hands the loading to the loader factory, passing itself so the loader knows its source.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory4;

/** The CSJ network as an ad source: its loaders come from {@link AdLoaderFactory4}. */
public class CSJSource extends AdSource {
    public CSJSource(String sourceType, String appId) {
        super(sourceType, appId);
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Every argument is passed on unchanged.
        return AdLoaderFactory4.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
