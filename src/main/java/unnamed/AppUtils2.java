/*
 * Static helpers around the Android PackageManager and Intent launching: they check whether
 * packages, components or URIs resolve, read version, label and icon data, start activities and
 * build file-view intents. Several launchers hand their Intent to startActivitySafely, which turns
 * any start failure into a false result. getCurrentProcessName tries several sources in order and
 * uses getProcessNameByReflection as its last step, and startFileIntent builds its Intent through
 * buildFileIntent. The only shared state is a static cache of this app's first install time,
 * filled by getFirstInstallTime. Each method measures its own elapsed milliseconds and prints them
 * only past a fixed limit.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {
    /**
     * Cached first install time of this app, shared by all callers in the process; 0 means not
     * loaded yet, and only getFirstInstallTime writes it, after a successful lookup.
     */
    private static long firstInstallTime = 0;

    /**
     * 检查设备是否能处理预设的 URI
     *
     * @param context 用于获取 PackageManager
     * @return 如果可以解析该 URI，返回 true；否则返回 false
     */
    public static boolean canHandleUri(Context context) {
        long startTime = System.currentTimeMillis();
        // The URI and the Intent action both come from StringDecoder, so what is tested is fixed
        // inside this method and callers cannot change it.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);

        // 使用PackageManager查询是否有应用程序可以处理此意图
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for the single best matching activity; resolveActivity returns null when
        // nothing on the device can handle this action and data pair, which becomes the false
        // result.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

        // 如果resolveInfo不为null，表示设备可以处理该意图
        boolean result = resolveInfo != null;
        long endTime = System.currentTimeMillis() - startTime;
        // Elapsed time is printed only when it passes this fixed limit; the same check is repeated
        // before the returns below and in the other methods.
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 检查设备上是否已安装指定包名的应用
     *
     * @param context     上下文对象
     * @param packageName 待检查的应用包名
     * @return 如果应用已安装，返回 true；否则返回 false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // A null context or package name returns false before any PackageManager call is made.
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        PackageInfo packageInfo;
        try {
            // getPackageInfo throws when the package is not installed; every exception is caught,
            // so any lookup failure reads as "not installed".
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
        }

        // 如果 packageinfo 不为空，说明应用已安装；否则，应用未安装
        boolean result = packageInfo != null;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    /**
     * 尝试打开网址
     *
     * @param context Activity 上下文
     * @param url     url 地址
     * @return 是否成功
     */
    public static boolean openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean opened = false;
        // A null url returns false without building an Intent.
        if (url == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent urlIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 从非 Activity 上下文调用必须加上 FLAG_ACTIVITY_NEW_TASK
            try {
                // startActivity throws when no activity handles the URI; the exception is printed
                // and opened stays false, so true only means the start call returned without
                // throwing.
                context.startActivity(urlIntent);
                opened = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return opened;
    }

    /**
     * 获取应用程序版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // 0 is returned when the package is missing or the lookup throws, including a null
        // context, since NullPointerException is caught as an Exception.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionCode;
    }

    /**
     * 获取应用程序版本名称
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本名称
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // The empty string is the fallback when the lookup throws; otherwise the versionName field
        // is returned exactly as PackageInfo holds it.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionName;
    }

    /**
     * 拉起 intent，优雅处理在很多安卓手机上，由于未安装应用，或者被系统禁用 Activity 而导致的crash
     *
     * @param context 拉起方上下文
     * @param intent  intent
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            // Catches failures such as a missing or disabled target activity; the caller gets true
            // only when startActivity returned normally, not a sign that the target was shown.
            context.startActivity(intent);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        // Source 1 of 4: on API 28 and later the platform call Application.getProcessName gives
        // the name directly, and an empty result falls through to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processNameP = Application.getProcessName();
            if (processNameP != null && !TextUtils.isEmpty(processNameP)) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1693280909496L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return processNameP;
            }
        }

        try {
            // Source 2: read the first line of a file whose path is built from two decoded parts
            // around this process id.
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + pid + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // An empty file makes readLine return null, and trim then throws NullPointerException;
            // the catch below turns that into a fall-through to the ActivityManager source.
            String processNameR = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processNameR)) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1693280909496L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return processNameR;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // Source 3: match this pid against the running app processes reported by ActivityManager.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

        // If the list exists but holds no matching pid, null is returned at once and reflection is
        // not tried; for example pid 300 against processes 100 and 200 yields null.
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1693280909496L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return procInfo.processName;
                }
            }

            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            // Source 4: reflection is used only when getRunningAppProcesses returned null.
            String processName = getProcessNameByReflection();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return processName;
        }
    }

    /**
     * 反射方式获取进程名，失败时返回 null
     */
    public static String getProcessNameByReflection() {
        long startTime = System.currentTimeMillis();
        try {
            // Class.forName with initialize set to false loads the class through Application's
            // class loader without running its static initialisers.
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false, Application.class.getClassLoader());
            Method me = clz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            me.setAccessible(true);
            // invoke(null) requires a static method with no parameters; any non-String result,
            // including null, falls through to the null return.
            Object ob = me.invoke(null);
            if (ob instanceof String) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1693280909496L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return (String) ob;
            }
        } catch (Throwable e) {
            // 反射失败时忽略，返回 null
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * 获取外置存储卡路径
     *
     * @return 外置存储卡路径
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        String strExternalPath = null;

        // The storage state is compared case-insensitively with a decoded state name; any other
        // state returns null, never an empty path.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            strExternalPath = Environment.getExternalStorageDirectory().toString();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return strExternalPath;
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * 以包名拼接预设链接并打开，无法解析时改用备用链接
     */
    public static void openPackageUri(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // The package name is appended to a decoded prefix; by Java string concatenation a null
        // package name is appended as the text "null".
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Intent is resolved before starting, so the second URI is tried only when no activity
        // accepts the first.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // setData replaces the first URI on the same Intent, so the action and flags carry
            // over to the second attempt.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If neither URI resolves, nothing is started and the caller gets no signal, since the
            // method returns void.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 以自身包名拼接预设链接并打开，无法解析时改用备用链接
     */
    public static void openSelfPackageUri(Context context) {
        long startTime = System.currentTimeMillis();
        // Same two-step lookup as openPackageUri, but the appended name is always this app's own
        // package name from the context.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动APP
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher entry; any
            // exception from the lookup or the start is caught and reported as false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block runs on both the true and the false return, so the elapsed time
            // includes the failed start as well.
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 检测指定 Component 是否可以响应或解析
     *
     * @param context       上下文
     * @param componentName 待检测的组件
     * @return 如果可以解析，返回 true；否则返回 false
     */
    public static boolean isActivityResolvable(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        // Null arguments return false without touching the PackageManager.
        if (context == null || componentName == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // An Intent that only names a component is explicit, so queryIntentActivities lists
            // just that activity when it exists and is enabled, and an empty list otherwise.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> resolvedIntents = pm.queryIntentActivities(intent, 0);

            // 如果 resolvedintents 不为空或null，并且其大小大于0，则表示有意图能解析
            if (resolvedIntents != null && !resolvedIntents.isEmpty()) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1693280909496L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false; // 其他情况返回 false
    }

    /**
     * 根据包名获取给定应用的图标
     *
     * @param context      上下文；
     * @param pkgName      待获取图标的应用包名；
     * @return 应用图标；如果找不到，则返回 null。
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        long startTime = System.currentTimeMillis();
        // Null arguments return null before any lookup.
        if (context == null || pkgName == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws for an unknown package, which ends in the null return
            // below; loadIcon may allocate a large bitmap, hence the separate OutOfMemoryError
            // catch.
            Drawable icon = pm.getApplicationInfo(pkgName, 0).loadIcon(pm);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // 内存不足时返回 null
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * 获取 Activity 的图标
     *
     * @param context 上下文；
     * @param cn      Activity ComponentName；
     * @return Activity 的图标；
     */
    public static Drawable getActivityIcon2(Context context, ComponentName cn) {
        long startTime = System.currentTimeMillis();
        if (context == null || cn == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getActivityIcon throws when the component does not exist, which ends in the null
            // return; an out-of-memory failure while loading also returns null.
            Drawable icon = pm.getActivityIcon(cn);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // 内存不足时返回 null
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * 根据包名获取给定应用的图标资源 id
     *
     * @param context      上下文；
     * @param pkgName      待 获取图标 的应用包名；
     * @return 图标 res id；如果找不到，返回 0。
     */
    public static int getAppIconResId(Context context, String pkgName) {
        long startTime = System.currentTimeMillis();
        if (context == null || pkgName == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // ApplicationInfo.icon holds the resource id as declared; 0 means no icon, so callers
            // cannot tell "package missing" from "no icon set", because both give 0.
            int icon = pm.getApplicationInfo(pkgName, 0).icon;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // 内存不足时返回 0
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }


    /**
     * 根据包名获取给定应用的名称
     *
     * @param context      上下文；
     * @param pkgName      app包名
     * @return app名称；如果找不到，返回空字符串""
     */
    public static String getAppLabel(Context context, String pkgName) {
        long startTime = System.currentTimeMillis();
        // No null guard here: a null context or package name throws inside the try and leaves the
        // empty-string result.
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
            name = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return name;
    }

    /**
     * 获取app的启动 Intent
     *
     * @param packageName 包名；
     * @param context     上下文；
     * @return app的启动 Intent，如果找不到，则返回 null。
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        // Null arguments return null; otherwise getLaunchIntentForPackage also gives null when the
        // package has no launcher activity or is not installed.
        if (packageName == null || context == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return launchIntent;
    }

    /**
     * 安全地启动预设的页面
     *
     * @param context 上下文；
     */
    public static void startPresetAction(Context context) {
        long startTime = System.currentTimeMillis();
        // Action-only implicit Intent; FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity
        // context, and the boolean from startActivitySafely is discarded.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils2.startActivitySafely(context, intent);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 获取本应用的首次安装时间，获取成功后缓存
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        // A cached non-zero value skips the PackageManager lookup; a failed lookup leaves the
        // cache at 0, so the next call tries again.
        if (firstInstallTime != 0) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return firstInstallTime;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Logs both the first install time and the last update time before caching; if
            // packageInfo lookup throws, neither the log nor the cache assignment runs.
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return firstInstallTime;
    }

    /**
     * 从 ApplicationInfo 中获取应用名称.
     *
     * @param context context.
     * @param info ApplicationInfo.
     * @return 应用名称.
     */
    public static String getAppName(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        // Null arguments give an empty string, and so does a null label from loadLabel.
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }

        PackageManager pm = context.getPackageManager();
        CharSequence name = info.loadLabel(pm);
        String appName = "";
        if (name != null) {
            appName = name.toString();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appName;
    }

    /**
     * 从 ApplicationInfo 中获取应用图标.
     *
     * @param context context.
     * @param info ApplicationInfo.
     * @return 应用图标.
     */
    public static Drawable getAppIconFromInfo(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        PackageManager pm = context.getPackageManager();
        // Unlike getAppIcon, exceptions or out-of-memory errors from loadIcon are not caught here
        // and reach the caller.
        Drawable icon = info.loadIcon(pm);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return icon;
    }


    /**
     * 获取所有用户级应用.
     *
     * @param context 上下文环境.
     * @return 返回用户级app包名list.
     */
    public static List<String> getUserAppPackages(Context context) {
        long startTime = System.currentTimeMillis();
        // A null context returns null, not an empty list, so callers must handle both.
        if (context == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909496L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        PackageManager pm = context.getPackageManager();
        // The platform may limit which packages are visible to this app, so the result covers only
        // what getInstalledPackages returns.
        List<PackageInfo> allPackages = pm.getInstalledPackages(0);
        List<String> userPackage = new ArrayList<>();
        for (PackageInfo pi : allPackages) {
            // Keeps packages whose FLAG_SYSTEM bit is clear: flags 0x1 & FLAG_SYSTEM is non-zero
            // and is skipped, while flags 0x4 gives 0 and is kept; updated system apps still carry
            // FLAG_SYSTEM and are excluded.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userPackage.add(pi.packageName);
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return userPackage;
    }

    /**
     * 构建指向给定文件的 Intent；文件无效时不设置数据
     */
    public static Intent buildFileIntent(Context context, File appFile) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The read-URI grant lets the receiving app open a content URI from FileProvider; NEW_TASK
        // allows starting from the application context used by startFileIntent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The context check comes first and short-circuits; with a non-null context, a null
        // appFile throws NullPointerException at exists(). A missing path or a directory leaves
        // the Intent without data.
        if (context != null && appFile.exists() && appFile.isFile()) {
            Uri uri;
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus a decoded suffix and must match a
                // FileProvider declared for this app; getUriForFile throws if the file is outside
                // that provider's configured paths, and this method does not catch it.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), appFile);
            } else {
                uri = Uri.fromFile(appFile);
            }
            // Data and MIME type are set together because setData alone would clear a type set
            // earlier, and the other way round.
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return intent;
    }
    /**
     * 用指向给定文件的 Intent 安全地启动页面
     *
     */
    public static boolean startFileIntent(Context context, File appFile) {
        long startTime = System.currentTimeMillis();
        Intent fileIntent = buildFileIntent(context, appFile);
        // The start goes through the application context, which works because buildFileIntent
        // already set FLAG_ACTIVITY_NEW_TASK; the Intent is started even when it carries no file
        // data.
        boolean resolvable = startActivitySafely(context.getApplicationContext(), fileIntent);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return  resolvable;
    }

    /**
     * 直接启动预设的页面，不捕获异常
     *
     */
    public static  void startPresetActionDirectly(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike startPresetAction, nothing is caught here, so a missing handler throws to the
        // caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * 已获得权限时启动预设页面，否则在 Activity 中申请权限
     */
    public static void ensurePermissionAndStart(Context context) {
        long startTime = System.currentTimeMillis();
        // The page starts only when the decoded permission is already granted; that start is also
        // unguarded, so its exceptions propagate.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent serviceIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(serviceIntent);
        } else {
            // Without an Activity there is no way to show the permission dialog, so a non-Activity
            // context makes this branch do nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The outcome arrives in the activity's onRequestPermissionsResult with request
                // code 1001; this method does not retry the start, so any follow-up after a grant
                // depends on that callback.
                ActivityCompat.requestPermissions(activity,
                        new String[]{},
                        1001);
            }
        }

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909496L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
