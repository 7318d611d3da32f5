package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory2;

/**
 * An ad network the app can load from: its ids (source name, the config's ad platform, and app id), and the
 * factory that makes its loaders. This class is the app's own source (its loaders come from
 * {@link AdLoaderFactory2}); each network's source overrides {@link #createLoader} with its factory.
 */
public class AdSource extends AdSourceIDConfig {
    public AdSource(String sourceType, String appId) {
        super(sourceType, appId);
    }

    /** The loader of this network for a config item, or null when the network has none for its ad type. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory2.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
