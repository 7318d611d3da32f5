/*
 * Checks the device identity helpers: the id read back from secure settings, the CHANNEL meta-data
 * from the manifest, an A/B flag derived from the id, the organic-install judgement and the labels
 * given to channel numbers. The two id tests each write the secure setting first, because
 * DeviceIds reads the id from there rather than taking it as an argument.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device id, the A/B flag drawn from it, and the channel. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    @Test
    public void deviceIdAndChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // the setting's name is a hidden literal, so the id is read under ""
        Settings.Secure.putString(app.getContentResolver(), "", "a1b2");
        assertEquals("a1b2", DeviceIds.getUniqueId(app));
        // the manifest's CHANNEL meta-data
        assertEquals("1", ChannelReader2.getChannel(app));
    }

    @Test
    public void abFlagFlipsOnAnEvenLastCharacter() {
        Application app = RuntimeEnvironment.getApplication();
        // The id "a1b2" ends in '2', an even digit, so resolveFlag returns the opposite of the
        // flag it is given: true comes back false and false comes back true.
        Settings.Secure.putString(app.getContentResolver(), "", "a1b2");
        assertFalse(DeviceIds.resolveFlag(true));
        assertTrue(DeviceIds.resolveFlag(false));
    }

    @Test
    public void organicJudgementFollowsTheServerWithoutAStoredFlag() {
        com.telmeno.core.deviceActivate.PrejudgeNatureBean bean = new com.telmeno.core.deviceActivate.PrejudgeNatureBean();
        bean.isNatureChannel = true;
        // checkNature reports through a callback, and a lambda can only capture effectively final
        // locals, so a one-element array carries the result out of it.
        boolean[] organic = new boolean[1];
        new NatureChecker().checkNature(bean, isNature -> organic[0] = isNature);
        assertTrue(organic[0]);
    }

    @Test
    public void channelLabelsGoByNumberRange() {
        // Numeric channels are mapped by range, so 14000 and 17499 get range labels while 16000
        // comes back unchanged; not every number between gets a label. A non-numeric channel such
        // as "web" is returned as it is.
        assertEquals(ChannelTextUtils.rangeLabelB, ChannelTextUtils.mapChannelLabel("14000"));
        assertEquals(ChannelTextUtils.rangeLabelE, ChannelTextUtils.mapChannelLabel("17499"));
        assertEquals("16000", ChannelTextUtils.mapChannelLabel("16000"));
        assertEquals("web", ChannelTextUtils.mapChannelLabel("web"));
    }
}
