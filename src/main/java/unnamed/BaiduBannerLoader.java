/*
 * Banner loader for the Baidu source that requests no ad itself: loadAd records a failed load and
 * calls loadNext, so loading moves on at once. attachBannerView puts adView into the banner
 * container from params while keeping the container hidden, and doShow later only makes that same
 * container visible, so attaching has to come before showing. Caching is refused, and destroy
 * defers to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader{
    private AdView adView;
    private final AtomicBoolean cacheFlag = new AtomicBoolean(false);

    public BaiduBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, appId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The failure is recorded with code -100 before loadNext runs, so the stat for this source
        // is written before the next source starts loading.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachBannerView(){
        long startTime = System.currentTimeMillis();
        // The container is hidden before the view is added so the banner stays invisible until
        // doShow; the view is sized to match the container in both directions.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only visibility changes here; unless attachBannerView ran first, no banner from this
        // loader is in the container that becomes visible.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
