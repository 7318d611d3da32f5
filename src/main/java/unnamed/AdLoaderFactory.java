/*
 * Picks an AdLoader for one ad position from the source type and the position's ad type. Only when
 * the source's type string equals the decoded constant does the ad type choose one of four worker
 * classes, each built from the same six arguments. Any other source type or ad type gives null. A
 * null source or config item is tolerated by falling back to an empty type string or -1, so
 * nothing is dereferenced.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener listener, AdWorkerParams adWorkerParams, String uuid) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null source becomes the empty string, so equals below is never called on null.
        String adSourceType = adSource!=null?adSource.getSourceType():"";
        // A null config item maps to -1, which no case matches, so the method returns null for it.
        int itemType = positionConfigItem!=null?positionConfigItem.getAdType():-1;
        // Only the Sigmob source type is handled here
        if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Example: ad type 3 builds the interstitial worker, while 0 or 5 leaves adLoader
            // null. Case 4 is last, so no break is needed after it.
            switch (itemType) {
                case 1:
                    adLoader = new SplashAdWorker(context, adSource, positionConfigItem,
                            listener, adWorkerParams, uuid);
                    break;
                case 2:
                    adLoader = new RewardVideoAdWorker(context, adSource, positionConfigItem,
                            listener, adWorkerParams, uuid);
                    break;
                case 3:
                    adLoader = new SigmobInterstitialAdWorker(context, adSource, positionConfigItem,
                            listener, adWorkerParams, uuid);
                    break;
                case 4:
                    adLoader = new WindFeedAdWorker(context, adSource, positionConfigItem,
                            listener, adWorkerParams, uuid);
            }
        }
        // The timing block prints only when elapsed milliseconds exceed the fixed threshold; it
        // never changes what is returned.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
