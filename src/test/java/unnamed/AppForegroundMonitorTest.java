package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.main.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** AppForegroundMonitor: what happens when the app goes to the background. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundMonitorTest {

    @Test
    public void longBackgroundRelaunchesLaunchActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = ProgramStart.launch();
        // Every hidden key decodes to "", so the usage timer's total (written as the app stops) and the
        // relaunch delay share one key: put the delay (5 s) back right after the timer's write.
        SharedPreferences prefs = ActivityHelper.prefs(app);
        SharedPreferences.OnSharedPreferenceChangeListener delay = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences changed, String key) {
                if (changed.getAll().get("") instanceof Long) {
                    changed.unregisterOnSharedPreferenceChangeListener(this);
                    ActivityHelper.getInstance(app).putInt("", 5).commit();
                }
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(delay);

        main.pause().stop();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());
        // AppLaunchEvent closed the old home; the relaunch is recorded so it happens once
        assertTrue(main.get().isFinishing());
        assertTrue(ActivityHelper.getInstance(app).getBoolean("", false));
    }
}
