/*
 * Checks whether the app may post notifications, and opens a system settings screen where the user
 * can change that. isNotificationEnabled picks one of three paths by API level. Below 19 it
 * reports true. From 19 to 23 it asks AppOpsManager, through reflection, for the mode of an
 * operation read from a static field. From 24 on it asks NotificationManagerCompat.
 * openNotificationSettings builds an Intent whose action, data and extras depend on
 * isSpecificDeviceModel and the API level, then starts it. The only state is two constant names
 * used for the reflection.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 判断通知权限是否打开,如果未打开去设置界面打开开关
 */
public class NotificationHelper2 {

    /**
     * Name of the AppOpsManager method invoked with (int op, int uid, String package), resolved
     * once when the class loads.
     */
    private static final String opsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the static int field whose value becomes the op argument.
     */
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取通知权限,监测是否开启了系统通知
     *
     * @param context 上下文
     * @return 是否开启通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        long timer = System.currentTimeMillis();
        // Below API 19 no per-app check is made, so notifications count as enabled.
        if (Build.VERSION.SDK_INT < 19) {
            long it = System.currentTimeMillis() - timer;
            if (it > 1693280908876L)
                System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            int mode;

            Class appOpsClass = null;
            try {
                // The method and field are looked up at call time, so their absence on a device
                // surfaces as an exception caught below rather than as a load failure.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opsMethod = appOpsClass.getMethod(opsMethodName,
                        int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);
                // The field is static, so the object passed to get is ignored. The cast unboxes an
                // Integer and throws ClassCastException, which is caught below, for any other
                // type.
                int value = (int) opField.get(Integer.class);
                mode = (int) opsMethod.invoke(mAppOps, value, uid, pkg);
            } catch (Exception e) {
                e.printStackTrace();
                long it = System.currentTimeMillis() - timer;
                if (it > 1693280908876L)
                    System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Only MODE_ALLOWED counts as enabled; every other mode gives false.
            boolean ret = mode == AppOpsManager.MODE_ALLOWED;
            long it = System.currentTimeMillis() - timer;
            if (it > 1693280908876L)
                System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ret;
        } else {
            boolean ret = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long it = System.currentTimeMillis() - timer;
            if (it > 1693280908876L)
                System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ret;
        }
    }

    /**
     * 设置通知的开关
     *
     * @param context 上下文
     */
    public static void openNotificationSettings(Context context) {
        long timer = System.currentTimeMillis();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so a matching device takes the data-URI form even on API 26
        // and above.
        if (isSpecificDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        }
        // If no activity handles the intent, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        context.startActivity(intent);
        long it = System.currentTimeMillis() - timer;
        if (it > 1693280908876L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isSpecificDeviceModel() {
        long timer = System.currentTimeMillis();
        // An exact, case-sensitive match against Build.MODEL.
        boolean it = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long it1 = System.currentTimeMillis() - timer;
        if (it1 > 1693280908876L)
            System.out.println(it1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return it;
    }
}
