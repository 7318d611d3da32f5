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

import com.blankj.utilcode.util.SPUtils;
import com.syvetor.answer.debug.AnswerDebugMenu;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.Providers;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.main.ProgramStart;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManager;
import com.telmeno.core.debug.DebugLogSwitches;
import com.telmeno.core.debug.SplashTestActivity;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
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
        // utilcode keeps its stores across the tests' Applications: the next start begins with none kept
        SPUtils.getInstance("").clear(true);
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
    public void sdkPanelOpensThroughTheAppPanelsAndItsPagesWork() throws Exception {
        DebugPanelPermission.showDebugPanel(main);
        List<List<View>> shortPanel = openedPanel();
        assertEquals(2, shortPanel.size());
        shortPanel.get(1).get(0).performClick();
        List<List<View>> devicePanel = openedPanel();
        assertEquals(11, devicePanel.get(0).size());
        // the device provider's debug page is the SDK's panel
        devicePanel.get(1).get(0).performClick();
        List<List<View>> sdk = openedPanel();
        assertEquals(6, sdk.size());
        assertEquals(17, sdk.get(1).size());
        assertEquals(7, sdk.get(2).size());

        // log switches: the start's defaults are shown; a switch turns its log kind on and is kept
        sdk.get(0).get(0).performClick();
        List<View> logs = openedPanel().get(0);
        assertEquals(17, logs.size());
        assertTrue(((Switch) logs.get(2)).isChecked());
        Switch netRequest = (Switch) logs.get(6);
        assertTrue(!netRequest.isChecked());
        netRequest.performClick();
        assertTrue(!LogManager.getInstance().isTagFiltered(LogConfigE.NET_REQUEST.getValue()));
        assertTrue(Arrays.asList(DebugLogSwitches.loadEnabledLogs()).contains(LogConfigE.NET_REQUEST));

        // ad tests: the load row asks the ad core for the typed position; the splash row opens its test page
        sdk.get(3).get(0).performClick();
        List<View> ads = openedPanel().get(0);
        assertEquals(5, ads.size());
        edit(ads.get(3), "pos-load");
        long end = System.currentTimeMillis() + 10_000;
        while (!backend.received().toString().contains("pos-load") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(backend.received().toString().contains("pos-load"));
        edit(ads.get(1), "pos-splash");
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("pos-splash", splash.getStringExtra("position"));

        // the self-check lists the app's permissions
        sdk.get(4).get(0).performClick();
        List<View> info = openedPanel().get(0);
        assertEquals(5, info.size());
        String permissions = ((TextView) ((LinearLayout) info.get(3)).getChildAt(1)).getText() + " "
                + ((TextView) ((LinearLayout) info.get(4)).getChildAt(1)).getText();
        assertTrue(permissions, permissions.contains("android.permission.INTERNET"));
    }

    @Test
    public void logSwitchesKeptByThePanelLoadAtTheSdkStart() {
        // the start stored and applied the default switches
        assertTrue(!LogManager.getInstance().isTagFiltered(LogConfigE.AD_LOAD.getValue()));
        assertTrue(LogManager.getInstance().isTagFiltered(LogConfigE.PUSH.getValue()));
        // switches kept from an earlier run are what the next start applies
        SPUtils.getInstance("").put("", new HashSet<>(Collections.singleton(LogConfigE.PUSH.name())), true);
        Providers.LaunchProvider launch = ComponentHub.INSTANCE.getProviders().getLaunchProvider();
        launch.preInit(RuntimeEnvironment.getApplication(), launch.getConfig());
        assertTrue(!LogManager.getInstance().isTagFiltered(LogConfigE.PUSH.getValue()));
        assertTrue(LogManager.getInstance().isTagFiltered(LogConfigE.AD_LOAD.getValue()));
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
