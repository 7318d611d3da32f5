/*
 * Builds the ad loader for one ad source and one position config item. It reads the source's type
 * string and the item's integer ad type. Only when the source type equals one fixed string does it
 * map ad types 2 through 15 to a worker class. Every worker gets the same six arguments, passed
 * through unchanged and in the same order. Any other source type, or an ad type outside that set,
 * gives a null loader, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adItem, IAdListener adListener, AdWorkerParams workerParams, String moduleName) {
        long startTime = System.currentTimeMillis();
        // The defaults let a null source or item fall through without a NullPointerException:
        // sourceType stays non-null for the equals call below, and adType -1 matches no case.
        String sourceType = "";
        if (source != null) {
            sourceType = source.getSourceType();
        }
        int adType = -1;
        if (adItem != null) {
            adType = adItem.getAdType();
        }
        // Stays null unless both the source-type check and one of the switch cases match.
        AdLoader loader = null;
        if (sourceType.equals(StringFog.decrypt(new byte[]{},new byte[]{}))) {
            // Each case value from 2 to 15 picks exactly one worker class. There is no default
            // branch, so an adType of 1, 16 or -1 (from a null item) leaves loader null.
            switch (adType) {
                case 2:
                    loader = new FullScreenVideoWorker(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 3:
                    loader = new SplashAdWorker2(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 4:
                    loader = new BaiduExpressAdWorker(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 5:
                    loader = new BaiduFeedAdWorker(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 6:
                    loader = new SplashAdWrapper(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 7:
                    loader = new BaiduFeedAdWorker3(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 8:
                    loader = new BaiduFeedAdWorker2(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 9:
                    loader = new BaiduFeedAdWorker4(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 10:
                    loader = new BaiduFeedAdWorker5(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 11:
                    loader = new RewardVideoWorker(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 12:
                    loader = new BaiduExpressInterstitialAd(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 13:
                    loader = new BaiduRewardVideoWorker(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 14:
                    loader = new BaiduBannerLoader(context, source, adItem, adListener, workerParams, moduleName);
                    break;
                case 15:
                    loader = new BaiduNativeFeedWorker(context, source, adItem, adListener, workerParams, moduleName);
                    break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        // May be null, as described above; nothing here throws for an unmatched type.
        return loader;
    }
}
