/*
 * Static helpers that change an activity's status bar: its color, transparency and icon contrast,
 * and offsetting views by the bar's height. The height is cached in one static field. It is filled
 * lazily on the first request, and every layout helper reads it through getStatusBarHeight. Color
 * changes depend on the API level. On 21 and above they use window flags and setStatusBarColor, on
 * 19–20 a SystemBarTintManager overlay view, and below 19 nothing happens. The light-bar helpers
 * act only on 23 and above.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {

    /**
     * Height in pixels, shared by every activity in the process; zero or less means not yet
     * measured. Only loadStatusBarHeight writes it, so once a positive value is stored it is kept.
     */
    private static int statusBarHeight;

    /**
     * Measures only while the cache is empty. frame.top of the window's visible display frame is
     * the gap between the screen top and the area left to the window, which is the status bar when
     * it is shown. A dimension resource is used only when that gap is zero or less.
     */
    public static void loadStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                // Fall back to a dimension resource
                Resources resources = activity.getResources();
                // Looks up a dimension by decoded name, type and package strings; getIdentifier
                // yields 0 when no such resource exists.
                int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }
    // Gets the height of the status bar
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }
    // Tints the status bar
    public static void tintStatusBar(Activity activity, boolean dark, int tintColor, int oldColor) {
        Window window = activity.getWindow();
        // Clearing translucency and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint
        // the bar itself, which setStatusBarColor below needs; LAYOUT_FULLSCREEN lets content
        // extend under the bar.
        if (Build.VERSION.SDK_INT >= 21) {// Android 5.0 and above
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces all flags, so any light-bar flag set earlier is
            // dropped here and is added back afterwards only when dark is true.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            window.setStatusBarColor(tintColor);
            if (dark) {
                enableLightStatusBar(activity);
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(oldColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // The overlay path shows the manager's status view and sets the same color on its
            // navigation view; any failure is ignored and the bar stays as it was.
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarVisible(true);
                tintManager.setTintColor(oldColor);
            } catch (Exception e) {
            }
        }
    }
    // Dark icons and text in the status bar
    public static void enableLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    // Light icons and text in the status bar
    public static void disableLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    // Whether the status bar uses dark icons and text
    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return false;
    }
    // Transparent status bar
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    // Sets the top margin of the activity content to the status bar height
    public static void padContentTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)contentView;
            View childView = vg.getChildAt(0);
            if (childView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)childView.getLayoutParams();
                lp.topMargin = statusBarHeight;
                childView.setLayoutParams(lp);
            }
        }
    }
    // Sets the top margin of the view to the status bar height
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            lp.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets the top padding of the view to the status bar height
    public static void setViewTopPadding(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets the height of the view to the status bar height
    public static void setViewHeightWithStatusBarOffset(Activity activity, View view) {
        setViewHeightPlusStatusBar(activity, view, 0);
    }

    // Sets the height of the view to the given value plus the status bar height
    public static void setViewHeightPlusStatusBar(Activity activity, View view, int additionHeight) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
            layoutParam.height = additionHeight + statusBarHeight;
            view.setLayoutParams(layoutParam);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes the status bar height from the top margin of the activity content
    public static void removeContentTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)contentView;
            View childView = vg.getChildAt(0);
            if (childView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)childView.getLayoutParams();
                if (lp != null && lp.topMargin >= statusBarHeight) {
                    lp.topMargin -= statusBarHeight;
                    childView.setLayoutParams(lp);
                }
            }
        }
    }

    //Set the status bar background;
    public static void setStatusBarBackgroundColor(Activity activity, int colorId) {
        // Below Android 4.4 this does nothing
        if (Build.VERSION.SDK_INT >= 19) {
            //In Android 5 and above, the use of the Android native methods
            if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
            } else {
                try {
                    // Use a simulated status bar view
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarVisible(true);
                    tintManager.setTintResource(colorId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
