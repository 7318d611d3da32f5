/*
 * Opens the privacy settings screen with an Intent whose bean sets only showPushMessage. It checks
 * that the notification panel is shown and the privacy panel is GONE, then clicks the notification
 * switch twice and reads the stored flag after each click. Both the extra's name and the
 * preference key come from StringDecoder.decode rather than from literals.
 */
package com.syvetor.syhsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** The privacy settings screen: the rows its Intent asks for, and a switch that is kept. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Test
    public void notificationSwitchPersists() {
        PrivacySettingBean rows = new PrivacySettingBean();
        // Only this flag is set. The test expects the screen to hide the privacy panel with the
        // bean's other fields left as constructed.
        rows.showPushMessage = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettingActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), rows);
        PrivacySettingActivity screen = Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notification_panel).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.privacy_panel).getVisibility());

        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The same decoded string names both the store and the entry read from it.
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication(), key);
        assertFalse(store.getBooleanWithDefault(key, false));
        // Each click flips the stored flag, false then true then false. This shows the switch
        // writes its state on every click, not just the first.
        screen.findViewById(R.id.setting_open_notification).performClick();
        assertTrue(store.getBooleanWithDefault(key, false));
        screen.findViewById(R.id.setting_open_notification).performClick();
        assertFalse(store.getBooleanWithDefault(key, false));
    }
}
