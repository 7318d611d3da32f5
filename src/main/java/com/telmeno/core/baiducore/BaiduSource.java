/*
 * Registers the Baidu network as an ad source under a given name and app sid, and hands loader
 * creation to AdLoaderFactory3.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory3;

/** The Baidu network as an ad source (its app sid): its loaders come from {@link AdLoaderFactory3}. */
public class BaiduSource extends AdSource {
    public BaiduSource(String sourceType, String appSid) {
        super(sourceType, appSid);
    }

    /**
     * AdSourceManager calls this for config items whose platform matches this source's name.
     * Passing this lets the loader know its source. A null result makes the manager try the next
     * source of that name.
     */
    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory3.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
