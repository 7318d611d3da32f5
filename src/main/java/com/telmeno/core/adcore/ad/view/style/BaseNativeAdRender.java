/*
 * Builds one native ad card from a layout named by the subclass and fills it from a BaseNativeAd.
 * The constructor inflates the container, then sets up a banner renderer from the subclass's
 * banner image view. setNativeDate reads text, tag, icon and banner data through getters that
 * subclasses override, and a null getter result skips that part. It then tags the chosen ad view
 * and hands it, with the click views, back to the ad for binding and exposure. setExtraInfos,
 * setShakeEnable and setAdStyle change what setNativeDate does, so they must run before it.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderHelper;
import unnamed.Logger;
import unnamed.ViewVisibilityUtils;

public abstract class BaseNativeAdRender implements INativeAdRender {

    private Context mContext;

    protected ViewGroup mAdContainer;

    protected final static boolean SHOW_AD_MARQUEE_VIEW = false;
    protected final static boolean SHOW_BUTTON = true;

    /**
     * Only read in setNativeDate; with it false, no shake layer is ever added.
     */
    private boolean enableShakeView;// 是否启用摇一摇交互
    /**
     * Only the value 51 is checked, to pick manual shake-layer injection.
     */
    private int adStyle;
    protected boolean wrapHeight;

    protected BannerRender mBannerRender;
    /**
     * 附加的文本相关信息，如果App Name，Developer Name等等
     */
    private String appName;
    private String developerName;

    boolean needDisplayMarquee;

    boolean mEnableDownloadGuide;

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        // The application context is kept to avoid holding an Activity, but inflation below still
        // uses the given context so its theme applies.
        this.mContext = context.getApplicationContext();
        // The container must exist before initBannerRender, because subclass view getters search
        // inside it; attachToRoot is false, so the caller adds it to a parent.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        initBannerRender();
    }

    /**
     * Runs from the base constructor, so overrides run before subclass constructors and field
     * initialisers.
     */
    protected void initBannerRender() {
        ImageView container = getBannerIV();
        if (container != null) {
            setBannerRender(new ImageBannerRender(container));
        }
    }

    public void setShakeEnable(boolean enable) {
        this.enableShakeView = enable;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // Unchecked cast: the caller picks T, and a wrong type fails with ClassCastException at
        // the call site.
        return (T) mAdContainer;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    public ViewGroup getShakeContainer() {
        return null;
    }

    protected void setBannerRender(BannerRender bannerRender) {
        this.mBannerRender = bannerRender;
    }

    /**
     * A null or empty map keeps the earlier appName and developerName.
     */
    public void setExtraInfos(Map<String, String> extraInfos) {
        if (extraInfos != null && extraInfos.size() > 0) {
            appName = extraInfos.get(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            developerName = extraInfos.get(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            Logger.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + appName + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + developerName);
        }
    }

    /** render and set click action
     * */
    @Override
    public void setNativeDate(BaseNativeAd<?> nativeAd) {
        Logger.logInfo(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        if (nativeAd == null) return;
        TextView titleTV = getAdTitleTV();
        if (titleTV != null) {
            titleTV.setText(getTitle(nativeAd));
        }
        TextView discountTV = getAdDiscountTV();
        if (discountTV != null) {
            String desc = nativeAd.getButtonText();
            if (TextUtils.isEmpty(desc)) {
                discountTV.setVisibility(View.GONE);
            } else {
                discountTV.setVisibility(View.VISIBLE);
                discountTV.setText(desc);
            }
        }
        // Tag precedence: a non-zero layout id is shown as a drawable resource, else a non-empty
        // getTitle() is loaded as an image URL, else the tag is hidden.
        if (nativeAd.getLayoutId() != 0) {
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                adTagIV.setImageResource(nativeAd.getLayoutId());
            }
            ViewVisibilityUtils.show(adTagIV);
        } else if (!TextUtils.isEmpty(nativeAd.getTitle())){
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                ImageLoader.getInstance().displayImage(nativeAd.getTitle(), adTagIV, ImageLoaderHelper.getDisplayOptions());
            }
            ViewVisibilityUtils.show(adTagIV);
        } else {
            ViewVisibilityUtils.hide(getAdTagIV());
        }

        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            btnTV.setText(nativeAd.getAdButtonText());
        }

        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(getDesc(nativeAd));
        }


        if (mBannerRender != null){
            mBannerRender.render(nativeAd);
        }
        // The shake layer is inflated straight into the subclass's shake container; with no such
        // container, only style 51 gets it added by hand.
        if (enableShakeView) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeContainer, true);
            } else if (adStyle == 51) {
                // custom-rendered style: the shake layer is added by hand
                addShakeViewWhenCustomRender();
            }
        }
        ImageView iconIV = getIconIV();
        if(iconIV != null) {
            String iconUrl = nativeAd.getAdIconUrl();
            // With no icon URL, the first ad image stands in, so an ad with only images still
            // shows an icon.
            if(TextUtils.isEmpty(iconUrl)){
                List<String> list = nativeAd.getAdImageUrls();
                if(list != null && list.size() > 0) {
                    iconUrl = list.get(0);
                }
            }
            // Only null hides the icon: an empty icon URL with no image list stays empty and still
            // takes the display branch.
            if(iconUrl != null) {
                iconIV.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl, iconIV, ImageLoaderHelper.getDisplayOptions());
            } else{
                iconIV.setVisibility(View.INVISIBLE);
            }
        }
        ViewGroup adView = getBannerContainer();
        if (adView == null) {
            // styles without a banner (4, 24) bind the whole card
            adView = mAdContainer;
        }
        // Both tags let later code that holds only the view find its layout and this renderer.
        adView.setTag(R.id.tag_layout_id, getAdContainerLayout());
        adView.setTag(R.id.tag_native_render, this);

        List<View> clickViews = getClickViews();
        ViewGroup parent = getAdContainer();
        // Order: the render is set and the view bound before exposure views are attached.
        nativeAd.setAdRender(this);
        nativeAd.bindAdView(adView, parent);
        nativeAd.attachExposureViews(adView, clickViews);
    }

    private String getTitle(BaseNativeAd<?> nativeAd) {
        String title = nativeAd.getAdTitle();
        if (TextUtils.isEmpty(title)) {
            title = getExtraInfoText();
        }
        return title;
    }

    private String getDesc(BaseNativeAd<?> nativeAd) {
        String desc = nativeAd.getAdDescription();
        if (TextUtils.isEmpty(desc)) {
            desc = getExtraInfoText();
        }
        return desc;
    }

    /**
     * Prefers appName and falls back to developerName, which may be null, so the initial empty
     * string is always replaced.
     */
    private String getExtraInfoText() {
        String text = "";
        if (!TextUtils.isEmpty(appName)) {
            text = appName;
        } else {
            text = developerName;
        }
        return text;
    }

    /**
     * Null views are skipped, and the same view can appear twice; for DemoNativeAdStyle this gives
     * button, banner container, title, button.
     */
    protected List<View> getClickViews() {
        List<View> clickViews = new ArrayList<>();
        checkAndSetView(clickViews, getBtnTV());
        checkAndSetView(clickViews, getBannerContainer());
        checkAndSetView(clickViews, getIconIV());
        checkAndSetView(clickViews, getAdTitleTV());
        checkAndSetView(clickViews, getDesTV());
        checkAndSetView(clickViews, getClickView());
        return clickViews;
    }

    protected void checkAndSetView(List<View> viewList, View view) {
        if(view != null) viewList.add(view);
    }

    protected TextView getAdDiscountTV() {
        return null;
    }

    public BannerRender getBannerRender() {
        return mBannerRender;
    }



    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        this.mEnableDownloadGuide = enableDownloadGuide;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.needDisplayMarquee = displayMarquee;
    }

    /**
     * 自渲染类型的广告，不会自动添加shake View。该方法手动注入shakeView
     */
    private void addShakeViewWhenCustomRender() {
        Logger.logDebug(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        final ViewGroup bannerContainer = getBannerContainer();
        // Waits for a layout pass so the banner has a measured size and position to copy.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the layer is added only once, not on every later
                // layout.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup parent = (ViewGroup) bannerContainer.getParent();
                View shakeView = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, parent, false);
                // The layer sits over the banner in the banner's own parent, sized and placed to
                // match it; this needs a non-null banner container that has a ViewGroup parent.
                parent.addView(shakeView, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                shakeView.setX(bannerContainer.getX());
                shakeView.setY(bannerContainer.getY());
            }
        });
    }

}
