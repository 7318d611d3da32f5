package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.BaseNativeAd;

/** Shows an ad's banner (its media view or its image) in a card. */
public interface BannerRender {

    void render(BaseNativeAd<?> nativeAd);
}
