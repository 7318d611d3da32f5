package com.syvetor.basis.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.basis.utils.ActivityHelper;

import java.util.UUID;

/** The network layer's settings: the device id that requests carry. */
public final class NetConfig {
    private static final String KEY_DEVICE_ID = "net_device_id";
    private static String deviceId;

    private NetConfig() {
    }

    /** The Android id, or a random id kept in the app's prefs where the system gives none. */
    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            ActivityHelper store = ActivityHelper.getInstance(context);
            deviceId = store.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
                store.putString(KEY_DEVICE_ID, deviceId).commit();
            }
        }
        return deviceId;
    }
}
