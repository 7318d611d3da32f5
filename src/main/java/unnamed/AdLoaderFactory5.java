/*
 * Builds the ad loader for one ad source and ad position. The source type is compared with a
 * single decoded string, and only on a match does the position's ad type pick which worker class
 * is constructed. Every worker receives the same six arguments unchanged. The result is null when
 * the source does not match or the ad type has no case, so callers must check it before use.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {

    /**
     * 创建不同的adloader
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String telmenoPosId) {
        final long start = System.currentTimeMillis();

        // A null adSource is replaced by an empty string so that the equals call below cannot
        // throw on it.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null position item yields -1. No case matches -1, so that path ends in the default
        // branch with a null loader.
        int positionType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Only sources of this one type get a loader. Any other source type skips the switch
        // entirely and leaves adLoader null, whatever the ad type is.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each ad type code maps to exactly one worker class, and several codes share a kind.
            // For example, 3 builds SplashAdWorker5 while 22 builds SplashAdWorker4, 10 and 23
            // build two different reward video workers, and 9 and 12 build two different
            // interstitial workers.
            switch (positionType) {
                case 3:
                    adLoader = new SplashAdWorker5(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 22:
                    adLoader = new SplashAdWorker4(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 23:
                    adLoader = new RewardVideoAdWorker4(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 6:
                    adLoader = new GdtBannerAd(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 7:
                    adLoader = new TencentNativeAd(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 8:
                    adLoader = new GdtNativeExpressAdWorker(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 9:
                    adLoader = new GdtInterstitialWorker(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 10:
                    adLoader = new RewardVideoAdWorker5(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 11:
                    adLoader = new NativeUnifiedAdWorker(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 12:
                    adLoader = new GdtInterstitialAdWorker(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                case 13:
                    adLoader = new FullScreenVideoAdWorker3(context, adSource, positionConfigItem, listener, params, telmenoPosId);
                    break;
                // Any code not listed above, including the -1 used for a missing position item,
                // gives a null loader.
                default:
                    adLoader = null;
                    break;
            }
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1693280909141L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return adLoader;
    }

}
