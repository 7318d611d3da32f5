/*
 * Builds the activation bean on demand from NatureChecker's flag and AdConfig's preferred channel.
 * While the flag is still null it returns null, which DeviceActivateState reads as not activated.
 */
package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.core.AdConfig;

import unnamed.NatureChecker;

/** Hands out the device's activation: none until the organic judgement has been made. */
public final class DeviceActivateProxy {
    private static final DeviceActivateProxy INSTANCE = new DeviceActivateProxy();

    private DeviceActivateProxy() {
    }

    public static DeviceActivateProxy get() {
        return INSTANCE;
    }

    public DeviceActivateBean getActivateBean() {
        if (NatureChecker.natureFlag == null) {
            return null;
        }
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.isNatureChannel = NatureChecker.natureFlag;
        bean.activityChannel = AdConfig.getPreferredChannel();
        return bean;
    }
}
