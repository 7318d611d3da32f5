/*
 * Binds native ad data to a feed-style render, then adds close handling on top of the base
 * binding. When data is set and the subclass supplies a close button, the button is shown and its
 * click detaches the ad container, and a recognised wrapper around it, from the view tree. The
 * click then tells the ad's listener the ad was closed and reports the click to Sensors Data
 * analytics. Each step is timed, and the time is printed only past a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.BaseNativeAd;
import unnamed.ViewVisibilityUtils;

/**
 * 基础Render
 */

public abstract class BaseFeedRender extends BaseNativeAdRender {

    public BaseFeedRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public void setNativeDate(final BaseNativeAd<?> data) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(data);
        // The close button comes from the subclass and may be null, in which case no close
        // behaviour is wired.
        View closeBtn = getCloseBtn();
        if (data != null && closeBtn != null) {
            closeBtn.setVisibility(View.VISIBLE);
            // The listener captures the ad passed at binding, so a later click reports to that
            // ad's listener.
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long clickStartTime = System.currentTimeMillis();
                    // The parent is read before the container is removed, because after removal
                    // the container has no parent left to inspect.
                    ViewGroup parent = (ViewGroup) mAdContainer.getParent();
                    if (parent != null) {
                        // Also remove known wrapper containers around the ad
                        try {
                            // The parent's runtime class name is compared with decoded names; on a
                            // match the whole wrapper is detached, not just the ad container.
                            String className = parent.getClass().getName();
                            if (StringDecoder.decode(new byte[]{},
                                    new byte[]{}).equals(className)
                                    || StringDecoder.decode(new byte[]{},
                                    new byte[]{}).equals(className)
                                    || StringDecoder.decode(new byte[]{},
                                    new byte[]{}).equals(className)
                                    || StringDecoder.decode(new byte[]{},
                                    new byte[]{}).equals(className)) {
                                ViewVisibilityUtils.removeFromParent(parent);
                            }
                        }catch (Exception e)
                        {
                        }
                    }

                    // Exceptions here are swallowed so that a failed removal never stops the close
                    // callback and click tracking below.
                    try{
                        ViewVisibilityUtils.removeFromParent(mAdContainer);
                    }
                    catch (Exception e)
                    {

                    }
                    // The listener is read at click time, and a null listener simply skips the
                    // callback.
                    IAdListener adListener = data.getAdListener();
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long clickElapsed = System.currentTimeMillis() - clickStartTime;
                    if (clickElapsed > 1693280908813L) {
                        System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908813L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
