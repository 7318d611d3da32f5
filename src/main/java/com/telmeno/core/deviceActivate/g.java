package com.telmeno.core.deviceActivate;

/** The device's activation state (name kept as its caller writes it). */
public final class g {
    private static final g INSTANCE = new g();

    private g() {
    }

    public static g a() {
        return INSTANCE;
    }

    /** Whether the device is activated: the organic judgement is in ({@link DeviceActivateProxy}). */
    public boolean c() {
        return DeviceActivateProxy.get().getActivateBean() != null;
    }
}
