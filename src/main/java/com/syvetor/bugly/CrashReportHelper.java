/*
 * Sets up Bugly crash reporting and wraps a few of its calls. initCrashReport builds a
 * UserStrategy from the caller's device and version data. It gets the process name from
 * readProcessName to decide whether this process uploads reports. It reads the app id from
 * manifest meta-data and sends crash-time extra data through the caller's CrashExtraInfoProvider.
 * The other static methods pass straight to CrashReport or PackageManager.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReportHelper {

    /**
     * Called by Bugly at crash start; the returned map is the extra data for that crash.
     */
    public interface CrashExtraInfoProvider {
        Map<String, String> buildExtraInfo(int crashType, String errorType,
                                           String errorMessage, String errorStack);
    }

    /**
     * Any failure, such as missing meta-data, is printed and leaves reporting uninitialised;
     * provider must be non-null, since it is called without a check when a crash is handled.
     */
    public static void initCrashReport(final Context context, String channel, String deviceId,
                                        String deviceModel, String versionName, String versionCode,
                                        boolean isDebug, final CrashExtraInfoProvider provider) {
        try {
            String packageName = context.getPackageName();
            String processName = readProcessName(Process.myPid());

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads only from the process named like the package, or when the name could not be
            // read; other processes of the app do not upload.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(deviceModel);
            strategy.setAppChannel(channel);  //设置渠道
            // The version string is a format string filled with versionName then versionCode.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName, versionCode)); //App的版本
            strategy.setAppPackageName(packageName);  //App的包名

            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                // synchronized so that two crashes on different threads call the provider one at a
                // time.
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int
                                                                                   crashType, String errorType, String errorMessage, String errorStack) {
                    return provider.buildExtraInfo(crashType, errorType, errorMessage, errorStack);
                }
            });


            // The app id comes from manifest meta-data under a decoded key; if the app has no
            // meta-data, the null Bundle throws and the catch below skips init.
            CrashReport.initCrashReport(context,
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                            .metaData
                            .getString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    , isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when PackageManager gives no info, and "" when the package is not found.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info == null ? null : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the first line of a file whose path is the pid between two decoded parts, trims it and
     * returns it; an empty line is returned untrimmed, and any error gives null.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed on every path, including after the return above.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sends an exception the app already handled, without crashing.
     */
    public static void reportCaughtException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    /**
     * These three methods make Bugly raise a test Java crash, ANR or native crash.
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }
}
