/*
 * Starts the app under Robolectric the way a device does and records what its first real screen
 * shows. launch() sets up LaunchActivity, takes the Intent it started, and builds MainActivity
 * from that Intent, pausing the launcher before and stopping it after, as Android orders a forward
 * navigation. The start test calls launch(), turns the decor view into an indented text tree
 * through the recursive describe(), and draws the same view into a PNG. UsageReportTest and
 * DebugPanelsTest also use launch() to reach a resumed MainActivity.
 */
package com.syvetor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric creates the Application named in the manifest, then this
 * launches the launch Activity as Android does, follows it to the Activity it opens, prints that
 * screen's view tree and writes a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    /** Launches LaunchActivity as Android does and returns the Activity it opens, resumed. */
    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LaunchActivity> launcher = Robolectric.buildActivity(LaunchActivity.class).setup();
        // This is the Intent LaunchActivity asked for during setup(). MainActivity is built from
        // it so it receives the same action and extras it would get on a device.
        Intent next = shadowOf(app).getNextStartedActivity();
        // The launcher is paused before the next Activity is set up, and stopped and destroyed
        // only afterwards, matching the lifecycle order of a real start.
        launcher.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        launcher.stop().destroy();
        // Runs the main-looper tasks posted by these lifecycle calls, so callers get a screen
        // whose posted start work has already run.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void start() throws Exception {
        backend.StubBackend.startAndPointApp();
        Activity activity = launch().get();
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        describe(activity, root, 0, tree);
        System.out.println("Showing " + activity.getClass().getName() + ":\n" + tree);
        // The bitmap takes the decor view's laid-out size. The class's NATIVE graphics mode is
        // what lets draw() put real pixels into it. Bitmap.createBitmap throws if either size is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Writes one line per view, indented two spaces per level, then recurses depth-first into each
     * child of a ViewGroup, so every child follows its parent. For example, a FrameLayout at depth
     * 1 holding a TextView prints "  android.widget.FrameLayout" and then "
     * android.widget.TextView text=\"...\"".
     */
    private static void describe(Activity activity, View view, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceName throws Resources.NotFoundException, a RuntimeException, for ids
                // that are not in the resources, such as generated ones. In that case the catch
                // prints the numeric id instead.
                out.append(" id=").append(activity.getResources().getResourceName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            out.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        // Only VISIBLE views go unmarked. Both INVISIBLE and GONE views print "(hidden)".
        out.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(activity, group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
