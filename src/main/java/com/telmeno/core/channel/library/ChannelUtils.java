/*
 * Reads the channel from the manifest's application meta-data, returning null when there is none.
 */
package com.telmeno.core.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The channel that the app was packed with, from the manifest's meta-data "CHANNEL"; null if none. */
public final class ChannelUtils {
    private static final String META_CHANNEL = "CHANNEL";

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(META_CHANNEL);
            // Meta-data written as a number comes back as an Integer, so String.valueOf turns a
            // value of 123 into "123" instead of failing a string read.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
