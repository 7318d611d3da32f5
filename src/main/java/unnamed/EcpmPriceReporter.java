/*
 * Reports the eCPM of ad loaders whose position type is exactly 5. loadEcpm sends the loader's raw
 * eCPM through EcpmTracker for conversion to a BigDecimal, and notifyEcpm logs it and gives its
 * string form to the callback. Null loaders and all other position types are ignored, and release
 * does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 上报广告位类型为 5 的加载器的 ecpm
 */
public class EcpmPriceReporter implements EcpmReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    @Override
    public void loadEcpm(AdLoader adLoader, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        if (adLoader == null) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1693280908859L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adLoader.getPositionType() == 5) {
            // The position id is read here, before conversion, so the lambda carries the id as it
            // was when loadEcpm was called rather than reading the loader again.
            String positionId = adLoader.getPositionId();
            EcpmTracker.getInstance().toDecimal(adLoader.getEcpm(), decimal -> notifyEcpm(positionId, callback, decimal));
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback gets BigDecimal.toString, which may come out in exponent form for some scales.
     */
    private static void notifyEcpm(String positionId, EcpmCallback callback, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        callback.fillEcpm(ecpm.toString());
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release(EcpmCallback callback) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns 6 as this reporter's type.
        return 6;
    }

}
