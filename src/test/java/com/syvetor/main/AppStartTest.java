package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.Providers;
import com.syvetor.basis.utils.AppSettings;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start: Application from the manifest, LaunchActivity, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensMainActivityAndRunsTheInitChainOnce() {
        // the Application has run init() and start(); privacy is not agreed yet, so analytics wait
        assertTrue(UMConfigure.isPreInitialized());
        assertFalse(AppSettings.getInstance().isPrivacyAgreed());
        assertFalse(UMConfigure.isInit());
        assertNull(SensorsDataAPI.sharedInstance().getDistinctId());

        MainActivity main = ProgramStart.launch().get();
        assertNotNull(main.findViewById(R.id.home_container));
        // the first MainActivity enables tracking: privacy agreed, analytics and providers initialised
        assertTrue(AppSettings.getInstance().isPrivacyAgreed());
        assertTrue(UMConfigure.isInit());
        assertNotNull(SensorsDataAPI.sharedInstance().getDistinctId());
        Providers providers = ComponentHub.INSTANCE.getProviders();
        assertEquals("1", providers.getChannelProvider().getChannel());
        assertEquals(MainActivity.class,
                ((Providers.DefaultLaunchProvider) providers.getLaunchProvider()).getConfig().launchActivity);

        // enableTracking() runs once: another MainActivity tracks no second channel event
        int events = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(events, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }
}
