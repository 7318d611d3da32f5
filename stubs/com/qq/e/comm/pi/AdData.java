package com.qq.e.comm.pi;

/** Stand-in for the GDT SDK's data of a loaded express ad (see com.qq.e.comm.AdService). */
public interface AdData {
    int getECPM();

    String getECPMLevel();
}
