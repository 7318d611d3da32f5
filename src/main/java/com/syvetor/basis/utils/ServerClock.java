package com.syvetor.basis.utils;

/** The app's clock for stored times: the device clock (no server time offset is kept by the app). */
public final class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
