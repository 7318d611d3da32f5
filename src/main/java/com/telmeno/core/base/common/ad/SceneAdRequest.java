package com.telmeno.core.base.common.ad;

/** A request for the ad of a position: its ad (position) id, and the scene and source it is shown for. */
public class SceneAdRequest {
    private final String adId;
    private String sceneTag;
    private String sourceTag;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getSceneTag() {
        return sceneTag;
    }

    public void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
