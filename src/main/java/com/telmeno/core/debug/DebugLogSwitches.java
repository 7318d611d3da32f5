/*
 * Keeps the set of enabled log categories (LogConfigE values) as a set of names in SPUtils
 * preferences, and provides a debug-tools screen of switches for sixteen fixed categories.
 * loadEnabledLogs turns the stored names into LogConfigE values, and stores USER_TAG, AD_LOAD and
 * AD_SOURCE first when no set has been saved yet. Each switch takes its starting state from
 * LogManager's tag filter. Changing a switch rewrites the stored set and then passes a fresh
 * loadEnabledLogs result to LogManager.setEnabledLogs, so the saved set and the live filter change
 * together.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManager;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no instance state; the constructor ignores its Activity argument.
 */
public class DebugLogSwitches {

    /**
     * These name the preference file and the key under which enabled category names are stored as
     * a string set.
     */
    private static final String spFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String enabledTagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DebugLogSwitches(Activity activity)
    {
    }

    /**
     * Reads the enabled log tags from preferences, storing a default set on first use.
     */
    public static LogConfigE[] loadEnabledLogs() {
        long startTime = System.currentTimeMillis();
        SPUtils spUtils = SPUtils.getInstance(spFileName);
        // The null default tells "never stored" apart from a stored empty set. If every category
        // was switched off and an empty set was saved, that set stays empty and is not seeded
        // again.
        Set<String> enabledTags = spUtils.getStringSet(enabledTagsKey, null);
        if (enabledTags == null) {
            enabledTags = new HashSet<>();
            enabledTags.add(LogConfigE.USER_TAG.name());
            enabledTags.add(LogConfigE.AD_LOAD.name());
            enabledTags.add(LogConfigE.AD_SOURCE.name());
            // Saves the default set before returning, so later calls and onChangeValue find a
            // stored set. The true argument makes SPUtils commit instead of apply.
            SPUtils.getInstance(spFileName).put(enabledTagsKey, enabledTags, true);
        }
        List<LogConfigE> enabledLog = new ArrayList<>();
        // The stored set is a HashSet, so the order of the returned array does not follow the
        // order in which names were added.
        for (String tag : enabledTags) {
            LogConfigE log = null;
            try {
                // A stored name that matches no LogConfigE constant makes valueOf throw and is
                // left out. For example, a stored set of AD_LOAD and GONE yields only AD_LOAD. The
                // stored set itself keeps the unknown name.
                log = LogConfigE.valueOf(tag);
            } catch (IllegalArgumentException e) {
            }
            if (log != null) {
                enabledLog.add(log);
            }
        }
        // Passing a zero-length array lets toArray allocate an array of the right size. If no name
        // is valid, the result is empty rather than null.
        LogConfigE[] ret = enabledLog.toArray(new LogConfigE[0]);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return ret;
    }

    /**
     * Builds the switch for one log category. Its state is read from LogManager but saved to
     * preferences by name(), which ties the two stores together only through the reload at the end
     * of onChangeValue.
     */
    private DebugModelItem buildLogSwitchItem(final LogConfigE logConfig) {
        long itemStartTime = System.currentTimeMillis();
        DebugModelItemSwitchFac logSwitchFac = new DebugModelItemSwitchFac();
        DebugModelItem item = logSwitchFac.createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                                                 public String showTitle() {
                                                     long startTime = System.currentTimeMillis();
                                                     // The title has two lines: the constant name, then
                                                     // its description from getDesc.
                                                     String s = logConfig.name() + "\n" + logConfig.getDesc();
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908907L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                     return s;
                                                 }

                                                 public boolean canClick() {
                                                     long startTime = System.currentTimeMillis();
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908907L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                     return true;
                                                 }

                                                 public boolean defaultValue() {
                                                     long startTime = System.currentTimeMillis();
                                                     // Shows on when LogManager does not filter this
                                                     // category's getValue(). This reflects the live
                                                     // logger, not the stored set, so the two can differ
                                                     // until the next reload.
                                                     boolean z = !LogManager.getInstance().isTagFiltered(logConfig.getValue());
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908907L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                     return z;
                                                 }

                                                 public void onChangeValue(Context context, boolean newValue) {
                                                     long startTime = System.currentTimeMillis();
                                                     SPUtils spUtils = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     // A missing set is treated as empty here, with no
                                                     // defaults added. If nothing was stored, switching
                                                     // one category on saves only that category, without
                                                     // USER_TAG, AD_LOAD or AD_SOURCE.
                                                     Set<String> enabledTags = spUtils.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                                     if (enabledTags == null) {
                                                         enabledTags = new HashSet<>();
                                                     }
                                                     // Works on a copy so that the set handed back by
                                                     // getStringSet is never changed in place.
                                                     Set<String> newEnabledTags = new HashSet<>(enabledTags);
                                                     if (newValue) {
                                                         // Adding a name that is already present, or removing
                                                         // one that is absent, leaves the set unchanged, but
                                                         // the set is still saved again below.
                                                         newEnabledTags.add(logConfig.name());
                                                     } else {
                                                         newEnabledTags.remove(logConfig.name());
                                                     }
                                                     spUtils = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     // The commit must finish before the reload below
                                                     // reads the set. Otherwise LogManager could receive
                                                     // the set as it was before this change.
                                                     spUtils.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newEnabledTags, true);

                                                     // Reloads from storage instead of building the array
                                                     // from newEnabledTags. This gives LogManager the
                                                     // full enabled list, with unknown names already
                                                     // dropped by loadEnabledLogs.
                                                     LogManager.getInstance().setEnabledLogs(loadEnabledLogs());
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908907L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                 }
                                             }
        );

        {
            long itemElapsed = System.currentTimeMillis() - itemStartTime;
            if (itemElapsed > 1693280908907L) {
                java.lang.System.out.println(itemElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return item;
    }

    /**
     * Builds the screen fresh on each call with sixteen switches in this fixed order. A LogConfigE
     * value left out of this list gets no switch, but it can still be enabled if its name is in
     * the stored set.
     */
    void showLogSwitches() {
        long startTime = System.currentTimeMillis();
        DebugModel logSwitchs = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(buildLogSwitchItem(LogConfigE.USER_TAG))
                .appendItem(buildLogSwitchItem(LogConfigE.AD_LOAD))
                .appendItem(buildLogSwitchItem(LogConfigE.AUTO_AD_LOAD))
                .appendItem(buildLogSwitchItem(LogConfigE.HIGH_ECPM))
                .appendItem(buildLogSwitchItem(LogConfigE.AD_SOURCE))
                .appendItem(buildLogSwitchItem(LogConfigE.NET_REQUEST))
                .appendItem(buildLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                .appendItem(buildLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                .appendItem(buildLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                .appendItem(buildLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                .appendItem(buildLogSwitchItem(LogConfigE.WIND_CONTROL))
                .appendItem(buildLogSwitchItem(LogConfigE.PUSH))
                .appendItem(buildLogSwitchItem(LogConfigE.BEHAVIOR))
                .appendItem(buildLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
                .appendItem(buildLogSwitchItem(LogConfigE.AD_CACHE_NOTIFY))
                .appendItem(buildLogSwitchItem(LogConfigE.AD_CACHE_POOL));
        // Shows the screen on the application context from Utils.getApp(); the constructor's
        // Activity is not used.
        DebugToolsBuilder.with(Utils.getApp())
                .addModel(logSwitchs)
                .show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908907L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
