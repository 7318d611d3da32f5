/*
 * A fake native ad: fixed title, description, button text, source and platform, with the icon and
 * image URLs given at construction, and every view bound to it reports a click through
 * notifyClicked. It prepares nothing and supplies layout id 0 and a null view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseNativeAd;

/** A native ad of fixed texts and images; like an SDK's ad, it reports a click on each view it is bound to. */
class TestNativeAd extends BaseNativeAd<Object> {
    /**
     * getAdImageUrls returns this list itself, not a copy.
     */
    final List<String> images = new ArrayList<>();
    String icon;
    List<View> clickViews;

    TestNativeAd(IAdListener listener, String icon, String... images) {
        super(new Object(), listener);
        this.icon = icon;
        // List.of rejects null entries, so a null image URL throws NullPointerException here.
        this.images.addAll(List.of(images));
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> views) {
        // Kept for later reading; setOnClickListener replaces any listener a view already had.
        clickViews = views;
        for (View view : views) {
            view.setOnClickListener(v -> notifyClicked());
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View createAdView() {
        return null;
    }

    @Override
    public String getAdTitle() {
        return "Ad title";
    }

    @Override
    public String getAdDescription() {
        return "Ad description";
    }

    @Override
    public String getAdIconUrl() {
        return icon;
    }

    @Override
    public List<String> getAdImageUrls() {
        return images;
    }

    @Override
    public String getAdButtonText() {
        return "Open";
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public String getAdSource() {
        return "test";
    }

    @Override
    public String getAdPlatform() {
        return "test";
    }
}
