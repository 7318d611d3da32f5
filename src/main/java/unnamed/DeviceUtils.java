/*
 * Static helpers that read device, network, telephony, package and display details from a Android
 * Context, each call querying the system afresh except for two pieces of process-wide static
 * state: a memoized large-screen answer and a channel string that can be set only once. Most
 * methods catch exceptions and fall back to a default such as false, null, an empty string or 0,
 * while a few let them propagate. getLocalMacAddress relies on getLocalInetAddress to pick which
 * network interface to read. Service names, settings keys, labels and format patterns come from
 * StringDecoder.decode.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Evaluated once when the class loads: true on API level 19 and above.
     */
    public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Memo pair for isLargeScreen: once the checked flag is true, the cache answers every later
     * call for the life of the process, whichever Context is passed.
     */
    private static boolean largeScreenChecked = false;
    private static boolean largeScreenCache = false;

    /**
     * 判断是否是大屏幕
     */
    private static boolean isLargeScreenLayout(Context activity) {
        int screenLayout = activity.getResources().getConfiguration().screenLayout;
        // Masking keeps only the size bits, so SMALL (1) and NORMAL (2) give false, LARGE (3) and
        // XLARGE (4) give true, and UNDEFINED (0) gives false.
        int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen(Context activity) {
        if (largeScreenChecked) {
            return largeScreenCache;
        }
        // The flag is set before the lookup, so if the lookup throws, later calls return the
        // cached false without retrying.
        largeScreenChecked = true;
        largeScreenCache = isLargeScreenLayout(activity);
        return largeScreenCache;
    }

    /**
     * True only when the context is non-null, a ConnectivityManager is obtained, and an active
     * network exists and reports connected; only NoSuchFieldError is caught here, so other runtime
     * exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean ret = false;

        try {
            if (context != null) {
                ConnectivityManager mgr = (ConnectivityManager)
                        context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mgr != null) {
                    NetworkInfo nwi = mgr.getActiveNetworkInfo();
                    if (null != nwi && nwi.isConnected()) {
                        ret = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * 获取IMEI
     */
    public static String getDeviceId2(Context context) {

        // A null context throws here, outside the try; inside it, only SecurityException is turned
        // into a null result.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Returns null for a null context; otherwise whatever Settings.Secure holds under the decoded
     * key.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return androidId;
    }

    /**
     * Same checks as isNetworkConnected plus a TYPE_WIFI test on the active network, but here any
     * Exception is caught and yields false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean ret = false;
        try {
            if (context != null) {
                ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mgr != null) {
                    NetworkInfo nwi = mgr.getActiveNetworkInfo();
                    if (null != nwi && nwi.isConnected()) {
                        if (nwi.getType() == ConnectivityManager.TYPE_WIFI) {
                            ret = true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getSimOperator2(Context context) {
        // The decoded default is returned whenever the context is null or the telephony lookup
        // throws, since Throwable is swallowed and ret keeps this value.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ret = tm.getSimOperator();
            }
        } catch (Throwable t) {
        }
        return ret;
    }

    /**
     * Prefers the SIM's ISO country and falls back to the default Locale's country in lower case:
     * with no SIM and locale en_US the result is "us"; a locale without a country gives "". A null
     * context is caught by the Throwable handler and takes the fallback.
     */
    public static String getSimCountryCode(Context context) {
        String ret = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                ret = tm.getSimCountryIso();
            }
        } catch (Throwable t) {
        }
        if (ret == null || ret.equals("")) {
            Locale locale = Locale.getDefault();
            String countryCode = locale.getCountry();
            ret = countryCode.toLowerCase();
        }
        return ret;
    }


    /**
     * Builds a language/country string from the default Locale's language and, when available, the
     * SIM country, both lower-cased and passed to a decoded format pattern; for language "en" and
     * SIM country "GB" the arguments are "en" and "gb".
     */
    public static String getLocaleString(Context context) {
        String ret = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                ret = tm.getSimCountryIso();
                if (ret != null && !ret.equals("")) {
                    String language = locale.getLanguage();
                    String countryCode = ret;
                    ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), language.toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }
        // Reached when there is no SIM country or the telephony lookup threw, in which case the
        // Locale supplies both parts instead.
        if (ret == null || ret.equals("")) {
            String language = locale.getLanguage();
            String countryCode = locale.getCountry();
            ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), language.toLowerCase(),
                    countryCode.toLowerCase());
        }
        if (ret == null) {
            ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return ret;
    }

    /**
     * Maps the active network to one of several decoded labels: Wi-Fi, other non-mobile types, and
     * mobile networks split by subtype into the older group (1xRTT, CDMA, EDGE, GPRS, iDEN), the
     * HSPA/UMTS/EVDO/eHRPD group, LTE, and everything else.
     */
    public static String getNetworkType(Context context) {
        String typeName = "";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // No active network yields ""; any exception, including a null context, also leaves
            // the initial "".
            if (info == null) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeName;
    }

    /**
     * Reads this app's own package info; on any failure the result stays "".
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            versionName = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Same lookup as getVersionName, returning 0 when it fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Joins the default display's pixel width and height with a decoded separator, for example
     * 1080 and 1920; nothing is caught, so a null context throws.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        int height = metric.heightPixels; // 屏幕高度（像素）
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }


    /**
     * 取本机内网地址所在网络接口的硬件地址，冒号分隔、大写
     *
     * @return 得到设备的MAC地址
     */
    public static String getLocalMacAddress() {
        // Returns null whenever any step fails, for example when no suitable address is found, the
        // interface lookup fails or the hardware address is null, because every Exception is
        // swallowed.
        String macAddress = null;
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;
        try {
            networkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress());
            byte[] addr = networkInterface.getHardwareAddress();
            for (int i = 0; i < addr.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // Masking with 0xFF stops a negative byte from sign-extending: byte -1 gives "ff"
                // rather than "ffffffff", and byte 10 gives "a", padded to "0a" below before
                // upper-casing.
                String hex = Integer.toHexString(addr[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                buf.append(hex);
            }
            macAddress = buf.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * 获取设备的可用内网IP函数
     *
     * @return 得到设备的地址
     */
    public static InetAddress getLocalInetAddress() {
        // Returns the first address that is not loopback and whose text lacks a decoded substring,
        // scanning interfaces in enumeration order, or null if none qualifies.
        InetAddress ip = null;
        try {
            // 列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();// 得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    // A rejected address resets ip to null, so the outer loop only stops early on
                    // an accepted one; the inner break keeps it.
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
                        break;
                    } else {
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * A null context gives ""; otherwise the result is whatever getLine1Number returns, which may
     * be null, and security exceptions are not caught here.
     */
    public static String getPhoneNumber(Context context) {
        if (context != null) {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return phoneMgr.getLine1Number();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Process-wide channel value shared by getChannel and setChannel.
     */
    private static String channel;

    // 返回已设置的渠道，未设置时返回空串
    public static String getChannel(Context context) {
        // Both null and empty map to "".
        if (TextUtils.isEmpty(channel)) {
            return "";
        }

        return channel;
    }

    // 渠道值相当于全局变量，只能生效一次
    public static void setChannel(String ch) {
        // Only the first non-empty value sticks: setChannel("a") then setChannel("b") leaves "a",
        // while setting null or "" leaves the channel open to a later value.
        if (TextUtils.isEmpty(channel)) {
            channel = ch;
        }
    }
}
