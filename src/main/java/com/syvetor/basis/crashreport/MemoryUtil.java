/*
 * Builds a text report of memory use for the current process. The constructor looks up the
 * ActivityManager and this process id, and uses reflection to find a method that takes an int[].
 * getMemoryInfoText invokes that method to get Pss and dirty-page figures, then appends Java heap
 * and native heap sizes. Every reflective step swallows its exceptions, so the report is null
 * whenever the lookup or the call failed. A static helper separately uses reflection to call an
 * InputMethodManager method with an activity's window token and then set a declared field of the
 * manager to null.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {
    private Method processMemoryInfoMethod = null;

    private ActivityManager activityManager = null;

    private int[] pids = null;

    /**
     * Any exception leaves the later fields null; if the method lookup fails, fetchMemoryInfo
     * always returns null.
     */
    public MemoryUtil(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pids = new int[]{android.os.Process.myPid()};
            processMemoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).
                    getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);
        } catch (Exception e) {
        }
    }

    /**
     * Invokes the reflected method on the ActivityManager with an array holding only this pid, so
     * element 0 describes this process. Any invocation error, including an empty result, yields
     * null.
     */
    private Debug.MemoryInfo fetchMemoryInfo() {
        if (processMemoryInfoMethod != null) {
            try {
                // The int[] is wrapped in an Object[] so that it reaches invoke as the single
                // argument.
                Debug.MemoryInfo[] memInfoArr = (Debug.MemoryInfo[]) processMemoryInfoMethod.invoke(activityManager, new Object[]{pids});
                return memInfoArr[0];
            } catch (Exception e) {
            }
        }
        return null;
    }

    public String getMemoryInfoText() {
        String memInfoText = null;
        Debug.MemoryInfo meminfo = fetchMemoryInfo();
        if (meminfo != null) {
            memInfoText = StringDecoder.decode(new byte[]{}, new byte[]{}) + meminfo.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + meminfo.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + meminfo.dalvikPrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + meminfo.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{}) + meminfo.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + meminfo.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + meminfo.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + meminfo.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + meminfo.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Runtime sizes are in bytes; dividing by 1024f twice gives megabytes as a float, for
            // example 16777216 becomes 16.0, and used memory is total minus free.
            final long total = Runtime.getRuntime().totalMemory();
            final long free = Runtime.getRuntime().freeMemory();
            memInfoText += StringDecoder.decode(new byte[]{}, new byte[]{}) + (total / 1024f / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});
            memInfoText += StringDecoder.decode(new byte[]{}, new byte[]{}) + ((total - free) / 1024f / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Free memory is divided only once, so it is reported in kilobytes, for example
            // 2097152 becomes 2048.0.
            memInfoText += StringDecoder.decode(new byte[]{}, new byte[]{}) + (free / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Shifting right by 10 divides by 1024, turning bytes into kilobytes: 8388608 >> 10 =
            // 8192.
            final long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
            final long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            final long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            memInfoText += StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapAllocatedSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // This is null when fetchMemoryInfo could not supply data, so callers must handle a null
        // report.
        return memInfoText;
    }

    public static void fixInputMethodLeak(Activity dst) {
        if (dst == null) {
            return;
        }
        // up to four attempts, stopping once the field has been cleared
        for (int i = 0; ++i != 5; ) {
            // An exception or a null manager silently moves on to the next attempt; break is
            // reached only after the field has been set.
            try {
                InputMethodManager imm = (InputMethodManager) dst.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    Method m = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                    if (m != null) {
                        // The decor view's window token is passed to the reflected method before
                        // the field is cleared.
                        m.invoke(imm, dst.getWindow().getDecorView().getWindowToken());
                    }
                    Field f = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (f != null) {
                        // The declared field may not be public, so access checks are turned off
                        // before it is written.
                        f.setAccessible(true);
                        f.set(imm, null);
                    } else {
                        continue;
                    }
                    break;
                }
            } catch (Exception e) {
            }
        }

    }
}
