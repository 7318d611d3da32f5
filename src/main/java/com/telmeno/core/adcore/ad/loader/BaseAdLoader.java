/*
 * Adds nothing of its own to AdLoader: the constructor hands every argument straight on, so all
 * loading, bidding and show behaviour is AdLoader's.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** An {@link AdLoader} as the bidding loader bases extend it. */
public abstract class BaseAdLoader extends AdLoader {
    /**
     * The listener given here becomes the host listener that AdLoader forwards show events to.
     */
    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }
}
