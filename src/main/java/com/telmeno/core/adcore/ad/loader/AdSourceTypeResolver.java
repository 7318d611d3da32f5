package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/** The kind of ad a loader brings, from its position's type. */
public final class AdSourceTypeResolver {
    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        return AdSourceType.of(loader.getPositionType());
    }
}
