/*
 * Maps the style 7 layout onto the BaseFeedRender view slots using the same ids as style 5, so the
 * two classes differ only in the layout resource they name. The getters search the inherited
 * mAdContainer by id on every call. Title and description come from tv_ad_icon_name and
 * tv_ad_title, and both the button and the click target come from tv_ad_btn. Banner media is
 * routed through an AdvancedBannerRender built in initBannerRender around the fl_ad_img group, and
 * getBannerIV stays null. A separate fl_shake_group area is exposed through getShakeContainer.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle7 extends BaseFeedRender {
    /**
     * Forwards the context and container to BaseFeedRender. The lookups below use the inherited
     * mAdContainer.
     */
    public NativeAdStyle7(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }

    @Override
    protected void initBannerRender() {
        long curr=System.currentTimeMillis();
        // Builds the banner render from the result of getBannerContainer. A missing fl_ad_img
        // hands the render null instead of failing here.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long curr=System.currentTimeMillis();
        // Selecting a different layout here is the only thing that separates this class from style
        // 5. The ids below must therefore exist in this layout as well.
        int layout = R.layout.ssdk_native_ad_style_7;
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getIconIV() {
        long curr=System.currentTimeMillis();
        android.widget.ImageView imageView = mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long curr=System.currentTimeMillis();
        // The title slot takes tv_ad_icon_name, and getDesTV takes tv_ad_title. Keep this pairing
        // in step with style 5, which shares the ids.
        android.widget.TextView textView = mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long curr=System.currentTimeMillis();
        android.widget.ImageView imageView = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long curr=System.currentTimeMillis();
        android.widget.TextView textView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long curr=System.currentTimeMillis();
        android.widget.TextView textView = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long curr=System.currentTimeMillis();
        // Looks up tv_ad_btn directly rather than calling getBtnTV. The button and the click
        // target stay one view only while both methods use the same id.
        View findViewById = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ImageView getBannerIV() {
        long curr=System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because banner media goes through the AdvancedBannerRender, not through an
        // ImageView.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long curr=System.currentTimeMillis();
        // ClassCastException results if fl_ad_img is present but is not a ViewGroup. Null results
        // if it is absent.
        android.view.ViewGroup viewGroup = (android.view.ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long curr=System.currentTimeMillis();
        // The close button can be any View, so no cast is involved.
        android.view.View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }
    //摇一摇
    @Override
    public ViewGroup getShakeContainer() {
        long curr=System.currentTimeMillis();
        // Gives the shake area its own group, separate from the banner container. The same cast
        // rule applies: a non-ViewGroup throws and a missing id returns null.
        android.view.ViewGroup viewGroup = (android.view.ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - curr;
        if (elapsed > 1693280908828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }
}
