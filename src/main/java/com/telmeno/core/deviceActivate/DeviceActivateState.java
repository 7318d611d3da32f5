package com.telmeno.core.deviceActivate;

/** The device's activation state. */
public final class DeviceActivateState {
    private static final DeviceActivateState INSTANCE = new DeviceActivateState();

    private DeviceActivateState() {
    }

    public static DeviceActivateState getInstance() {
        return INSTANCE;
    }

    /** Whether the device is activated: the organic judgement is in ({@link DeviceActivateProxy}). */
    public boolean isActivated() {
        return DeviceActivateProxy.get().getActivateBean() != null;
    }
}
