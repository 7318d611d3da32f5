/*
 * Adapts a Baidu NativeResponse to the BaseNativeAd contract. The getters read text, icon, image,
 * brand and logo data straight from the response held in the inherited adData, and createAdView
 * builds a video view only for responses that carry a video. onBindView turns a single click view
 * into a list and hands it to onBindViews, which picks a container, registers it with the SDK and
 * maps the SDK's click and exposure callbacks onto the base class's notifyClicked and notifyShown.
 * The image list and the video view are each built once and then reused on later calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseNativeAd<NativeResponse> {

    /**
     * Used only to construct the XNativeView in createAdView; the other methods that need a
     * Context take it from AdConfig instead.
     */
    private final Context context;
    /**
     * Stays null until the first createAdView call on a video response; after that the same view
     * is returned on every call, so setNativeItem and render run only once.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse nativeResponseAd, IAdListener adListener) {
        // The response goes to the base class, and every getter here reads it back through adData.
        super(nativeResponseAd, adListener);
        this.context = context;
    }

    @Override
    protected void onBindView(ViewGroup container, View clickView) {


        long startTime = System.currentTimeMillis();
        boolean found = false;
        // Looks up a BaseNativeAd method taking (ViewGroup, List); the single click view is bound
        // below only when this lookup throws.
        try {
            BaseNativeAd.class
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class,
                            List.class
                    );
            found = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!found) {
            Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the one click view in a new list so that both entry points share the
            // registration logic in onBindViews.
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(clickView);
            onBindViews(container, clickViews);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {

        long startTime = System.currentTimeMillis();
        // Nothing is registered when adData is null or clickViews is null or empty, and in that
        // case none of the callbacks below can ever fire.
        if (adData != null) {
            if (clickViews != null && clickViews.size() > 0) {
                ViewGroup targetGroup;
                View exposureView;
                // With no container, the target is the first click view itself if it is a
                // ViewGroup, otherwise its parent, otherwise null. For example, a Button inside a
                // FrameLayout yields the FrameLayout, and a detached Button yields null.
                if (container == null) {
                    View firstView = clickViews.get(0);
                    if (firstView instanceof ViewGroup) {
                        targetGroup = (ViewGroup) firstView;
                    } else {
                        if (firstView.getParent() != null) {
                            targetGroup = (ViewGroup) firstView.getParent();
                        } else {
                            targetGroup = null;
                        }
                    }
                    // exposureView is always the same view as targetGroup; it is kept separately
                    // because the anonymous listener captures it for recordImpression.
                    exposureView = targetGroup;
                } else {
                    targetGroup = container;
                    exposureView = container;
                }

                // The same list is passed for both view-list arguments, so every click view is
                // registered in both roles the SDK accepts.
                adData.registerViewForInteraction(targetGroup, clickViews, clickViews,
                        new NativeResponse.AdInteractionListener() {

                            @Override
                            public void onAdClick() {


                                long startTime = System.currentTimeMillis();
                                Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // Forwards the click to the base class, which is what reaches the
                                // IAdListener.
                                notifyClicked();

                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1693280909250L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onADExposed() {


                                long startTime = System.currentTimeMillis();
                                Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The impression is recorded against the view chosen above before
                                // the base class is told the ad was shown.
                                adData.recordImpression(exposureView);
                                notifyShown();

                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1693280909250L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onADExposureFailed(int arg0) {

                                long startTime = System.currentTimeMillis();
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1693280909250L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onADStatusChanged() {


                                long startTime = System.currentTimeMillis();
                                Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1693280909250L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onAdUnionClick() {


                                long startTime = System.currentTimeMillis();
                                Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1693280909250L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                        });

            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void prepare() {


        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getLayoutId() {


        long startTime = System.currentTimeMillis();
        // Returns the Baidu logo mipmap resource id, not a layout resource.
        int logoResId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoResId;
    }

    @Override
    public String getTitle() {


        long startTime = System.currentTimeMillis();
        // Returns the Baidu logo URL rather than the ad's headline, which getAdTitle supplies.
        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        String logoUrl = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public String getAdTitle() {


        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdDescription() {


        long startTime = System.currentTimeMillis();
        String description = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getAdIconUrl() {


        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getAdImageUrls() {


        long startTime = System.currentTimeMillis();
        // Built on the first call and cached in the inherited extraKeys list. A single image URL
        // wins; the multi-picture list is used only when that URL is empty. If both are empty, an
        // empty list is cached and is not rebuilt on later calls.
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
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getAdButtonText() {


        long startTime = System.currentTimeMillis();
        int textResId;
        // The button label depends on isVideoAd: action type 2 gives the download string, and any
        // other type gives the detail string.
        if (isVideoAd()) {
            textResId = R.string.baidu_ad_btn_ad_download;
        } else {
            textResId = R.string.baidu_ad_btn_ad_detail;
        }
        // Resolves the string through AdConfig's context, so AdConfig must already hold a context
        // when this is called.
        String buttonText = AdConfig.getContext().getResources().getString(textResId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideoAd() {


        long startTime = System.currentTimeMillis();
        // Decides from the SDK action type alone, not from whether a video URL is present; a video
        // response with a different action type returns false.
        boolean result = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdSource() {


        long startTime = System.currentTimeMillis();
        String brandName = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdPlatform() {


        long startTime = System.currentTimeMillis();
        // Returns the same constant identifier on every call.
        String platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platform;
    }


    @Override
    public View createAdView() {

        long startTime = System.currentTimeMillis();
        // A video view needs both a non-empty video URL and a duration above zero; for example, a
        // response with a URL but a duration of 0 falls through and gets null.
        if (!TextUtils.isEmpty(adData.getVideoUrl()) && adData.getDuration() > 0) {
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                // Progress styling and setNativeItem must all be applied before render, which runs
                // only on the first call.
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY); // set progress bar color
                nativeView.setProgressBackgroundColor(Color.BLACK); // set bg color
                nativeView.setProgressHeightInDp(1); // set progress height , the unit is dp
                nativeView.setNativeItem(adData);
                nativeView.render();
            }
            XNativeView view = nativeView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909250L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909250L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Non-video responses get no view, so callers must handle null.
        return null;
    }
}
