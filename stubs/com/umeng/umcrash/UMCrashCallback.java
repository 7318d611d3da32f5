package com.umeng.umcrash;

/** Stand-in for Umeng crash's callback type. */
public interface UMCrashCallback {
    String onCallback();
}
