/*
 * Colors the system bars on API levels that allow translucent bars but have no bar color call, by
 * laying plain Views over the decor view where the bars sit. The constructor reads translucency
 * from theme attributes and window flags and takes a TintConfig snapshot of bar sizes and screen
 * geometry. It then adds a status view and, if a navigation bar exists, a navigation view. Each
 * view starts GONE with a translucent black scrim. Each setter works only on a view that was
 * created, guarded by the same booleans. A static initializer reads one property by reflection,
 * and hasNavigationBar uses it to override the configured navigation bar flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
public class SystemBarTintManager {

    static {

        // Runs on 19 and above only. It loads a class by decoded name, calls its one-String static
        // method with a decoded key, and keeps the result. Any failure leaves null, which
        // hasNavigationBar treats as no override. romProperty is declared further down without an
        // initializer, so this assignment is not overwritten.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class singleClazz = Class
                        .forName(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                Method get = singleClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}), String.class);
                get.setAccessible(true);
                romProperty = (String) get.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                romProperty = null;
            }
        }
    }

    /**
     * Fixed snapshot of bar sizes and screen shape, taken once per manager; later orientation
     * changes are not reflected.
     */
    public static class TintConfig {


        /**
         * Decoded resource names used to look up bar dimensions and the configured navigation bar
         * boolean.
         */
        private static final String statusBarHeightResName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String portraitNavBarHeightResName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String landscapeNavBarHeightResName = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private static final String navBarWidthResName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String showNavBarResName = StringDecoder.decode(new byte[]{}, new byte[]{});


        private final boolean portrait;

        /**
         * Smaller of the display's width and height in dp, so it does not change with rotation.
         */
        private final float smallestWidthDp;


        private final int statusBarHeight;

        private final int actionBarHeight;

        private final boolean hasNavBar;

        /**
         * Taken from the portrait or landscape resource depending on orientation, and 0 when there
         * is no navigation bar.
         */
        private final int navBarHeight;

        private final int navBarWidth;

        private final boolean statusBarTranslucent;

        private final boolean navBarTranslucent;

        /**
         * portrait must be assigned before getNavBarHeight runs, because that method picks its
         * resource name from it.
         */
        private TintConfig(Activity activity, boolean statusBarTranslucent,
                           boolean navTranslucent) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            statusBarHeight = getDimensionByName(res,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = getActionBarHeight(activity);
            navBarHeight = getNavBarHeight(activity);
            navBarWidth = getNavBarWidth(activity);
            // Derived from the measured height, so a navigation bar whose dimension resource is
            // missing counts as absent.
            hasNavBar = (navBarHeight > 0);
            this.statusBarTranslucent = statusBarTranslucent;
            this.navBarTranslucent = navTranslucent;
        }

        /**
         * Resolves the theme's actionBarSize attribute to pixels. If the theme lacks it, tv keeps
         * data 0 and the result is 0.
         */
        private int getActionBarHeight(Context context) {

            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(
                        android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context
                        .getResources().getDisplayMetrics());
            }
            return result;
        }

        /**
         * Returns 0 below 14 or when hasNavigationBar reports no bar.
         */
        private int getNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                if (hasNavigationBar(context)) {
                    String key;
                    if (portrait) {
                        key = portraitNavBarHeightResName;

                    } else {
                        key = landscapeNavBarHeightResName;
                    }
                    return getDimensionByName(res, key);
                }
            }
            return result;
        }

        private int getNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                if (hasNavigationBar(context)) {
                    return getDimensionByName(res, navBarWidthResName);
                }
            }
            return result;
        }

        /**
         * Uses the platform's configured boolean when it exists, but a romProperty equal to one
         * decoded value forces false and equal to another forces true. Without the resource, it
         * assumes a navigation bar whenever the device has no permanent menu key.
         */
        private boolean hasNavigationBar(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(showNavBarResName,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            boolean hasNav;
            if (resourceId != 0) {


                boolean configValue = res.getBoolean(resourceId);
                // The system property overrides the configured value
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty)) {
                    hasNav = false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty)) {
                    hasNav = true;
                } else {
                    hasNav = configValue;
                }
            } else {

                hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasNav;
        }

        /**
         * Turns a missing resource (identifier 0) into 0 rather than calling getDimensionPixelSize
         * with it.
         */
        private int getDimensionByName(Resources res, String key) {
            int resourceId = res.getIdentifier(key,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            int result = 0;
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        /**
         * On 16 and above, real metrics include the areas covered by system bars. For example,
         * 1080x1920 px at density 3.0 is 360x640 dp, so the result is 360.
         */
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getWindowManager().getDefaultDisplay()
                        .getRealMetrics(metrics);
            } else {

                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * True when the smallest width is at least 600 dp or the screen is in portrait. Here it
         * decides whether the navigation strip sits at the bottom (true) or at the right edge
         * (false).
         */
        public boolean isLargeScreen() {
            return smallestWidthDp >= 600 || portrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeightValue() {
            return actionBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }

        public int getNavBarLandscapeHeight() {
            return navBarHeight;
        }

        public int getNavBarWidthValue() {
            return navBarWidth;
        }

        /**
         * For example, with a translucent 63 px status bar and a 147 px action bar, the result is
         * 210 with the action bar and 63 without it. When the status bar is not translucent, the
         * results are 147 and 0.
         */
        public int getTopInset(boolean withActionBar) {
            int options = statusBarTranslucent ? statusBarHeight : 0;
            return options + (withActionBar ? actionBarHeight : 0);
        }

        /**
         * Bottom and right padding never both apply, because they test isLargeScreen in opposite
         * ways.
         */
        public int getBottomPadding() {
            if (navBarTranslucent && isLargeScreen()) {
                return navBarHeight;
            } else {
                return 0;
            }
        }

        public int getRightPadding() {
            if (navBarTranslucent && !isLargeScreen()) {

                return navBarWidth;
            } else {
                return 0;
            }
        }
    }

    /**
     * Theme attributes are read first, and window flags can then only turn translucency on.
     * TintConfig gets the values before the navigation check. Navigation translucency is then
     * dropped when there is no navigation bar, so no navigation view is made and the navigation
     * setters do nothing. That check must come before addStatusBarView, which reads
     * navBarTranslucent to set its right margin.
     */
    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= 19) {

            TypedArray typedArray = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                // Indices 0 and 1 follow the order of the attribute array above.
                statusBarTranslucent = typedArray.getBoolean(0, false);
                navBarTranslucent = typedArray.getBoolean(1, false);
            } finally {
                // Recycled in finally so the TypedArray is released even when reading fails.
                typedArray.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }

        }

        config = new TintConfig(activity, statusBarTranslucent, navBarTranslucent);

        if (!config.hasNavBar()) {
            navBarTranslucent = false;
        }


        if (statusBarTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (navBarTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    // Shows or hides the status bar view
    public void setStatusBarVisible(boolean visible) {
        statusBarEnabled = visible;
        if (statusBarTranslucent) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    // Shows or hides the navigation bar view
    public void setNavBarVisible(boolean visible) {
        navBarEnabled = visible;
        if (navBarTranslucent) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Sets the same color on the status bar and navigation bar
    public void setTintColor(int color) {

        setStatusBarColor(color);
        setNavBarColor(color);
    }

    // Sets the same resource on the status bar and navigation bar
    public void setTintResource(int res) {

        setStatusBarResource(res);
        setNavBarResource(res);
    }

    // Sets the same background on the status bar and navigation bar
    public void setTintDrawable(Drawable drawable) {

        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    // Sets the same alpha on the status bar and navigation bar
    public void setTintAlpha(float alpha) {

        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    //status bar color
    public void setStatusBarColor(int color) {

        // The same boolean that decided whether statusBarView was created guards every status
        // setter, so none of them reaches a null view.
        if (statusBarTranslucent) {

            statusBarView.setBackgroundColor(color);
        }
    }

    // status bar background resource
    public void setStatusBarResource(int res) {

        if (statusBarTranslucent) {

            statusBarView.setBackgroundResource(res);
        }
    }

    //status bar background
    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarTranslucent) {

            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    //status bar alpha.
    public void setStatusBarAlpha(float alpha) {


        // setAlpha exists only from API 11, so below that the call is skipped.
        if (statusBarTranslucent && Build.VERSION.SDK_INT >= 11) {

            statusBarView.setAlpha(alpha);
        }
    }

    // navigation bar color
    public void setNavBarColor(int color) {

        if (navBarTranslucent) {

            navBarView.setBackgroundColor(color);
        }
    }

    // navigation bar background resource
    public void setNavBarResource(int res) {

        if (navBarTranslucent) {

            navBarView.setBackgroundResource(res);
        }
    }

    // navigation bar background
    public void setNavBarDrawable(Drawable drawable) {

        if (navBarTranslucent) {

            navBarView.setBackgroundDrawable(drawable);
        }
    }

    // navigation bar alpha
    public void setNavBarAlpha(float alpha) {


        if (navBarTranslucent && Build.VERSION.SDK_INT >= 11) {

            navBarView.setAlpha(alpha);
        }
    }

    // system bar configuration
    public TintConfig getConfig() {

        return config;
    }

    //the status bar is enabled
    public boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    // the navigation bar is enabled
    public boolean isNavBarEnabled() {
        return navBarEnabled;
    }

    /**
     * Full-width strip at the top, as tall as the status bar. When a translucent navigation bar
     * sits on the right edge (not isLargeScreen), the right margin keeps the strip clear of it.
     * The view is added hidden.
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {

        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (navBarTranslucent && !config.isLargeScreen()) {
            params.rightMargin = config.getNavBarWidthValue();
        }
        statusBarView.setLayoutParams(params);

        statusBarView.setBackgroundColor(SCRIM_COLOR);

        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * Large screens get a bottom strip as tall as the navigation bar; otherwise the strip runs
     * down the right edge, as wide as the bar.
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {

        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isLargeScreen()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarLandscapeHeight());
            params.gravity = Gravity.BOTTOM;
        } else {

            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidthValue(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);

        navBarView.setBackgroundColor(SCRIM_COLOR);

        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    private static String romProperty;

    /**
     * ARGB black with alpha 0x99 (153 of 255), about 60% opaque.
     */
    public static final int SCRIM_COLOR = 0x99000000;

    private final TintConfig config;

    private boolean statusBarTranslucent;

    private boolean navBarTranslucent;

    /**
     * Last value passed to setStatusBarVisible, stored whether or not a view exists.
     */
    private boolean statusBarEnabled;

    private boolean navBarEnabled;


    private View statusBarView;


    private View navBarView;
}
