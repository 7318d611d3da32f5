package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.AdService;
import com.qq.e.comm.BiddingAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT SDK's self-render native ad (see com.qq.e.comm.AdService): its texts come from the
 * request, it has no image to fetch; bound to a container it reports its exposure once the container is
 * attached (once), and a click on a bound view is the ad's click. Every other ad of a position is an app ad.
 */
public class NativeUnifiedADData extends BiddingAd {
    private final boolean appAd;
    private NativeADEventListener eventListener;
    private boolean exposed;

    NativeUnifiedADData(AdService.Ad ad) {
        this.ad = ad;
        this.appAd = ad.ecpm % 2 == 0;
    }

    public String getTitle() {
        return "Ad " + ad.posId;
    }

    public String getDesc() {
        return "Ad of position " + ad.posId;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return appAd;
    }

    /** 1: an image ad (2 would be a video ad). */
    public int getAdPatternType() {
        return 1;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appAd ? new AppMiitInfo(ad.posId) : null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        if (container.isAttachedToWindow()) {
            AdService.post(this::expose);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose() {
        if (ad != null && eventListener != null && !exposed) {
            exposed = true;
            eventListener.onADExposed();
        }
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
    }

    public void resume() {
    }

    public void destroy() {
        ad = null;
    }

    /** The app facts that a download ad must show. */
    public static class AppMiitInfo {
        private final String posId;

        AppMiitInfo(String posId) {
            this.posId = posId;
        }

        public String getAppName() {
            return "App " + posId;
        }

        public String getAuthorName() {
            return "Developer of app " + posId;
        }

        public String getVersionName() {
            return "1.0";
        }

        public String getPrivacyAgreement() {
            return "";
        }

        public String getPermissionsUrl() {
            return "";
        }
    }
}
