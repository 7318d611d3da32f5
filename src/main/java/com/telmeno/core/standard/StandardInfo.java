package com.telmeno.core.standard;

import android.os.Build;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

/** The standard facts the SDK reports about itself: product, app id, channel, app version and Android level. */
public final class StandardInfo {
    private StandardInfo() {
    }

    public static String getInfo() {
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        return "product: " + (service == null ? "" : service.getPrdId())
                + "\nappId: " + AdConfig.getParams().getAppId()
                + "\nchannel: " + AdConfig.getChannelId()
                + "\nversion: " + (service == null ? "" : service.getAppVersionCode())
                + "\nandroid: " + Build.VERSION.SDK_INT;
    }
}
