package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platform names (the Umeng share SDK is not served). */
public enum SHARE_MEDIA {
    WEIXIN
}
