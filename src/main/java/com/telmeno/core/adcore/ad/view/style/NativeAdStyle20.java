/*
 * Binds ad style 20 to layout ssdk_native_ad_style_20, which exposes only an icon, a close button
 * and a banner group. The title, description, button, banner image and ad tag getters all return
 * null. Views are found in mAdContainer by resource ID, and the whole container is the click
 * target rather than a button. initBannerRender hands the news_single_img group to an
 * AdvancedBannerRender together with a pixel size read from ad_style_15_corner, an extra argument
 * that styles 2 and 21 do not pass.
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

public class NativeAdStyle20 extends BaseFeedRender{
    public NativeAdStyle20(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * getDimensionPixelSize converts the ad_style_15_corner dimension to whole pixels for the
     * current density. For example, a 6dp value on a density-3 screen becomes 18. It throws
     * Resources.NotFoundException if the resource is missing.
     */
    @Override
    protected void initBannerRender() {
{long currentTimeMillis=System.currentTimeMillis();        {
            setBannerRender(new AdvancedBannerRender(getBannerContainer(),getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

}    }

    /**
     * Every ID looked up below must belong to ssdk_native_ad_style_20.
     */
    @Override
    public int getAdContainerLayout() {
{long currentTimeMillis=System.currentTimeMillis();        {
            int layout = R.layout.ssdk_native_ad_style_20;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return layout;
        }

}    }

    /**
     * Null because this style exposes no title view. The description, button, banner image and ad
     * tag getters below return null the same way.
     */
    @Override
    public TextView getAdTitleTV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

}    }

    @Override
    public TextView getDesTV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

}    }

    /**
     * With no button returned here, getClickView uses the whole container rather than a button
     * view.
     */
    @Override
    public TextView getBtnTV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

}    }

    @Override
    public ImageView getBannerIV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

}    }

    @Override
    public ImageView getAdTagIV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

}    }

    @Override
    public View getCloseBtn() {
{long currentTimeMillis=System.currentTimeMillis();        {
            View view = mAdContainer.findViewById(R.id.close_btn);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    /**
     * Uses iv_ad_icon, a different ID from style 2's ad_icon, so the two layouts are not
     * interchangeable for this lookup.
     */
    @Override
    public ImageView getIconIV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            ImageView view = mAdContainer.findViewById(R.id.iv_ad_icon);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    /**
     * Returns mAdContainer itself, making the entire card the click target. This result depends on
     * no child ID lookup.
     */
    @Override
    public View getClickView() {
{long currentTimeMillis=System.currentTimeMillis();        {
            ViewGroup container = mAdContainer;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return container;
        }

}    }

    /**
     * news_single_img is cast to ViewGroup. initBannerRender reads the banner group through this
     * method, so a wrong ID here reaches the banner render as null.
     */
    @Override
    public ViewGroup getBannerContainer() {
{long currentTimeMillis=System.currentTimeMillis();        {
            ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return group;
        }

}    }
}
