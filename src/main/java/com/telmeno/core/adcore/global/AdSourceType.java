package com.telmeno.core.adcore.global;

/** The kind of ad a loader brings; {@link #of} reads a position's type number (1 splash ... 5 reward video). */
public enum AdSourceType {
    SPLASH, INTERACTION, FEED, FULL_VIDEO, REWARD_VIDEO;

    /** The kind for a position type number of the config, FEED for an unknown one. */
    public static AdSourceType of(int positionType) {
        return positionType >= 1 && positionType <= values().length ? values()[positionType - 1] : FEED;
    }
}
