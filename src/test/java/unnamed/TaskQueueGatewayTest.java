/*
 * Checks that TaskQueueGateway.enqueue refuses null, and refuses any task until AdConfig.init gets
 * params naming a queue class. After that, the task lands in the list that HostQueue writes to.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** TaskQueueGateway hands tasks to the queue class the host names in the ad core's params. */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueGatewayTest {
    /**
     * Static because the test holds no reference to the queue object the gateway uses. It is never
     * cleared, so the size check counts every offer made in this run.
     */
    static final List<Runnable> OFFERED = new ArrayList<>();

    public static class HostQueue implements RunnableQueue<Runnable> {
        @Override
        public boolean offer(Runnable item) {
            return OFFERED.add(item);
        }
    }

    @Test
    public void tasksGoToTheHostQueueOnceNamed() {
        Runnable task = () -> { };
        assertFalse(TaskQueueGateway.enqueue(null));
        // no queue class yet: nothing takes the task
        assertFalse(TaskQueueGateway.enqueue(task));

        AdParams params = new AdParams();
        params.setRunnableQueueClass(HostQueue.class);
        AdConfig.init(params);
        assertTrue(TaskQueueGateway.enqueue(task));
        // Exactly one, because the refused calls before init added nothing.
        assertEquals(1, OFFERED.size());
    }
}
