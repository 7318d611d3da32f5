/*
 * Splash worker on top of TencentNativeAd. When params supply a banner container, it renders into
 * a SplashStyle built over that container instead of the parent's wrapper. It holds the latest
 * SplashStyle, so a new wrap destroys the previous one and destroy() releases it. The source type
 * it reports is SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker4 extends TencentNativeAd {

    /**
     * Holds the most recent SplashStyle created by wrapperRender. It is null before the first wrap
     * and after destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoaderListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerLoaderListener, adWorkerParams, sceneAdId);
    }

    /**
     * With no params or no banner container this returns super.wrapperRender(render). Otherwise
     * the given render is not used, and a new SplashStyle over the container is returned.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startInMillis = System.currentTimeMillis();
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            INativeAdRender iNativeAdRender = super.wrapperRender(render);
            long endInMillis = System.currentTimeMillis();
            if (endInMillis - startInMillis > 1693280909134L) {
                System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
            }
            return iNativeAdRender;
        }
        // 包装splashStyle
        SplashStyle splashStyle = new SplashStyle(application, bannerContainer);
        // Destroys the earlier style before storing the new one, so at most one SplashStyle is
        // held at a time.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909134L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return splashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startInMillis = System.currentTimeMillis();
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909134L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        long startInMillis = System.currentTimeMillis();
        // Destroys the parent first, then releases the style and sets the field to null, so a
        // second destroy() call skips it.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909134L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }
}
