/*
 * Thin facade over StatusBarUtil. Each method forwards its arguments to one StatusBarUtil method,
 * times the call, and returns the delegate's result where there is one. Some wrapper names differ
 * from what they call. getNavigationBarHeight calls getStatusBarHeightCompat, and
 * clearTranslucentStatusBar calls setLightStatusBarIcons, so behaviour follows the delegate rather
 * than the wrapper's name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils2 {

    public static void setTranslucentStatusBar(Activity activity) {
        long timer = System.currentTimeMillis();
        StatusBarUtil.setTranslucentStatus(activity);
        long it = System.currentTimeMillis() - timer;
        if (it > 1693280908878L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * whitebar is passed straight through as StatusBarUtil's tint flag; its meaning is decided
     * there.
     */
    public static void setLightStatusBar(Activity activity, boolean whitebar) {
        long timer = System.currentTimeMillis();
        StatusBarUtil.setStatusBarTint(activity, whitebar);
        long it = System.currentTimeMillis() - timer;
        if (it > 1693280908878L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The unit and any fallback value are those of StatusBarUtil.getStatusBarHeight.
     */
    public static int getStatusBarHeight(Resources resources) {
        long timer = System.currentTimeMillis();
        int it = StatusBarUtil.getStatusBarHeight(resources);
        long it1 = System.currentTimeMillis() - timer;
        if (it1 > 1693280908878L)
            System.out.println(it1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return it;
    }

    /**
     * Returns whatever the compat status bar height lookup gives, not a separate navigation bar
     * measurement.
     */
    public static int getNavigationBarHeight(Resources resources) {
        long timer = System.currentTimeMillis();
        int it = StatusBarUtil.getStatusBarHeightCompat(resources);
        long it1 = System.currentTimeMillis() - timer;
        if (it1 > 1693280908878L)
            System.out.println(it1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return it;
    }

    /**
     * color and alpha are forwarded unchanged, so how alpha is applied to color is decided in
     * applyStatusBarColor.
     */
    public static void setStatusBarStyle(Activity activity, boolean isLightMode, int color,
                                         int alpha) {
        long timer = System.currentTimeMillis();
        StatusBarUtil.applyStatusBarColor(activity, isLightMode, color, alpha);
        long it = System.currentTimeMillis() - timer;
        if (it > 1693280908878L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only forwards to setLightStatusBarIcons; no translucent flag is cleared in this method.
     */
    public static void clearTranslucentStatusBar(Activity activity) {
        long timer = System.currentTimeMillis();
        StatusBarUtil.setLightStatusBarIcons(activity);
        long it = System.currentTimeMillis() - timer;
        if (it > 1693280908878L)
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setViewPaddingForStatusBar(Context context, View view) {
        long timer = System.currentTimeMillis();
        // The padding value and how it is applied to view are both chosen inside
        // StatusBarUtil.setStatusBarPadding.
        StatusBarUtil.setStatusBarPadding(context, view);
        long it = System.currentTimeMillis() - timer;
        if (it > 1693280908878L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a Window rather than an Activity, so it also accepts a window not owned by an
     * Activity, such as a dialog's.
     */
    public static void setWindowFullscreen(Window window) {
        long timer = System.currentTimeMillis();
        StatusBarUtil.setFullScreenFlag(window);
        long it = System.currentTimeMillis() - timer;
        if (it > 1693280908878L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
