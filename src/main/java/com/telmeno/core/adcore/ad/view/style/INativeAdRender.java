package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseNativeAd;

/** A native ad card: the views of its layout that an ad's texts, images and clicks go to. */
public interface INativeAdRender {

    TextView getAdTitleTV();

    ImageView getAdTagIV();

    TextView getBtnTV();

    TextView getDesTV();

    View getClickView();

    ImageView getBannerIV();

    int getAdContainerLayout();

    void setWrapHeight(boolean wrapHeight);

    <T extends ViewGroup> T getAdContainer();

    ImageView getIconIV();

    Context getContext();

    ViewGroup getBannerContainer();

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    View getCloseBtn();

    void setDisplayMarquee(boolean displayMarquee);

    void setNativeDate(BaseNativeAd<?> nativeAd);
}
