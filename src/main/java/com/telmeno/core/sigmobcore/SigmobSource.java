package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory;

/** The Sigmob network as an ad source (app id and app key): its loaders come from {@link AdLoaderFactory}. */
public class SigmobSource extends AdSource {
    private final String appKey;

    public SigmobSource(String sourceType, String appId, String appKey) {
        super(sourceType, appId);
        this.appKey = appKey;
    }

    /** The app key bid prices are encrypted with in the notice urls. */
    public String getSigmobAppKey() {
        return appKey;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
