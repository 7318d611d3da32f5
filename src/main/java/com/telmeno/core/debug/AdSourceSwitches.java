/*
 * Builds a debug-tools screen with one on/off switch for each ad source name that AdSourceManager
 * reports, except a source whose name matches a fixed StringDecoder.decode constant. Each switch
 * uses the ad source name as its key in one MMKV store, through SwitchStore, to read its starting
 * state and to save changes. A key that was never written reads as true, so a source shows as on
 * until it is switched off. showAdSourceSwitches builds a fresh DebugModel on every call, fills it
 * through buildAdSourceItem, and passes it to DebugToolsBuilder for display on the application
 * context.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvHelper;

/**
 * Holds no state: the constructor drops its Activity, and the screen uses the application context
 * from Utils.getApp() instead.
 */
public class AdSourceSwitches {
    public AdSourceSwitches(Activity activity)
    {
    }

    /**
     * Wraps one ad source name in a switch item. All four callbacks capture adSourceName, so the
     * title shown, the key read and the key written are the same string. Two sources reported with
     * equal names would therefore share one stored flag.
     */
    private DebugModelItem buildAdSourceItem(final String adSourceName) {
        long itemStartTime = System.currentTimeMillis();
        DebugModelItemSwitchFac logSwitchFac = new DebugModelItemSwitchFac();
        DebugModelItem item = logSwitchFac.createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                                                 public String showTitle() {
                                                     long startTime = System.currentTimeMillis();
                                                     // The title is the source name as AdSourceManager
                                                     // returns it, with no extra text.
                                                     String s = adSourceName;
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908908L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                     return s;
                                                 }

                                                 public boolean canClick() {
                                                     long startTime = System.currentTimeMillis();
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908908L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                     // Every ad source switch can be toggled; none is
                                                     // shown as read-only.
                                                     return true;
                                                 }

                                                 public boolean defaultValue() {
                                                     long startTime = System.currentTimeMillis();
                                                     // Reads the stored flag for this source. readFlag
                                                     // defaults to true, so a source that was never
                                                     // toggled starts as on.
                                                     boolean z = SwitchStore.readFlag(adSourceName);
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908908L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                     return z;
                                                 }

                                                 public void onChangeValue(Context context, boolean newValue) {
                                                     long startTime = System.currentTimeMillis();
                                                     // Writes under the same key that defaultValue reads.
                                                     // The next call to showAdSourceSwitches, which
                                                     // builds new items, shows this value as the starting
                                                     // state.
                                                     SwitchStore.writeFlag(adSourceName, newValue);
                                                     long elapsed = System.currentTimeMillis() - startTime;
                                                     if (elapsed > 1693280908908L) {
                                                         java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                     }
                                                 }
                                             }
        );

        {
            long itemElapsed = System.currentTimeMillis() - itemStartTime;
            if (itemElapsed > 1693280908908L) {
                java.lang.System.out.println(itemElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return item;
    }

    /**
     * Builds the list again on each call instead of caching it, so sources added to
     * AdSourceManager and flags changed since the last call both show up.
     */
    void showAdSourceSwitches() {
        long startTime = System.currentTimeMillis();
        DebugModel logSwitchs = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Items appear in the order getAdSourceNames returns them. An empty list still opens the
        // screen, with no switches on it.
        for(String source : AdSourceManager.getInstance().getAdSourceNames()) {
            // Compares ignoring case, so a source whose name differs from the constant only in
            // letter case is also skipped and never gets a stored flag.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
                continue;
            }
            logSwitchs.appendItem(buildAdSourceItem(source));
        }

        // Uses the application context rather than the Activity given to the constructor, so the
        // screen does not depend on that Activity still being alive.
        DebugToolsBuilder.with(Utils.getApp())
                .addModel(logSwitchs)
                .show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908908L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persists the on/off flag of each ad source; sources are enabled by default.
     */
    private final static class SwitchStore {
        /**
         * All ad source flags share the one MMKV instance named here, so each key inside it is
         * just the bare ad source name.
         */
        private static final String spName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static void writeFlag(String key, boolean value) {
            long startTime = System.currentTimeMillis();
            // Stores the flag with no check on the key, so any string given by a caller becomes
            // its own entry.
            MmkvHelper.getMmkv(SwitchStore.spName).putBoolean(key, value);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908908L) {
                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static boolean readFlag(String key) {
            long startTime = System.currentTimeMillis();
            // The default true keeps a source enabled until a false value has been written for its
            // name.
            boolean z = MmkvHelper.getMmkv(SwitchStore.spName).getBoolean(key, true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908908L) {
                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
    }
}
