/*
 * Renders an interstitial ad that shows either one large image or a row of small images, built on
 * BaseInteractionRender. Each getter looks up a child view of mAdContainer by id from layout
 * ssdk_interction_style_1. getIconIV and getBannerIV return null, so this layout supplies neither
 * of those views. initBannerRender gives a nested BannerRender both the big-image container and
 * the small-image LinearLayout. At render time BannerRender counts the ad's image URLs: a null
 * list or one with at most one URL takes the big-image path, and two or more fill the small-image
 * row, capped at three.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRenderBase;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.DensityConverter;
import unnamed.ImageLoaderHelper;
import unnamed.ViewVisibilityUtils;

/**
 * 插屏广告 样式1：一大图, 多小图
 */

public class InteractionStyle1 extends BaseInteractionRender {

    /**
     * Upper bound on thumbnails in the small-image row; with five URLs only the first three are
     * looked at, and blank ones among those three are dropped rather than replaced by later URLs.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    public InteractionStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Binds the banner render to the big-image container and the little-image container, both
     * found in mAdContainer, so the layout must already be present there. The LinearLayout cast
     * matters because renderSmallImgLayout casts each added child's layout params to
     * LinearLayout.LayoutParams.
     */
    @Override
    protected void initBannerRender() {
        long tempstart = System.currentTimeMillis();
        setBannerRender(new BannerRender(getBannerContainer(), (LinearLayout) mAdContainer.findViewById(R.id.naive_interction_little_img_container)));
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public TextView getCountdownTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public View getCloseBtn() {
        long tempstart = System.currentTimeMillis();
        View resultView = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tempstart = System.currentTimeMillis();
        // The view with id naive_interction_bigimg_iv must be a ViewGroup in this layout, or this
        // cast throws ClassCastException.
        ViewGroup resultView = (ViewGroup) mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    /**
     * Always returns null, because this layout has no icon view to fill.
     */
    @Override
    public ImageView getIconIV() {
        long tempstart = System.currentTimeMillis();
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public ImageView getAdTagIV() {
        long tempstart = System.currentTimeMillis();
        ImageView resultView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public TextView getBtnTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public TextView getDesTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    /**
     * The clickable region is the view with id interction_title_img, which is a different view
     * from the button text view returned by getBtnTV.
     */
    @Override
    public View getClickView() {
        long tempstart = System.currentTimeMillis();
        View resultView = mAdContainer.findViewById(R.id.interction_title_img);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    /**
     * Always returns null; the large image is drawn by BannerRender into the container from
     * getBannerContainer instead of into a single ImageView.
     */
    @Override
    public ImageView getBannerIV() {
        long tempstart = System.currentTimeMillis();
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long tempstart = System.currentTimeMillis();
        // Layout resource reported for this style; every id looked up by the getters above is
        // expected to exist in it.
        int result = R.layout.ssdk_interction_style_1;
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908816L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }


    /**
     * Chooses between two image presentations for one ad and holds both target containers; the
     * thumbnail row is rebuilt on each render, so render can be called again for another ad.
     */
    private static class BannerRender extends BannerRenderBase {
        /**
         * Display options shared by every thumbnail load from this instance, fetched once when the
         * instance is created.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageLoaderHelper.getDisplayOptions();
        private ViewGroup simpleBannerContainer;
        private LinearLayout multBannerContainer;

        /**
         * container1 receives the single large image and container2 the thumbnail row; container2
         * may be null, in which case multi-image ads render nothing.
         */
        public BannerRender(ViewGroup container1, LinearLayout container2) {
            simpleBannerContainer = container1;
            multBannerContainer = container2;
        }

        @Override
        public void render(BaseNativeAd<?> adObject) {
            long tempstart = System.currentTimeMillis();
            boolean showSimpleImage = true;
            // A null ad leaves both containers untouched. Otherwise a null list or a list of size
            // 0 or 1 keeps showSimpleImage true; for example 1 URL goes to the big-image path and
            // 2 URLs to the small-image row.
            if(adObject != null) {
                List<String> images = adObject.getAdImageUrls();
                if (images != null && images.size() > 1)
                    showSimpleImage = false;
                if (showSimpleImage) {
                    renderBigImgLayout(adObject);
                } else {
                    renderSmallImgLayout(adObject);
                }
            }
            long tempend = System.currentTimeMillis();
            long templen = tempend - tempstart;
            if(templen> 1693280908816L){
                System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        /**
         * Hands the large image to a fresh AdvancedBannerRender using image style 1 on each call,
         * then makes the container visible; the small-image row is not hidden here, so it keeps
         * whatever visibility it already had.
         */
        private void renderBigImgLayout(BaseNativeAd<?> nativeAd) {
            long tempstart = System.currentTimeMillis();
            AdvancedBannerRender bannerRender = new AdvancedBannerRender(simpleBannerContainer);
            bannerRender.setImageStyle(1);
            bannerRender.render(nativeAd);
            ViewVisibilityUtils.show(simpleBannerContainer);
            long tempend = System.currentTimeMillis();
            long templen = tempend - tempstart;
            if(templen> 1693280908816L){
                System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        /**
         * Only reached when the ad has more than one image URL, so the list read below is non-null
         * and has at least two entries.
         */
        private void renderSmallImgLayout(BaseNativeAd<?> nativeAd) {
            long tempstart = System.currentTimeMillis();
            if (multBannerContainer == null){
                long tempend = System.currentTimeMillis();
                long templen = tempend - tempstart;
                if(templen> 1693280908816L){
                    System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return;
            }
            // Clears thumbnails from a previous render so repeated calls do not stack a second row
            // onto the first.
            multBannerContainer.removeAllViews();

            List<String> images = nativeAd.getAdImageUrls();

            // count is min(size, 3); for example 2 URLs give at most 2 views and 7 URLs give at
            // most 3.
            int count = Math.min(images.size(), MAX_SMALL_IMG_COUNT);
            for(int i = 0; i < count; i++) {
                String imageUrl = images.get(i);
                // A blank URL is skipped without taking the next one, so 3 URLs with one empty
                // yield 2 thumbnails.
                if (TextUtils.isEmpty(imageUrl))
                    continue;

                ImageView imageView = new ImageView(multBannerContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The background colour shows in the slot before the image has loaded and around
                // any area the cropped image does not cover.
                imageView.setBackgroundColor(multBannerContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                // addView must come before reading layout params: the parent assigns default
                // LinearLayout.LayoutParams when the child is added, and reading them earlier
                // would give null.
                multBannerContainer.addView(imageView);
                LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                imgParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Each thumbnail is 104dp wide with 2.5dp left and 2dp right margins, so three
                // take 3 × 108.5 = 325.5dp of row width, while height fills the row.
                imgParams.width = DensityConverter.dpToPx(104f);
                imgParams.setMargins(DensityConverter.dpToPx(2.5f), 0, DensityConverter.dpToPx(2f), 0);
                imageView.setLayoutParams(imgParams);
                // Universal Image Loader loads the URL asynchronously into the view just added,
                // using the shared display options.
                ImageLoader.getInstance().displayImage(imageUrl, imageView, mImageLoaderOpt);
            }

            // The row is shown even if every URL was blank, in which case it is visible but holds
            // no thumbnails.
            ViewVisibilityUtils.show(multBannerContainer);
            long tempend = System.currentTimeMillis();
            long templen = tempend - tempstart;
            if(templen> 1693280908816L){
                System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }
}
