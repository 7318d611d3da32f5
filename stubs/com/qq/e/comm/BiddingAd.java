package com.qq.e.comm;

import java.util.Map;

/** Stand-in part shared by the GDT SDK's ads (see AdService): the price and bid notices of the ad filled. */
public abstract class BiddingAd {
    protected AdService.Ad ad;

    public int getECPM() {
        return ad == null ? -1 : ad.ecpm;
    }

    public String getECPMLevel() {
        return ad == null ? null : ad.ecpmLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad == null ? null : ad.extra;
    }

    public void sendWinNotification(int price) {
        if (ad != null) {
            ad.win(price);
        }
    }

    public void sendLossNotification(int price, int reason, String winner) {
        if (ad != null) {
            ad.loss(price, reason, winner);
        }
    }
}
