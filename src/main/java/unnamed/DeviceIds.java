/*
 * Gathers device, network, app and location details through static methods, most of them reading
 * Android system services whose names come from StringDecoder. Several lookups (tablet size class,
 * IMEI, Android ID, MAC address, first install time and location) are cached in static fields, so
 * the first stored result decides what later calls return, while lookups that leave their field
 * null or zero run again on the next call. IModuleSceneAdService, fetched from ServiceLocator,
 * supplies the debug, pre-init-only and Android ID switches that gate the identifier lookups.
 * initUserAgent fills the two user agent fields on a worker, and their plain getters only read
 * back whatever has been stored so far.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Has only static members, so every cached field below is shared by all callers in the process.
 */
public class DeviceIds {
    /**
     * Set on the first isTablet call, even if that call's answer is false, so the screen check
     * runs once per process.
     */
    private static boolean tabletChecked;
    /**
     * Answer from the first isTablet call; only meaningful once tabletChecked is true.
     */
    private static boolean tablet;
    /**
     * Null means no IMEI outcome is stored yet; an empty string is a stored outcome and is
     * returned as is.
     */
    private static String imei = null;
    /**
     * Shared by getAndroidId and getUniqueId; null means not yet read.
     */
    private static String androidId;
    public static final boolean kitKatOrLater = Build.VERSION.SDK_INT >= 19;
    /**
     * Null means not yet read or the last read gave null; an empty string is cached and returned
     * from then on.
     */
    private static String macAddress = null;
    /**
     * Set once initUserAgent has posted its background task, whether or not that task has run yet.
     */
    private static boolean userAgentInitialized;
    /**
     * Written by the initUserAgent worker task; null until that task has stored a value.
     */
    private static String webUserAgent;
    /**
     * Written by the same worker task just before webUserAgent, from a system property.
     */
    private static String systemPropertyValue;
    /**
     * Zero means unresolved, so a failed package lookup is retried on the next call.
     */
    private static long firstInstallTime;
    /**
     * Holds longitude at index 0 and latitude at index 1, in that order; null means no fix stored
     * yet.
     */
    private static double[] location;

