/*
 * init(activity) rebuilds both lists from scratch, so the panel shows the state of the latest
 * call. The getters return copies taken under the same lock, so a caller can iterate them while
 * another init runs.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmeno.core.adcore.core.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's self-check for the debug panel: the setup it runs with (check items), and whether each
 * permission that the app asks for is granted (status items, code {@link #OK} or the system's answer).
 */
public final class DebugChecker {
    /**
     * Integer.MIN_VALUE is never a permission check result (granted is 0, denied -1), so it marks
     * a passed item apart from any system code.
     */
    public static final int OK = Integer.MIN_VALUE;
    private static final DebugChecker INSTANCE = new DebugChecker();

    private final List<DebugCheckItem> checkItems = new ArrayList<>();
    private final List<DebugCheckItem> statusItems = new ArrayList<>();

    private DebugChecker() {
    }

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        checkItems.clear();
        statusItems.clear();
        checkItems.add(new DebugCheckItem("package", activity.getPackageName(), OK));
        checkItems.add(new DebugCheckItem("appId", AdConfig.getParams().getAppId(), OK));
        checkItems.add(new DebugCheckItem("channel", AdConfig.getChannelId(), OK));
        checkItems.add(new DebugCheckItem("debug", String.valueOf(AdConfig.isDebugMode()), OK));
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    int result = activity.checkSelfPermission(permission);
                    // A denied permission keeps the system's answer as its code: a denied camera
                    // permission gives -1, while a granted one gives OK.
                    statusItems.add(new DebugCheckItem(permission, result == PackageManager.PERMISSION_GRANTED ? "granted" : "denied",
                            result == PackageManager.PERMISSION_GRANTED ? OK : result));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be read, one status item records the exception message with
            // code -1.
            statusItems.add(new DebugCheckItem("package", e.getMessage(), -1));
        }
    }

    public synchronized List<DebugCheckItem> getCheckItems() {
        return new ArrayList<>(checkItems);
    }

    public synchronized List<DebugCheckItem> getStatusItems() {
        return new ArrayList<>(statusItems);
    }
}
