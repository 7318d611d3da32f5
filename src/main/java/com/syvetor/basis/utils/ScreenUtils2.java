/*
 * Caches the display's width, height and density in static fields when init runs, and converts
 * between dp and px with them; until init runs all three read 0.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/** The screen's size and density, read once at start. */
public final class ScreenUtils2 {
    private static int screenWidth;
    private static int screenHeight;
    private static float density;

    private ScreenUtils2() {
    }

    public static void init(Application app) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before the int cast truncates, so the result is rounded to nearest: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / density + 0.5f);
    }
}