    /**
     * The screen size class is the masked field of screenLayout; SCREENLAYOUT_SIZE_LARGE is 3 and
     * XLARGE is 4, so a normal phone screen (2) gives false and large or extra-large gives true.
     */
    private static boolean isLargeScreen(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Caches the first answer from isLargeScreen; later configuration changes are not seen because
     * tabletChecked is never reset.
     */
    public static boolean isTablet(Context context) {
        long startTime = System.currentTimeMillis();
        if (tabletChecked) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tablet;
        }
        // The flag is set before the check runs, so an exception from isLargeScreen would still
        // mark the value as checked and leave tablet false.
        tabletChecked = true;
        boolean result = isLargeScreen(context);
        tablet = result;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * context, a missing manager or any exception all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                // The system service name comes from StringDecoder and the result is cast to
                // ConnectivityManager, so a different service would fail the cast and land in the
                // catch.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the cached outcome when one is stored; otherwise it picks a path by API level, host
     * mode and permission, reading the IMEI on API 26+ and the older device ID below that.
     */
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();
        String defaultVal = null;
        // Any stored outcome, including an empty string, ends the lookup; only a non-empty one is
        // logged.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        // The service is used without a null check in the pre-init branch, so this path needs
        // ServiceLocator to return an instance.
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        // From API 29 (Q) an empty string is stored, so every later call returns it at once
        // without asking the telephony service again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            defaultVal = "";
        } else if (service.isOnlyPreInit() || ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            // Reached in pre-init-only mode or when the decoded permission is not granted;
            // defaultVal stays null, so nothing is cached and the next call tries again.
            Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // API 26 (O) and later read getImei; older releases fall back to getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                defaultVal = telephonyManager.getImei();
            } else {
                defaultVal = telephonyManager.getDeviceId();
            }
            if (defaultVal == null) {
                imei = "";
                Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultVal);
            }
        }
        // Stores the outcome of this call; a null outcome leaves the cache unset, so the next call
        // repeats the telephony read.
        imei = defaultVal;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imei;
    }

    /**
     * Reads a secure setting whose key comes from StringDecoder and caches the result; the disable
     * switch is checked only when nothing is cached yet.
     */
    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();
        // A cached value wins even if the disable switch was turned on after it was stored.
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        // When the host disables the Android ID, an empty string is returned but not cached, so
        // the switch is consulted again on every call.
        if (service.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = null;
        // A null context yields null and leaves the cache untouched; a non-null context caches
        // whatever the setting returns, including an empty string.
        if (context != null) {
            result = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Resolution order is: a debug value from DeviceIdStore keyed by the service's getPrdId, then
     * the cached Android ID, then the disable switch, then a fresh getAndroidId read.
     */
    public static String getUniqueId(Context context) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        // The debug branch only returns when DeviceIdStore gives a non-empty value; an empty one
        // falls through to the Android ID path.
        if (service != null && service.isDebug()) {
            String debugId = DeviceIdStore.getOrStoreValue(context, service.getPrdId());
            if (!TextUtils.isEmpty(debugId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909497L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return debugId;
            }
        }
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        // Unlike the check above, this line needs a non-null service, so a null ServiceLocator
        // result only works while androidId is already cached.
        if (service.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId already caches its own result when it has a context; the assignment below
        // only repeats that for non-empty values.
        String id = getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            androidId = id;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Same checks as isNetworkConnected, plus the active network must be of TYPE_WIFI; a connected
     * mobile network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts from a decoded default and replaces it with the SIM operator; a null context keeps
     * the default, and any Throwable from the service lookup or cast is swallowed so the default
     * is returned instead.
     */
    public static String getSimOperator3(Context context) {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                result = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable th) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Prefers the SIM's country ISO and falls back to the default locale's country, lowercased.
     */
    public static String getSimCountry(Context context) {
        long startTime = System.currentTimeMillis();
        String country = null;

        TelephonyManager telephonyManager = null;
        // A null context throws inside this try, and the empty catch lets the locale fallback
        // below take over.
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable th) {
        }

        // Both null and empty SIM country trigger the fallback, e.g. no SIM gives "" and then a
        // default locale country of "US" becomes "us".
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    /**
     * Builds a two-part tag from the default locale's language plus a country, using a format
     * string from StringDecoder.
     */
    public static String getLocaleTag(Context context) {
        long startTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();

        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
                // The language always comes from the default locale even when the country comes
                // from the SIM, e.g. language "en" with SIM ISO "DE" passes "en" and "de" to the
                // format.
                if (country != null && !country.equals("")) {
                    country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable th) {
        }
        // Without a usable SIM country, both parts come from the default locale, e.g. a French
        // locale for France passes "fr" and "fr".
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (country == null) {
            country = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    /**
     * Maps the active network to a label from StringDecoder; with no active network, a null
     * context or any exception it returns the empty string.
     */
    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String networkType = "";
        try {
            ConnectivityManager CManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo network = CManager.getActiveNetworkInfo();
            if (network != null) {
                // Wi-Fi gets its own label; any other non-mobile type (for example Ethernet) falls
                // to the final else.
                if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtype values are TelephonyManager.NETWORK_TYPE_* codes: 1 and 2 form one
                    // group, the listed codes 3 to 17 another, 13 has its own label, and anything
                    // else, including 0 or codes newer than 17, takes the default label.
                    switch (network.getSubtype()) {
                        case 1:
                        case 2:
                            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        // Code 13 is NETWORK_TYPE_LTE, the only subtype with a label of its own
                        // here.
                        case 13:
                            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                } else {
                    networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkType;
    }

    /**
     * Reads versionName of this app's own package; any failure is printed and the empty string is
     * returned.
     */
    public static String getAppVersionName(Context context) {
        long startTime = System.currentTimeMillis();
        // Starting from the empty string means a lookup failure returns "", though a package with
        // no versionName can still return null.
        String version = "";
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * Reads versionCode of this app's own package; 0 is returned when the lookup throws.
     */
    public static int getAppVersionCode(Context context) {
        long startTime = System.currentTimeMillis();
        int version = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * Reads the default display's metrics through the window service named by StringDecoder; there
     * is no catch, so a missing service throws to the caller.
     */
    public static int getScreenWidth(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        // The service name is decoded at call time and cast to WindowManager; the same lookup is
        // repeated in getScreenHeight and getScreenSize.
        WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenWidth;
    }

    /**
     * Same lookup as getScreenWidth but returns heightPixels.
     */
    public static int getScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenHeight;
    }

    /**
     * Joins width and height with a separator from StringDecoder, e.g. 1080 and 2340 become
     * "1080", the separator, then "2340".
     */
    public static String getScreenSize(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String screen = screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screen;
    }

    /**
     * Below API 19 the method returns true without checking anything; from 19 on it asks
     * AppOpsManager for this app's uid and package.
     */
    public static boolean isOpAllowed(Context context) {
        long startTime = System.currentTimeMillis();
        boolean returnValue = true;
        if (Build.VERSION.SDK_INT >= 19) {
            int status = 0;
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // the first result is discarded; only the second op decides
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
                status = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
            } catch (Exception e) {
                // Any exception, including the package or service lookup failing, makes the answer
                // false rather than the default true.
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909497L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Only MODE_ALLOWED (0) passes; MODE_IGNORED (1), MODE_ERRORED (2) and MODE_DEFAULT
            // (3) all give false.
            if (status != AppOpsManager.MODE_ALLOWED) {
                returnValue = false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static int getCpuCount() {
        long startTime = System.currentTimeMillis();
        int count = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Reads the subscriber ID only below API 29 and only with the decoded permission granted;
     * otherwise it returns a decoded fallback. Nothing is cached, so each call queries again.
     */
    public static String getImsi(Context context) {
        long startTime = System.currentTimeMillis();
        // The version check comes first, so on API 29+ the permission is never even checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String subscriberId = telephonyManager.getSubscriberId();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        } else {
            String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallback;
        }
    }

    /**
     * Picks a reader by API level and caches its result; an empty string is cached, while a null
     * result is looked up again next time.
     */
    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (macAddress != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        // Below API 23 (M) the Wi-Fi manager is asked, API 23 runs a shell command, and API 24 (N)
        // and later scan network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = readWifiMac(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // android 6.0 read mac address through a shell command
            macAddress = readMacFromShell();
        } else {
            // android 7.0 get mac address from NetworkInterface object
            macAddress = readMacFromInterface();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    /**
     * Scans the network interfaces for the first whose name matches a decoded name, ignoring case,
     * and formats its hardware address byte by byte.
     */
    private static String readMacFromInterface() {
        long startTime = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            NetworkInterface ni = null;
            // Enumeration.nextElement throws NoSuchElementException once the interfaces run out,
            // so when no name matches, the catch below ends the loop and the method returns "".
            while ((ni = nis.nextElement()) != null) {
                if (ni.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The first matching interface decides the result; if it has no hardware
                    // address, "" is returned without looking at later interfaces.
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder sb = new StringBuilder();
                        for (Byte b : macBytes) {
                            sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                        }
                        // Only a non-empty builder loses its final character, so an empty hardware
                        // address array gives "" instead of throwing.
                        if (!TextUtils.isEmpty(sb)) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        String result = sb.toString();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909497L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909497L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Asks the Wi-Fi manager through the application context and uppercases the address; a null
     * context gives "" while a failed or null connection info gives null.
     */
    private static String readWifiMac(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo info = null;
        try {
            // An exception here is printed and leaves info null, which leads to the null return
            // below, so getMacAddress will try again on its next call.
            info = wifiManager.getConnectionInfo();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (info == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String address = info.getMacAddress();
        if (!TextUtils.isEmpty(address)) {
            // Locale.ENGLISH keeps the uppercase mapping independent of the device language.
            address = address.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return address;
    }

    /**
     * Runs a shell command from StringDecoder and returns its first output line trimmed; no output
     * or an IOException gives null.
     */
    private static String readMacFromShell() {
        long startTime = System.currentTimeMillis();
        String line;
        String macAddress = null;
        try {
            Process p = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader input = new InputStreamReader((p.getInputStream()));
            LineNumberReader lineNumberReader = new LineNumberReader(input);
            line = "";
            // The loop stops at the first non-null line, or after one pass when the stream is
            // already at end, so later output lines are ignored.
            while (line != null) {
                line = lineNumberReader.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;

    }

    /**
     * Posts one background task that reads a system property and the WebView default user agent;
     * the call itself returns at once.
     */
    public static void initUserAgent(final Context context) {
        long startTime = System.currentTimeMillis();
        if (userAgentInitialized) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A value already stored, for example by an earlier task, also skips posting, even though
        // userAgentInitialized is still false.
        if (webUserAgent != null || systemPropertyValue != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The task runs on a worker via MainThreadExecutor.postOnWorker, so getSystemPropertyValue
        // and getWebUserAgent return null until it has run.
        MainThreadExecutor.postOnWorker(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                try {
                    // The property is read first, so if getDefaultUserAgent throws,
                    // systemPropertyValue is set while webUserAgent stays null.
                    systemPropertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    webUserAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1693280909496L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        // Set after posting, not after the task finishes, so a failed task is not retried by later
        // calls.
        userAgentInitialized = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the field as it stands; null until the initUserAgent task has stored it.
     */
    public static String getSystemPropertyValue() {
        long startTime = System.currentTimeMillis();
        String value = systemPropertyValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the field as it stands; null until the initUserAgent task has stored it or if
     * getDefaultUserAgent threw.
     */
    public static String getWebUserAgent() {
        long startTime = System.currentTimeMillis();
        String value = webUserAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same as resolveFlag(true): true when the value's last character code is odd, false when it
     * is even or the value is empty.
     */
    public static boolean resolveFlag() {
        long startTime = System.currentTimeMillis();
        boolean result = resolveFlag(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads a value via UrlBuilder.getValue for the host's Application and uses the parity of its
     * last character code to keep or invert the given flag.
     */
    public static boolean resolveFlag(boolean flag) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService abTestService = ServiceLocator.getService(IModuleSceneAdService.class);
        Application app = abTestService.getApplication();
        String value = null;
        // With no Application the value is treated as empty, which leads to false below.
        if (app == null) {
            value = "";
        } else {
            value = UrlBuilder.getValue(app);
        }
        // An empty value returns false whatever flag was passed in.
        if (TextUtils.isEmpty(value)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The test uses the character code, not a digit value; for digits the parity is the same,
        // e.g. '7' is 55 (odd, flag kept) and '8' is 56 (even, flag inverted), while 'a' is 97 and
        // also keeps it.
        char last = value.charAt(value.length() - 1);
        if (last % 2 != 1) {
            flag = !flag;
        }
        Logger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Reads this app's first install time from its package info and caches any positive result.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        // Only a positive value counts as cached, so 0 from a failed lookup sends the next call
        // back to the package manager.
        if (firstInstallTime > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        // Reset to 0 before the lookup so a NameNotFoundException leaves the unresolved marker and
        // 0 is returned.
        firstInstallTime = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * Settings.Secure.getInt with default 0 returns 0 when the key is absent, so a missing setting
     * reads as off; any nonzero value reads as on.
     */
    public static boolean isSecureSettingOn(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same check as isSecureSettingOn, applied to a different decoded key.
     */
    public static boolean isSecureSettingOnAlt(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns {longitude, latitude} from the most accurate last-known fix among enabled providers,
     * caching it; it returns null without permission, with location off or with no fix.
     */
    public static double[] getLastKnownLocation(Context context) {
        long startTime = System.currentTimeMillis();
        // A cached fix is returned without checking permission or provider state again, so a later
        // revoke does not clear it.
        if (location != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return location;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the method gives up only when both decoded permissions are denied; either
            // one granted lets it continue.
            if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909497L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        // The provider check runs before getProviders, so a device with both checked providers off
        // returns null even if another provider has a fix.
        if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getProviders(true) lists only enabled providers; providers with no last-known fix are
        // skipped in the loop.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Accuracy is a radius in metres, so smaller is better, e.g. fixes with 20 and 5
            // metres pick the 5-metre one; on a tie the earlier provider stays.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // Longitude is stored first, so callers must read index 0 as longitude and index 1 as
            // latitude.
            location = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return location;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909497L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null result is not cached, so the next call repeats the whole lookup.
            return null;
        }
    }

    /**
     * True when either of two providers named by decoded strings is enabled; it has no catch, so a
     * missing location service throws to the caller.
     */
    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean providerEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean otherProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = (providerEnabled || otherProviderEnabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909497L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
