/*
 * Picks and builds the ad loader for one ad source and one position config item. When the source's
 * type string equals one fixed key, the item's numeric ad type selects one of nine loader classes,
 * and each gets the same six constructor arguments. Any other source type, an ad type with no
 * case, or a null source or item returns null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告factory，根据广告源对象创建对应的实现类对象
 */
public class AdLoaderFactory6 {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adsItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        AdLoader result = null;
        // A null source becomes an empty type string, so the equals call below runs on a non-null
        // value instead of throwing.
        String sourceType = source != null ? source.getSourceType() : "";

        // A null item gives -1, which matches no case below and leaves the result null.
        int adType = adsItem != null ? adsItem.getAdType() : -1;
        if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
            // Codes 6 and 8 and anything above 11 have no case. For example, adType 9 builds a
            // KsInterstitialAdLoader, while adType 8 falls to default and returns null.
            switch (adType) {
                case 1:
                    result = new KsRewardVideoAdapter(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 2:
                    result = new KsFullScreenAdWorker(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 3:
                    result = new KsNativeAdAdapter(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 4:
                    result = new KsFeedAdapter(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 5:
                    result = new KsDrawAdWorker(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 7:
                    result = new SplashAdAdapter(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 9:
                    result = new KsInterstitialAdLoader(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 10:
                    result = new KsRewardVideoAd2(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                case 11:
                    result = new InteractionAdLoader(context, source, adsItem, adListener, adWorkerParams, positionId);
                    break;
                default:
                    break;
            }
        }

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909223L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        // Null whenever the source type did not match or the ad type had no case.
        return result;
    }
}
