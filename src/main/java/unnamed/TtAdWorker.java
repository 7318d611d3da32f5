/*
 * Ad worker built on AdWorker2 that obtains a bidding token from the TTAdSdk ad manager for a slot
 * built by createAdSlot. Its load step never requests an ad: it reports a load failure and then
 * moves on with loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TtAdWorker extends AdWorker2 {
    public TtAdWorker(Context context,
                      AdSource adSource,
                      PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams requestParam, String innerPosId) {
        super(context, adSource, positionConfigItem, adListener, requestParam, innerPosId);
    }

    @Override
    protected String getBidToken() {
        long startMillis = System.currentTimeMillis();
        // The slot comes from the inherited createAdSlot; the call is made on the calling thread,
        // and the resulting token is returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startMillis = System.currentTimeMillis();
        // The failure message is computed fresh on each call and passed to loadFailStat.
        String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Failure is recorded before loadNext, so the statistic is in place before the next source
        // begins loading.
        loadFailStat(errMsg);
        loadNext();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
