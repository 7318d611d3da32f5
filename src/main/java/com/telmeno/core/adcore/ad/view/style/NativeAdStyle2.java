/*
 * Binds ad style 2 to layout ssdk_native_ad_style_2 by answering the view lookups that
 * BaseFeedRender's abstract getters ask for. Each getter searches mAdContainer by resource ID and
 * returns the view it finds, or null, because findViewById returns null when no descendant has
 * that ID. This style has no banner ImageView. Instead, initBannerRender wraps the
 * advanced_view_container group in an AdvancedBannerRender. The title, description, button, icon,
 * tag, discount, close and shake views all come from the same container, and the button doubles as
 * the click target.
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

public class NativeAdStyle2 extends BaseFeedRender {
    public NativeAdStyle2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Looks up advanced_view_container. The ViewGroup cast throws ClassCastException if that ID
     * names a plain View, and the result is null if the ID is absent from mAdContainer.
     */
    @Override
    public ViewGroup getBannerContainer() {
{long currentTimeMillis=System.currentTimeMillis();        {
            ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return group;
        }

}    }

    /**
     * Calls getBannerContainer at the moment it runs, so the render is tied to whatever
     * advanced_view_container is in mAdContainer then. A null lookup is passed to the render as
     * is.
     */
    @Override
    protected void initBannerRender() {
{long currentTimeMillis=System.currentTimeMillis();        {
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

}    }

    /**
     * Unlike styles 20, 21 and 22, this style overrides the discount lookup, reading the
     * discount_tag TextView.
     */
    @Override
    protected TextView getAdDiscountTV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            TextView view = (TextView) mAdContainer.findViewById(R.id.discount_tag);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    /**
     * Returns the layout whose IDs the other getters search. Any ID they look up must exist in
     * ssdk_native_ad_style_2, or that getter yields null.
     */
    @Override
    public int getAdContainerLayout() {
{long currentTimeMillis=System.currentTimeMillis();        {
            int layout = R.layout.ssdk_native_ad_style_2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return layout;
        }

}    }

    /**
     * The title comes from the sceneadsdk_default_ad_title ID, which style 21 uses for its
     * description instead.
     */
    @Override
    public TextView getAdTitleTV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            TextView view = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    /**
     * Description text is read from the ad_subtitle view.
     */
    @Override
    public TextView getDesTV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            TextView view = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    /**
     * getClickView also goes through this method, so changing the ID here moves the click target
     * too.
     */
    @Override
    public TextView getBtnTV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            TextView view = (TextView) mAdContainer.findViewById(R.id.default_btn);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    /**
     * Always null, so this style offers no banner ImageView. The banner hook it does have is the
     * AdvancedBannerRender set up in initBannerRender.
     */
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

    /**
     * This lookup has no explicit cast: the generic findViewById infers ImageView from the return
     * type, so a non-ImageView under ad_icon still fails with ClassCastException.
     */
    @Override
    public ImageView getIconIV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            ImageView view = mAdContainer.findViewById(R.id.ad_icon);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    @Override
    public ImageView getAdTagIV() {
{long currentTimeMillis=System.currentTimeMillis();        {
            ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }

}    }

    /**
     * Yields null if close_btn is not in the layout.
     */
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
     * Delegates to getBtnTV, so only the button, not the whole card, is returned as the click
     * view. A null button means a null click view.
     */
    @Override
    public View getClickView() {
{long currentTimeMillis=System.currentTimeMillis();        {
            TextView btnTV = getBtnTV();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return btnTV;
        }

}    }

    /**
     * Returns fl_shake_group. Among styles 2, 20, 21 and 22, only this one overrides the shake
     * container lookup.
     */
    @Override
    public ViewGroup getShakeContainer() {
{long currentTimeMillis=System.currentTimeMillis();        {
            ViewGroup group = mAdContainer.findViewById(R.id.fl_shake_group);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908824L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return group;
        }

}    }
}
