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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.syvetor.answer.debug.AnswerDebugMenu;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppSettings;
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
import unnamed.ChannelReader;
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

    /** The first view of the type in the row (the row itself included). */
    static <T extends View> T find(View row, Class<T> type) {
        if (type.isInstance(row)) {
            return type.cast(row);
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                T found = find(((ViewGroup) row).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the value into an edit row and presses its button. */
    static void edit(View row, String value) {
        find(row, EditText.class).setText(value);
        find(row, Button.class).performClick();
    }

    @Test
    public void fullPanelListsItsModelsAndItsRowsWork() {
        DebugAllPanelLauncher.showDebugPanel(main);
        List<List<View>> panel = openedPanel();
        // host, SDK tasks, app info, route, route/auth, dev settings, switches, the quiz's own model
        int[] rows = {2, 5, 13, 2, 5, 11, 10, 2};
        assertEquals(rows.length, panel.size());
        for (int i = 0; i < rows.length; i++) {
            assertEquals("model " + i, rows[i], panel.get(i).size());
        }
        // a copy row shows its value: the app info's channel
        TextView channel = (TextView) ((LinearLayout) panel.get(2).get(3)).getChildAt(1);
        assertEquals(ChannelReader.getChannel(main), channel.getText().toString());

        // an edit row saves what it is given, and refuses what its setting refuses
        View bidId = panel.get(5).get(9);
        edit(bidId, "42");
        assertEquals(42, AppSettings.getInstance().getBidId());
        edit(bidId, "x");
        assertEquals(42, AppSettings.getInstance().getBidId());

        // a switch keeps its value: the quiz's switch, shown on again in a new panel
        Switch quiz = (Switch) panel.get(7).get(1);
        assertTrue(!quiz.isChecked());
        quiz.performClick();
        assertTrue(AnswerDebugMenu.isEnabled());
        DebugAllPanelLauncher.showDebugPanel(main);
        assertTrue(((Switch) openedPanel().get(7).get(1)).isChecked());

        // a button does its action: the cache button empties the app's store
        ActivityHelper.getInstance(main).putString("probe", "1").commit();
        ((Button) panel.get(6).get(2)).performClick();
        assertEquals("", ActivityHelper.getInstance(main).getString("probe", ""));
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
