/*
 * Adapts a KsNativeAd to the BaseNativeAd contract: the getters read title, description, icon,
 * images, button text, source and video view straight from the wrapped adData, while the bind
 * methods hook the caller's views to the SDK. onBindView funnels a single click view into
 * onBindViews, which registers the views with the SDK and relays its click and show callbacks to
 * notifyClicked and notifyShown. Besides adData, the only state used here is the inherited
 * extraKeys list, filled on the first getAdImageUrls call and reused afterwards. Most getters
 * dereference adData without a check, so they need a non-null ad.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdRender extends BaseNativeAd<KsNativeAd> {

    public KsNativeAdRender(KsNativeAd feedAd, IAdListener adListener) {
        super(feedAd, adListener);
    }


    /**
     * Probes BaseNativeAd by reflection for a declared method, named by a decoded string, that
     * takes a ViewGroup and a List. Only when that lookup fails does it log a warning and forward
     * the single click view as a one-element list to onBindViews, so when the method is found
     * nothing is bound here.
     */
    @Override
    protected void onBindView(ViewGroup container, View clickView) {
        long jvmFeInitStartTime = System.currentTimeMillis();
        boolean hasMethod = false;
        try {
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            // The exception is printed and swallowed; hasMethod staying false is what selects the
            // fallback binding below.
            e.printStackTrace();
        }

        if (!hasMethod) {
            Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(container, clickViews);
        }
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds only when adData is set and at least one click view is given; a null or empty list
     * makes the call do nothing, and container may still reach the SDK as null.
     */
    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        long jvmFeInitStartTime = System.currentTimeMillis();
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // With no container given, one is inferred from the first click view: the view itself
            // when it is a ViewGroup, otherwise its parent, otherwise null. For example, a Button
            // inside a LinearLayout yields that LinearLayout.
            if (container == null) {
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                } else {
                    container = null;
                }
            }
            // The anonymous listener holds a reference to this instance, so SDK click and
            // impression events come back through notifyClicked and notifyShown.
            adData.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long jvmFeInitStartTime = System.currentTimeMillis();
                    notifyClicked();
                    long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
                    if (timeDiff > 1693280909213L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long jvmFeInitStartTime = System.currentTimeMillis();
                    notifyShown();
                    long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
                    if (timeDiff > 1693280909213L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Always returns false and never calls the supplied onClickListener.
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long jvmFeInitStartTime = System.currentTimeMillis();
                    boolean result = false;
                    long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
                    if (timeDiff > 1693280909213L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }

                // Tips dialog show and dismiss events are received here but trigger no notify
                // call.
                @Override
                public void onDownloadTipsDialogShow() {
                    long jvmFeInitStartTime = System.currentTimeMillis();
                    long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
                    if (timeDiff > 1693280909213L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long jvmFeInitStartTime = System.currentTimeMillis();
                    long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
                    if (timeDiff > 1693280909213L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepare() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a drawable resource id from this module's R.
     */
    @Override
    public int getLayoutId() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        int result = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * The title is taken from the advertised app name.
     */
    @Override
    public String getAdTitle() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        String adTitle = adData.getAppName();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    @Override
    public String getAdDescription() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        String description = adData.getAdDescription();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getAdIconUrl() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        String result = adData.getAppIconUrl();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The first call builds the list from adData's images in SDK order, one URL per KsImage. A
     * null image list caches an empty list, and because extraKeys is then non-null, later calls
     * return that same list without querying the SDK again. Callers get the cached list itself, so
     * any change they make persists.
     */
    @Override
    public List<String> getAdImageUrls() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        // Image URLs are collected once and cached in the inherited list
        if (this.extraKeys == null) {
            this.extraKeys = new ArrayList<>();
            List<KsImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (KsImage item : imageList) {
                    this.extraKeys.add(item.getImageUrl());
                }
            }
        }
        List<String> result = this.extraKeys;
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null or empty action text from the SDK is replaced by a decoded default label.
     */
    @Override
    public String getAdButtonText() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        String actionDescription = adData.getActionDescription();
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionDescription;
    }

    /**
     * True only when the SDK's interaction type equals 1; every other value counts as non-video.
     */
    @Override
    public boolean isVideoAd() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        boolean result = adData.getInteractionType() == 1;
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdSource(){
        long jvmFeInitStartTime = System.currentTimeMillis();
        String adSource = adData.getAdSource();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }


    /**
     * The platform name is a fixed decoded constant that does not depend on adData.
     */
    @Override
    public String getAdPlatform() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Asks the SDK for a video view with sound turned off, using the context from
     * AdSdk.getContext() rather than the container's.
     */
    @Override
    public View createAdView() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl ksPlayConfig = new KSAdVideoPlayConfigImpl();
        ksPlayConfig.setVideoSoundEnable(false);
        View result =  adData.getVideoView(AdSdk.getContext(), ksPlayConfig);
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Hands back the wrapped ad without clearing adData or releasing anything, so the renderer
     * stays usable after the call.
     */
    public KsNativeAd dispatchClose() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        KsNativeAd lastAd = adData;
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastAd;
    }
}
