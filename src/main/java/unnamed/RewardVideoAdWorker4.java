/*
 * Reward-video worker that keeps all loading and showing from RewardVideoAdWorker5 and only sets
 * the reported source type to REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker4 extends RewardVideoAdWorker5 {

    public RewardVideoAdWorker4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoaderListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerLoaderListener, adWorkerParams, sceneAdId);
    }

    /**
     * Returns REWARD_VIDEO on every call. The timing check around it never changes the result.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startInMillis = System.currentTimeMillis();
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909134L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return AdSourceType.REWARD_VIDEO;
    }


}
