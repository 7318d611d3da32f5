package com.qq.e.ads.nativ;

/** Stand-in for the GDT SDK's express ad size in dp (see com.qq.e.comm.AdService). */
public class ADSize {
    public static final int AUTO_HEIGHT = -2;
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
