/*
 * Wraps one GlobalConfigBean given at construction and answers whether ad frequency control is
 * switched on in it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long start = System.currentTimeMillis();
        GlobalConfigBean result = config;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when the config, its adFrequencyConfig and a frequencySwitch of exactly 1 are all
     * present. A null config, a missing frequency section, or a switch of 0 or 2 all give false.
     */
    public boolean isFrequencyEnabled() {
        long start = System.currentTimeMillis();
        boolean result = getConfig() != null
                && getConfig().adFrequencyConfig != null
                && getConfig().adFrequencyConfig.frequencySwitch == 1;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
