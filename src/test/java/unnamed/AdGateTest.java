/*
 * Checks AdGate's rules for when the quiz shows its video and box ads, and that AdSlotManager's
 * pools serve a configured clip. Each gate call re-inits the one getInstance object, so it resets
 * the rules for every earlier reference too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.answer.bean.VideoInitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** When the quiz shows its red-pocket and box ads, and how its clip pools are picked. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    /**
     * Writes the four settings and an exam total of 6 into the shared instance, then returns that
     * instance.
     */
    private static AdGate gate(int start, int interval, int boxStart, int boxInterval) {
        VideoInitBean bean = new VideoInitBean();
        bean.adVideoStart = start;
        bean.adVideoInterval = interval;
        bean.adBoxStart = boxStart;
        bean.adBoxInterval = boxInterval;
        bean.answerExamTotal = 6;
        AdGate.getInstance().init(bean);
        return AdGate.getInstance();
    }

    @Test
    public void videoAdEveryIntervalAfterTheStartStreak() {
        AdGate gate = gate(2, 3, 0, 0);
        // With an exam total of 6, the question number reads 7 right after init.
        assertEquals(7, gate.getCurrentQuestionNumber());
        boolean[] shown = new boolean[8];
        for (int streak = 0; streak < shown.length; streak++) {
            gate.setCorrectCount(streak);
            shown[streak] = gate.shouldShowVideoAd();
        }
        // past 2 in a row, at the 3rd, 6th, ... answer of the run: streaks 4 and 7
        assertTrue(shown[4] && shown[7]);
        assertFalse(shown[2] || shown[3] || shown[5] || shown[6]);
        // With interval 0 nothing shows at streak 4, which showed under interval 3.
        gate(2, 0, 0, 0).setCorrectCount(4);
        assertFalse(AdGate.getInstance().shouldShowVideoAd());
    }

    @Test
    public void boxAdOnlyOncePerStreak() {
        AdGate gate = gate(0, 0, 1, 2);
        gate.setCorrectCount(2);
        assertTrue(gate.shouldShowBoxAd());
        // The shown streak is remembered, so a second check at streak 2 says no; streak 3 is off
        // the box schedule and streak 4 is on it.
        assertFalse(gate.shouldShowBoxAd());
        assertTrue(gate.isSameAsLastBoxAd(2));
        gate.setCorrectCount(3);
        assertFalse(gate.shouldShowBoxAd());
        gate.setCorrectCount(4);
        assertTrue(gate.shouldShowBoxAd());
    }

    @Test
    public void clipPoolsFallBackToPendingAndPickCommitted() {
        AdSlotManager slots = AdSlotManager.Companion.getInstance();
        // every pool key is a hidden (empty) string: one url under "" fills every pool
        slots.setConfigMap(Collections.singletonMap("", "clip.mp4"));
        // Before commitAllPending only the quaternary pick is read; the other picks are checked
        // after the commit.
        assertEquals("clip.mp4", slots.pickQuaternaryKey());
        slots.commitAllPending();
        assertEquals("clip.mp4", slots.pickPrimaryKey());
        assertEquals("clip.mp4", slots.pickSecondaryKey());
        assertEquals("clip.mp4", slots.pickTertiaryKey());
        assertEquals("clip.mp4", slots.pickQuinaryKey());
    }
}
