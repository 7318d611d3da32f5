package com.telmeno.core.adcore.ad.view.banner_render;

/** Base of the banner renders that a style writes for itself. */
public abstract class BannerRenderBase implements BannerRender {

    public BannerRenderBase() {
    }
}
