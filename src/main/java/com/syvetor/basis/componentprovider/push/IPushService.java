package com.syvetor.basis.componentprovider.push;

/** The push module's service: the id the push channel gave this device, or null without one. */
public interface IPushService {
    String getPushId();
}
