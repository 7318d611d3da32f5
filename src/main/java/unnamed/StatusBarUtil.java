package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Utility class for managing status bar appearance and color adaptation.
 */
public class StatusBarUtil {
    private static final int DEFAULT_STATUS_BAR_DP = 36;
    private static int cachedStatusBarHeight = 0;

    private static int getDefaultStatusBarHeight() {
        long sysTime = System.currentTimeMillis();
        int resultSize = DensityUtil.dpToPx(DEFAULT_STATUS_BAR_DP);
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultSize;
    }

    /**
     * Sets the status bar to be translucent.
     *
     * @param activity The activity where the status bar will be modified.
     */
    public static void setTranslucentStatus(Activity activity) {
        long sysTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the status bar tint.
     *
     * @param activity   The activity where the status bar will be modified.
     * @param systemDark Whether the system UI theme is dark.
     */
    public static void setStatusBarTint(Activity activity, boolean systemDark) {
        long sysTime = System.currentTimeMillis();
        if (activity == null) {
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909439L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean darkMode = !systemDark;

        applyStatusBarColor(
            activity,
            darkMode,
            Color.TRANSPARENT,
            darkMode ? 0x33000000 : Color.TRANSPARENT
        );

        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Obtains the height of the status bar for the specified resources object.
     *
     * @param resources The application resources.
     * @return The height of the status bar in pixels.
     */
    public static int getStatusBarHeight(final Resources resources) {
        long sysTime = System.currentTimeMillis();
        if (resources == null) {
            int resultSize = getDefaultStatusBarHeight();
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909439L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultSize;
        }
        if (cachedStatusBarHeight <= 0) {
            try {
                Class<?> clazz = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object object = clazz.newInstance();
                cachedStatusBarHeight = resources.getDimensionPixelSize(
                    Integer.parseInt(clazz.getField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get(object).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight =  getStatusBarHeightFromResources(resources);
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int resultSize = cachedStatusBarHeight;
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultSize;
    }

    private static int getStatusBarHeightFromResources(Resources resources) {
        long sysTime = System.currentTimeMillis();
        int strIdInt = resources.getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        int resultSize = strIdInt > 0 ? resources.getDimensionPixelSize(strIdInt) : -1;
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultSize;
    }

    /**
     * Obtains the height of the status bar in a backwards-compatible way.
     *
     * @param resources The application resources.
     * @return The height of the status bar in pixels, or 0 below API 19.
     */
    public static int getStatusBarHeightCompat(final Resources resources) {
        long sysTime = System.currentTimeMillis();
        int resultSize = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            resultSize = getStatusBarHeight(resources);
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultSize;
    }

    /**
     * Applies the specified colors to the status bar.
     *
     * @param activity       The activity where the status bar will be modified.
     * @param darkMode       Whether the status bar should use dark text/icons.
     * @param statusBarColor The color of the status bar.
     * @param fallbackColor  Fallback color when modern transparency methods are not available.
     */
    public static void applyStatusBarColor(Activity activity, boolean darkMode, int statusBarColor,
                                            int fallbackColor) {
        long sysTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(statusBarColor);
                if (darkMode) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(fallbackColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintManager statusBarTinter = new SystemBarTintManager(activity);
                statusBarTinter.setStatusBarVisible(true);
                statusBarTinter.setTintColor(fallbackColor);
            } catch (Exception e) {
                // Ignore
            }
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a light status bar (dark icons) for API level 23 and above.
     *
     * @param activity The activity where the status bar will be modified.
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long sysTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(
                    decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the height of a view equal to the height of the system status bar.
     *
     * @param context The context in which the operation is performed.
     * @param view    The view whose height will be updated.
     */
    public static void setStatusBarPadding(Context context, View view) {
        long sysTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            final int statusBarHeight = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the full screen flag below API 19, otherwise the translucent status flag.
     *
     * @param window The window to set the flag on.
     */
    public static void setFullScreenFlag(Window window) {
        long sysTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
