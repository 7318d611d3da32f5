/*
 * Adapts a Baidu NativeResponse, held as adData, to the BaseNativeAd contract. Binding registers
 * the clickable views with the response, and its interaction callbacks forward clicks and
 * exposures to notifyClicked and notifyShown. onBindView checks by reflection for a method
 * declared on BaseNativeAd; only when that lookup fails does it wrap the single click view in a
 * list and hand it to onBindViews. The getters read text, icon, brand and image URLs straight from
 * adData, and getAdImageUrls builds its list once and caches it in extraKeys.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad backed by a Baidu {@link NativeResponse}.
 */
public class BaiduNativeAd2 extends BaseNativeAd<NativeResponse> {


    /**
     * Hands the response and listener to the base class; the getters below read the response back
     * through adData, whose NativeResponse methods they call.
     */
    public BaiduNativeAd2(NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
    }

    @Override
    protected void onBindView(ViewGroup adInteractionView, View clickView) {
        long startTime = System.currentTimeMillis();
        boolean autoMode = false;
        try {
            // getDeclaredMethod searches only methods declared directly on BaseNativeAd, not
            // inherited ones, and matches on both the name and the ViewGroup and List parameter
            // types, so a NoSuchMethodException is what switches autoMode on.
            BaseNativeAd.class.getDeclaredMethod(StringFog.decrypt(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            autoMode = true;
        }
        // Fall back to binding a single clickable view when the list variant is not declared
        if (autoMode){
            Logger.logWarning(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A one-element list makes clickView the first clickable view, which onBindViews uses
            // to find a container when adInteractionView is null.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickView);
            onBindViews(adInteractionView, clickableViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup adInteractionView, List<View> clickableViews) {
        ViewGroup container = adInteractionView;
        long startTime = System.currentTimeMillis();
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {
            // With no container given, the first clickable view is used if it is itself a
            // ViewGroup, else its parent; for example, a Button inside a FrameLayout yields the
            // FrameLayout, and a detached Button yields null.
            if (adInteractionView == null) {
                View firstChild = clickableViews.get(0);
                if (firstChild instanceof ViewGroup) {
                    container = (ViewGroup) firstChild;
                } else {
                    if (firstChild.getParent() != null) {
                        container = (ViewGroup) firstChild.getParent();
                    } else {
                        container = null;
                    }
                }
            }
            // container is reassigned above, so it is not effectively final and the anonymous
            // listener cannot capture it; this copy gives the callbacks a fixed reference to the
            // registered view.
            View impressionView = container;
            // The same clickableViews list is passed for both list arguments, and the listener
            // below is the only route by which clicks and exposures reach this ad's notifications.
            adData.registerViewForInteraction(container, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    Logger.logWarning(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Forwards the click to the base class after logging.
                    notifyClicked();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909251L) {
                        System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    Logger.logWarning(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Records the impression against the same view that was registered, then
                    // reports the ad as shown.
                    adData.recordImpression(impressionView);
                    notifyShown();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909251L) {
                        System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909251L) {
                        System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909251L) {
                        System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909251L) {
                        System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int logoResId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return logoResId;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getAdImageUrls() {
        long startTime = System.currentTimeMillis();
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                extraKeys.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                extraKeys.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> imageUrls = extraKeys;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getAdButtonText() {
        long startTime = System.currentTimeMillis();
        // Action type 2 selects the download label and any other value selects the detail label;
        // this needs AdConfig.getContext() to return a context with resources.
        int resId = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String buttonText = AdConfig.getContext().getResources().getString(resId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        boolean result = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String brandName = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdPlatform() {
        long startTime = System.currentTimeMillis();
        String platform = StringFog.decrypt(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return platform;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909251L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
