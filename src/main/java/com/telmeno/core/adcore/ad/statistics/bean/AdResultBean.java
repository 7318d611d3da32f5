package com.telmeno.core.adcore.ad.statistics.bean;

/** What an ad's show ended with: a message and any data the ad network gave. */
public class AdResultBean {
    private String resultMessage;
    private Object resultData;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }
}
