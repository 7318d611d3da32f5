package com.telmeno.core.adcore.ad.loader.config;

/** The ad core's global config from the server: here its show-frequency part. */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1 = frequency limits on. */
        public int frequencySwitch;
    }
}
