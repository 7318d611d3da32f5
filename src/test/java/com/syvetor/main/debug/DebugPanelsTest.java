package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvetor.basis.net.NetConfig;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.main.ProgramStart;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;
import unnamed.GiftApi;

/** The app's debug panels, opened from the running MainActivity by the calls the code offers. */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelsTest {
    private StubBackend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
        main = ProgramStart.launch().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The panel that the last call started, on screen; its rows grouped by model (header first). */
    static List<List<View>> openedPanel() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no panel opened", intent);
        assertEquals(DebugToolsActivity.class.getName(), intent.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(DebugToolsActivity.class, intent).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        List<List<View>> models = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getClass() == TextView.class) {
                models.add(new ArrayList<>());
            }
            models.get(models.size() - 1).add(row);
        }
        return models;
    }

    /** Host requests reach: true when a default fetch is answered, false when it fails. */
    private static boolean fetchAnswered() throws Exception {
        AtomicReference<Boolean> answered = new AtomicReference<>();
        GiftApi.getInstance().fetchDefault(response -> answered.set(true), error -> answered.set(false));
        long end = System.currentTimeMillis() + 10_000;
        while (answered.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return Boolean.TRUE.equals(answered.get());
    }

    @Test
    public void hostSwitchChangesWhereRequestsGoAndRestartsTheApp() throws Exception {
        assertTrue(fetchAnswered());
        new DebugPermissionHelper(main).requestDebugPermission();
        List<List<View>> panel = openedPanel();
        assertEquals(1, panel.size());
        View hostRow = panel.get(0).get(1);
        hostRow.performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choices.getListView();
        assertEquals(4, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        // the build's default host is chosen: requests leave the stand-in backend
        assertEquals(unnamed.AppConfig.DEFAULT_HOST, NetConfig.getHost(true));
        assertTrue(!fetchAnswered());
        // every screen closes and the app starts again from its launch Activity
        assertTrue(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
    }
}
