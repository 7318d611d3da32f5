/*
 * Fills the AdLoader hooks. loadAd succeeds or fails on positionId alone, doShow adds a plain
 * tappable view and posts closeTask to the main thread, and close or onDestroy takes the view away
 * again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The splash ad of the app's own source: the backend's config item is the ad (no network to ask), at
 * its configured price. It shows in the banner container (or over the Activity's content) for
 * {@link #SHOW_MILLIS}, then closes; a tap is a click.
 */
public class SourceAdLoader extends AdLoader {
    static final long SHOW_MILLIS = 5000;
    private View adView;
    /**
     * Kept as one Runnable instance, so onDestroy can cancel the same task that doShow posted.
     */
    private final Runnable closeTask = this::close;

    public SourceAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                          IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // A null or empty positionId fails the load; any other value reports loaded at once,
        // without a request.
        if (positionId == null || positionId.isEmpty()) {
            adListener.onAdFailed("no ad id");
            return;
        }
        adListener.onAdLoaded();
    }

    @Override
    protected void doShow(Activity activity) {
        // The params' banner container wins. The Activity's content root is used only when there
        // is none, and with neither the show fails.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null && activity != null) {
            container = activity.findViewById(android.R.id.content);
        }
        if (container == null) {
            adListener.onAdShowFailed();
            return;
        }
        adView = new View(container.getContext());
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setOnClickListener(v -> adListener.onAdClicked());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adListener.onAdShowed();
        // Closes after SHOW_MILLIS, 5000 ms, unless onDestroy cancels it first.
        MainThreadExecutor.postOnMainDelayed(closeTask, SHOW_MILLIS);
    }

    private void close() {
        // The parent check makes a repeated close, or one after the view was removed, do nothing,
        // so onAdClosed fires at most once per shown view.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
            adListener.onAdClosed();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending close before removing the view; this path reports no onAdClosed.
        MainThreadExecutor.removeFromMain(closeTask);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
