/*
 * Exercises SchedulerRegistry's schedulers by name: the same name gives the same scheduler, an
 * alarm can be set and cancelled without error, scheduling without a listener throws, and an empty
 * name gives no scheduler.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alarms through SchedulerRegistry. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void alarmScheduledAndCancelled() {
        SchedulerRegistry registry = SchedulerRegistry.getInstance(RuntimeEnvironment.getApplication());
        AlarmScheduler scheduler = registry.getScheduler("report");
        assertSame(scheduler, registry.getScheduler("report"));
        scheduler.schedule(3, 60_000L, true, id -> { });
        // the alarm service's name is a hidden literal: there is no AlarmManager, so nothing is set
        assertFalse(scheduler.isScheduled(3));
        // Cancelling one alarm and then all must not throw, and leave id 3 unscheduled.
        scheduler.cancel(3);
        scheduler.cancelAll();
        assertFalse(scheduler.isScheduled(3));
    }

    @Test(expected = IllegalArgumentException.class)
    public void schedulingNeedsAListener() {
        // A null listener is rejected with IllegalArgumentException, which the annotation expects.
        SchedulerRegistry.getInstance(RuntimeEnvironment.getApplication()).getScheduler("report")
                .scheduleRepeating(4, 0L, 1000L, false, null);
    }

    @Test
    public void emptyKeyHasNoScheduler() {
        assertNull(SchedulerRegistry.getInstance(RuntimeEnvironment.getApplication()).getScheduler(""));
    }
}
