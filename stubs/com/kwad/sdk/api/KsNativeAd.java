package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's self-render native ad (see KsAdService): its texts come from the request,
 * it has no image to fetch; registered views report the ad's show (once) when the container is on screen and the
 * ad's click when tapped. Every other ad of a position is an app-download ad (interaction type 1).
 */
public class KsNativeAd {
    private final KsAdService.Ad ad;
    private boolean shown;

    KsNativeAd(KsAdService.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return ad.extra;
    }

    public String getAppName() {
        return "App " + ad.posId;
    }

    public String getAdDescription() {
        return "Ad of position " + ad.posId;
    }

    public String getAppIconUrl() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getActionDescription() {
        return getInteractionType() == 1 ? "Download" : "Open";
    }

    /** 1: an app-download ad, 2: a web page ad. */
    public int getInteractionType() {
        return ad.ecpm % 2 == 0 ? 1 : 2;
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container != null) {
            KsAdService.whenShown(container, () -> {
                if (!shown) {
                    shown = true;
                    listener.onAdShow(this);
                }
            });
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
