/*
 * Builds a splash ad unit on top of the feed ad loader, reporting its source type as splash. When
 * the worker params supply a banner container, rendering is wrapped in a splash style bound to
 * that container instead of the parent's default render. Only one splash style is kept; a newer
 * one destroys the previous, and destroy releases the last after the parent's cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 头条穿山甲开屏广告单元
 */
public class SplashAdWorker3 extends TtFeedAdLoader {
    private SplashStyle splashStyle;
    public SplashAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(ctx, adSource, adConfig, adListener, params, adSourceId);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        ViewGroup bannerContainer = (params == null) ? null : params.getBannerContainer();
        if(bannerContainer == null){  //没有指定容器的情况下，使用默认render
            return super.wrapperRender(render);
        }
        // The incoming render is not used on this path; the style is built from the application
        // and container alone.
        SplashStyle splashrender = new SplashStyle(application,bannerContainer);
        if(splashStyle != null){
            splashStyle.destroy();
        }
        splashStyle  = splashrender;
        return splashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        if(splashStyle != null){
            splashStyle.destroy();
            splashStyle = null;
        }
    }
}
