/*
 * Builds a fresh renderer for a native ad (INativeAdRender) or an interaction ad
 * (IInteractionAdRender) from an integer style code and a few facts about the ad. Each public
 * entry point has a four-argument form that passes showBanner as true to a five-argument form,
 * which makes the actual choice. Both five-argument forms first ask isBannerEmpty whether the ad
 * has neither image URLs nor a view of its own. If so, they return the no-banner renderer whatever
 * the style. Otherwise a switch on style picks the class, and an unlisted code falls to a default
 * renderer. Nothing is kept between calls, so each call returns a new object bound to the given
 * context and container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseNativeAd;

/**
 * Holds only static methods and no fields, so each result depends solely on the arguments passed
 * in.
 */
public class NativeAdLayFactory {

    /**
     * Convenience form that always passes showBanner as true, so the empty-banner check in the
     * five-argument overload is active whenever ad is non-null; a null ad skips that check and the
     * choice rests on style alone.
     */
    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup container, BaseNativeAd<?> ad) {
        long js = System.currentTimeMillis();
        INativeAdRender o = getNativeAdRender(style, context, container, ad, true);
        // Elapsed time of the delegated call; it is printed only when it exceeds the fixed
        // threshold, and the renderer is returned unchanged either way.
        long je = System.currentTimeMillis() -js;
        if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return o;
    }

    /**
     * Chooses a native renderer. The banner check runs before the switch, so it overrides every
     * style code. For example, style 34 with an ad whose image list is empty and whose
     * createAdView() returns null yields NativeAdStyleNoneBanner, not NativeAdStyle12. Passing
     * showBanner as false, or a null ad, turns that override off.
     */
    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup container, BaseNativeAd<?> ad, boolean showBanner) {
        // Start time for the elapsed-time checks repeated before each return below; those checks
        // never change which renderer comes back.
        long js = System.currentTimeMillis();
        // The order of the && operands matters: ad != null is tested before isBannerEmpty, which
        // dereferences ad with no null check of its own, so a null ad would otherwise throw.
        if(showBanner && ad != null && isBannerEmpty(ad)){
            NativeAdStyleNoneBanner o = new NativeAdStyleNoneBanner(context, container);
            long je = System.currentTimeMillis() -js;
            if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return o;
        }
        // Style codes are sparse and the class numbering does not follow them; codes with no case
        // here, for instance 2, 5, 12 or 50, reach the default branch.
        switch (style) {
            // Code 1 maps to NativeAdStyle2, not NativeAdStyle1, which is reached only through the
            // default branch.
            case 1: {
                NativeAdStyle2 o = new NativeAdStyle2(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 3: {
                NativeAdStyle3 o = new NativeAdStyle3(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 4: {
                // Style 4 depends on the ad's content. With more than one image URL it uses
                // NativeAdStyle4. Otherwise, including a null ad, a null list or a single image,
                // it falls back to the same NativeAdStyle3 as code 3. For example, two URLs give
                // NativeAdStyle4 and one URL gives NativeAdStyle3.
                if(ad != null &&  ad.getAdImageUrls() != null && ad.getAdImageUrls().size() > 1) {
                    NativeAdStyle4 multi = new NativeAdStyle4(context, container);
                    long je = System.currentTimeMillis() -js;
                    if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return multi;
                }
                NativeAdStyle3 o = new NativeAdStyle3(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 10: {
                NativeAdStyle5 o = new NativeAdStyle5(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 11: {
                NativeAdStyle6 o = new NativeAdStyle6(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 13: {
                NativeAdStyle7 o = new NativeAdStyle7(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 14: {
                NativeAdStyle8 o = new NativeAdStyle8(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            // Code 15 requests the same no-banner renderer that the empty-banner check returns, so
            // it is chosen even when the ad does have images.
            case 15: {
                NativeAdStyleNoneBanner o = new NativeAdStyleNoneBanner(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            // Codes 21 and 22 share NativeAdStyle10 and differ only in the integer passed to its
            // constructor: 3 for 21 and 2 for 22. Codes 23 and 24 below do the same with
            // NativeAdStyle11, with the values the other way round: 2 for 23 and 3 for 24.
            case 21: {
                NativeAdStyle10 o = new NativeAdStyle10(context, container, 3);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 22: {
                NativeAdStyle10 o = new NativeAdStyle10(context, container, 2);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 23: {
                NativeAdStyle11 o = new NativeAdStyle11(context, container, 2);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 24: {
                NativeAdStyle11 o = new NativeAdStyle11(context, container, 3);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 34: {
                NativeAdStyle12 o = new NativeAdStyle12(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 35: {
                NativeAdStyle13 o = new NativeAdStyle13(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 36: {
                NativeAdStyle14 o = new NativeAdStyle14(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 37: {
                NativeAdStyle15 o = new NativeAdStyle15(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 38: {
                NativeAdStyle16 o = new NativeAdStyle16(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 39: {
                NativeAdStyle17 o = new NativeAdStyle17(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 40: {
                NativeAdStyle18 o = new NativeAdStyle18(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 41: {
                NativeAdStyle19 o = new NativeAdStyle19(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 42: {
                NativeAdStyle20 o = new NativeAdStyle20(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 43: {
                NativeAdStyle21 o = new NativeAdStyle21(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 44: {
                NativeAdStyle22 o = new NativeAdStyle22(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 45: {
                NativeAdStyle23 o = new NativeAdStyle23(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 46: {
                NativeAdStyle24 o = new NativeAdStyle24(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 47: {
                NativeAdStyle25 o = new NativeAdStyle25(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 48: {
                NativeAdStyle26 o = new NativeAdStyle26(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 49: {
                NativeAdStyle27 o = new NativeAdStyle27(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            // Code 55 is the one case in this switch that returns NativeAdStyleLock2 rather than a
            // numbered NativeAdStyle class; codes 50 to 54 have no case and reach the default.
            case 55: {
                NativeAdStyleLock2 o = new NativeAdStyleLock2(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 56: {
                NativeAdStyle28 o = new NativeAdStyle28(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 57: {
                NativeAdStyle29 o = new NativeAdStyle29(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            // Fallback for any code not listed above, including zero and negative values,
            // producing NativeAdStyle1.
            default: {
                NativeAdStyle1 o = new NativeAdStyle1(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }

        }

    }

    /**
     * Interaction-ad counterpart of the four-argument native method, again forcing showBanner to
     * true before delegating.
     */
    public static IInteractionAdRender getInteractionRender(int style, Context context, ViewGroup container, BaseNativeAd<?> ad) {
        long js = System.currentTimeMillis();
        IInteractionAdRender o = getInteractionRender(style, context, container, ad, true);
        long je = System.currentTimeMillis() -js;
        if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return o;
    }

    /**
     * Same two-stage choice as the native overload: the empty-banner override first, then a switch
     * on style. The two switches use separate code sets. A native code such as 1 sent here reaches
     * the default InteractionStyle1, and an interaction code such as 6 sent to the native method
     * reaches NativeAdStyle1.
     */
    public static IInteractionAdRender getInteractionRender(int style, Context context, ViewGroup container, BaseNativeAd<?> ad, boolean showBanner) {
        long js = System.currentTimeMillis();
        // As in the native method, the null test guards isBannerEmpty; when both conditions hold,
        // InteractionStyleNoBanner is returned for every style.
        if(showBanner && ad != null && isBannerEmpty(ad)){
            InteractionStyleNoBanner o = new InteractionStyleNoBanner(context, container);
            long je = System.currentTimeMillis() -js;
            if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return o;
        }
        switch (style) {
            // Codes 6 to 9 map to InteractionStyle2 to InteractionStyle5, and codes 17 to 20 map
            // to InteractionStyle7 to InteractionStyle10; no case here produces InteractionStyle6.
            case 6: {
                InteractionStyle2 o = new InteractionStyle2(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 7: {
                InteractionStyle3 o = new InteractionStyle3(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 8: {
                InteractionStyle4 o = new InteractionStyle4(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 9: {
                InteractionStyle5 o = new InteractionStyle5(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            // Code 16 explicitly selects the same no-banner class that the override returns, so it
            // is used even when the ad has images or its own view.
            case 16: {
                InteractionStyleNoBanner o = new InteractionStyleNoBanner(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 17: {
                InteractionStyle7 o = new InteractionStyle7(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 18: {
                InteractionStyle8 o = new InteractionStyle8(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 19: {
                InteractionStyle9 o = new InteractionStyle9(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 20: {
                InteractionStyle10 o = new InteractionStyle10(context, container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 25: {
                InteractionStyle11 o = new InteractionStyle11(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 26: {
                InteractionStyle12 o = new InteractionStyle12(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            case 33: {
                InteractionStyle13 o = new InteractionStyle13(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
            // Code 50 is the highest code this switch recognises; unlisted codes such as 10 or 27
            // fall to the default below.
            case 50: {
                InteractionStyle14 o = new InteractionStyle14(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }

            // Fallback for any unlisted code, including zero and negative values, producing
            // InteractionStyle1.
            default: {
                InteractionStyle1 o = new InteractionStyle1(context,container);
                long je = System.currentTimeMillis() -js;
                if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return o;
            }
        }
    }


    /**
     * Treats an ad as having no banner only when both sources of visual content are absent: no
     * image URLs (a null or empty list) and createAdView() returning null. If either one exists
     * the result is false, so an ad with zero images but its own view still gets the renderer its
     * style code selects. Expects a non-null ad; both callers check for null first.
     */
    private static boolean isBannerEmpty(BaseNativeAd<?> ad){
        long js = System.currentTimeMillis();
        // The && short-circuits, so createAdView() is called only when there are no image URLs and
        // is never invoked here for an ad with at least one URL; getAdImageUrls() is read twice,
        // first for null and then for emptiness.
        boolean o = (ad.getAdImageUrls() == null || ad.getAdImageUrls().isEmpty()) && ad.createAdView() == null;
        long je = System.currentTimeMillis() -js;
        if(je>1693280908821L) System.out.println(je + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return o;
    }

}
