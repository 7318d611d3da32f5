/*
 * Reuses the BaiduExpressInterstitialAd implementation and its constructor arguments unchanged,
 * and changes only the reported ad source type, which becomes AdSourceType.SPLASH.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker2 extends BaiduExpressInterstitialAd {
    public SplashAdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, source, item, listener, params, positionId);
    }

    /**
     * Returns SPLASH in place of the superclass's value for every instance of this class.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280909257L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
