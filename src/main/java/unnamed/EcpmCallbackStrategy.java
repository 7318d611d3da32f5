/*
 * Reports the eCPM of ad loaders whose position type is 6 or 4. loadEcpm asks EcpmTracker to turn
 * the loader's raw eCPM into a BigDecimal, and notifyEcpm logs it and passes its string form to
 * the callback. A null loader or any other position type produces no callback, and release does
 * nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 上报广告位类型为 6 或 4 的加载器的 ecpm
 */
public class EcpmCallbackStrategy implements EcpmReporter {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void loadEcpm(AdLoader adLoader, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        if(adLoader == null) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1693280908860L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6
            || positionType == 4) {
            // notifyEcpm runs whenever toDecimal invokes the lambda, which captures the loader
            // itself, so the position id is read at that moment.
            EcpmTracker.getInstance().toDecimal(adLoader.getEcpm(), decimal -> notifyEcpm(adLoader, callback, decimal));
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes BigDecimal.toString to the callback, which can use exponent form, e.g. "1E+3" for a
     * value with a negative scale.
     */
    private static void notifyEcpm(AdLoader adLoader, EcpmCallback callback, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();
        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        callback.fillEcpm(ecpm.toString());
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is held between calls, so there is nothing to free.
     */
    @Override
    public void release(EcpmCallback callback) {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns 7 as this reporter's type.
        return 7;
    }

}
