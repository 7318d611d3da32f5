/*
 * Adapts a TTNativeAd held in the base-class field adData to the BaseNativeAd contract. Binding
 * hands the clickable views to the SDK's registerViewForInteraction and sets a download listener
 * built from adLoader. The SDK's click callbacks are routed to notifyClicked, and its show
 * callback to notifyShown. The getters read title, description, icon, images and button text
 * straight from the wrapped ad, while prepare destroys it. Each method measures its own elapsed
 * time and prints a line only when that time exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends BaseNativeAd<TTNativeAd> {
    /**
     * Used only in onBindViews, where each bind wraps it in a new AdDownloadListener.
     */
    private AdLoader adLoader;

    public CsjNativeAdWrapper(TTNativeAd nativeAd, IAdListener itemListener, AdLoader adLoader) {
        super(nativeAd, itemListener);
        this.adLoader = adLoader;
    }

    @Override
    public void onBindView(ViewGroup container, View cta) {
        // Uses reflection to ask whether BaseNativeAd itself declares a method of the looked-up
        // name taking (ViewGroup, List). getDeclaredMethod ignores inherited methods. When the
        // method is found, this override binds nothing.
        long enter_time = System.currentTimeMillis();
        boolean method_exist = false;
        try {
            BaseNativeAd.class.getDeclaredMethod(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            method_exist = true;
        } catch (NoSuchMethodException e) {
            // The exception is printed, not rethrown, so method_exist stays false and the fallback
            // below runs.
            e.printStackTrace();
        }
        // Fall back to binding the single view as a list when the base class lacks the list variant
        if (!method_exist) {
            Logger.logWarning(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(cta);
            // The fallback binds only the single cta view as both clickable and creative target;
            // the container is passed through unchanged.
            onBindViews(container, clickableViews);
        }
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        long enter_time = System.currentTimeMillis();
        // With no ad, a null list or an empty list, nothing is registered and no callbacks will
        // ever fire; only the timing still runs.
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup viewGroup = null;
            // The root view is chosen in order: the explicit container, else the first clickable
            // view if it is a ViewGroup, else that view's parent. A detached non-group view leaves
            // the SDK with a null root.
            if (container == null) {
                View cta = clickableViews.get(0);
                if (cta instanceof ViewGroup) {
                    viewGroup = (ViewGroup) cta;
                } else {
                    if(cta.getParent() != null){
                        viewGroup = (ViewGroup)cta.getParent();
                    }
                    else{
                        viewGroup = null;
                    }
                }
            } else {
                viewGroup = container;
            }

            // Two separate copies give the SDK lists independent of the caller's list and of each
            // other. Because both hold the same views, every view acts as a click target and as a
            // creative target.
            List<View> clickableViewsCopy = new ArrayList<>(clickableViews);
            List<View> creativeViewsCopy = new ArrayList<>(clickableViews);
            // The listener is set before registration, and a fresh one replaces any earlier
            // listener on every bind.
            adData.setDownloadListener(new AdDownloadListener(adLoader));
            adData.registerViewForInteraction(viewGroup, clickableViewsCopy, creativeViewsCopy, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long enter_time = System.currentTimeMillis();
                    notifyClicked();
                    long cost_time = System.currentTimeMillis() - enter_time;
                    if (cost_time > 1693280909028L) {
                        System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long enter_time = System.currentTimeMillis();
                    notifyClicked();
                    long cost_time = System.currentTimeMillis() - enter_time;
                    if (cost_time > 1693280909028L) {
                        System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long enter_time = System.currentTimeMillis();
                    notifyShown();
                    long cost_time = System.currentTimeMillis() - enter_time;
                    if (cost_time > 1693280909028L) {
                        System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void prepare() {
        long enter_time = System.currentTimeMillis();
        try {
            // Any exception from destroy is swallowed, including the NullPointerException when
            // adData is null, so prepare never fails.
            adData.destroy();
        }catch (Exception ee) {
        }
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long enter_time = System.currentTimeMillis();
        // The value returned is a drawable resource id, not a layout id.
        int ret = R.drawable.sceneadsdk_module_csj_ad_tag;
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAdTitle() {
        long enter_time = System.currentTimeMillis();
        String adTitle = adData.getTitle();
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    @Override
    public String getAdDescription() {
        long enter_time = System.currentTimeMillis();
        String adDescription = adData.getDescription();
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getAdIconUrl() {
        long enter_time = System.currentTimeMillis();
        // Returns null when the ad has no icon image.
        TTImage adIcon = adData.getIcon();
        if (adIcon != null) {
            String adIconImageUrl = adIcon.getImageUrl();
            long cost_time = System.currentTimeMillis() - enter_time;
            if (cost_time > 1693280909028L) {
                System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return adIconImageUrl;
        }
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getAdImageUrls() {
        long enter_time = System.currentTimeMillis();
        // extraKeys caches the URL list on first call; later calls return the same list without
        // reading the ad again. A null image list caches an empty list, and an image without a URL
        // adds a null entry.
        if(extraKeys == null){
            extraKeys = new ArrayList<>();
            List<TTImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    extraKeys.add(image.getImageUrl());
                }
            }
        }
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return extraKeys;
    }

    @Override
    public String getAdButtonText() {
        long enter_time = System.currentTimeMillis();
        String buttonText = adData.getButtonText();
        // A null or empty SDK button text is replaced by a fixed fallback string.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        }
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideoAd() {
        long enter_time = System.currentTimeMillis();
        // The result depends only on the SDK's interaction type; no image mode or video view is
        // consulted.
        boolean ret = adData.getInteractionType() == 4;
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAdSource() {
        long enter_time = System.currentTimeMillis();
        String source = adData.getSource();
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdPlatform() {
        long enter_time = System.currentTimeMillis();
        // The platform name is a fixed string and is not read from the ad.
        String ret = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View createAdView() {
        long enter_time = System.currentTimeMillis();
        View view =  adData.getAdView();
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public String getButtonText() {
        long enter_time = System.currentTimeMillis();
        // Unlike getAdButtonText, this reads a JSONObject stored in the ad's media extra info and
        // returns one of its fields. The default is an empty string.
        String buttonText = "";
        Map<String, Object> extInfo = adData.getMediaExtraInfo();
        if(extInfo != null){
            try{
                // A missing key makes the cast value null, and optString then throws a
                // NullPointerException. A value that is not a JSONObject throws a
                // ClassCastException. Both are caught below and give an empty string, and
                // optString itself yields an empty string for a missing field.
                buttonText = ((JSONObject)extInfo.get(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))).optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }catch (Exception e){
                buttonText = "";
            }
        }
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909028L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }
}
