/*
 * Holds thirteen public log switches, plus one static set that readers get through getCurrent. A
 * new instance changes nothing until apply makes it the current set. Because the fields are
 * public, a caller can change them on that instance before or after applying it.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** The SDK's log switches; {@link #apply()} makes this set the one in force. */
public class DefaultLaunchConfig {
    /**
     * Starts as a default instance with every switch false. Only this default or an applied
     * instance is ever assigned here, so getCurrent never returns null.
     */
    private static DefaultLaunchConfig current = new DefaultLaunchConfig();
    /** Which of the SDK's log kinds (LogConfigE) the app turns on; none by default. */
    public boolean userTagLog, adStatUploadLog, adStatistLog, recordAdShowCountLog, adLoadLog, highEcpmLog, netRequestLog,
            innerSensorsDataLog, windControlLog, behaviorLog, adSourceLog, pushLog, adLoaderInterceptLog;

    public static DefaultLaunchConfig getCurrent() {
        return current;
    }

    public void apply() {
        // Stores a reference to this instance, not a copy, so later changes to its fields show
        // through getCurrent.
        current = this;
    }

    public boolean isUserTagLog() {
        return userTagLog;
    }

    public boolean isAdStatUploadLog() {
        return adStatUploadLog;
    }

    public boolean isAdStatistLog() {
        return adStatistLog;
    }

    public boolean isRecordAdShowCountLog() {
        return recordAdShowCountLog;
    }

    public boolean isAdLoadLog() {
        return adLoadLog;
    }

    public boolean isHighEcpmLog() {
        return highEcpmLog;
    }

    public boolean isNetRequestLog() {
        return netRequestLog;
    }

    public boolean isInnerSensorsDataLog() {
        return innerSensorsDataLog;
    }

    public boolean isWindControlLog() {
        return windControlLog;
    }

    public boolean isBehaviorLog() {
        return behaviorLog;
    }

    public boolean isAdSourceLog() {
        return adSourceLog;
    }

    public boolean isPushLog() {
        return pushLog;
    }

    public boolean isAdLoaderInterceptLog() {
        return adLoaderInterceptLog;
    }
}
