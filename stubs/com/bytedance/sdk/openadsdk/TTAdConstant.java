package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK's constants that the loaders use. */
public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** Scene of a video ad's show. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
