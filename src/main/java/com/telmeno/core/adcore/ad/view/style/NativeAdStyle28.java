/*
 * Supplies a feed ad layout's views to BaseFeedRender: an icon, title, description, button, tag,
 * image frame, close button and a marquee view. The constructor looks up the marquee once after
 * the super constructor returns. It sets the marquee to three lines and gives it two arrays of
 * three colors. setDisplayMarquee passes the flag to the base class and then shows the marquee
 * either way. initBannerRender installs no banner render, even though getBannerContainer still
 * returns the image frame. Only the button view is the click target.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle28 extends BaseFeedRender {

    /**
     * This field is looked up once in the constructor and kept for the object's life. It is null
     * when the layout has no adMarqueeView, and then the styling is skipped.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle28(Context context, ViewGroup parent) {
        super(context, parent);
        // This runs after super(context, parent), so it reads mAdContainer as the base constructor
        // left it. If mAdContainer were not yet filled there, the lookup would give null.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // The cast inside this block throws ClassCastException if the view with this id is not an
        // AdMarqueeView.
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setLineCount(3);
            // These two color arrays are passed together to setGradientColors, solid colors first
            // and stroke colors second. Each holds three entries, the same count as the line count
            // set above.
            int[] solidColors = new int[] {-12919553, -569857, -11927743};
            int[] strokeColors = new int[] {-42663, -786638, -11796484};
            ((AdMarqueeView) mAdMarqueeView).setGradientColors(solidColors, strokeColors);
        }
    }
    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class runs first, so show is the last call on the marquee's visibility.
        // Swapping the order would let the base class hide the marquee again after it was shown.
        super.setDisplayMarquee(displayMarquee);
        // the marquee view is always shown in this style
        ViewVisibilityUtils.show(mAdMarqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        // No setBannerRender call is made here, unlike the styles that wrap their banner
        // container, so this style leaves the banner render unset.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The getters rely on this layout carrying the ids tv_ad_icon, tv_ad_title, iv_tag,
        // tv_ad_btn, tv_ad_desc, fl_ad_img, close_btn and adMarqueeView.
        int layoutId = R.layout.ssdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the same id that getBtnTV returns, so only the button takes clicks and taps
        // elsewhere on the ad do not reach this view.
        View view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        // Returns null because the layout has no single banner image view.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The fl_ad_img frame is returned even though initBannerRender here does not use it.
        ViewGroup container = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }
    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Gives null when the layout lacks close_btn.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908826L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
