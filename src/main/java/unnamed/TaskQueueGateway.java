/*
 * Hands runnables to a queue whose class comes from AdConfig parameters, created by reflection on
 * the first enqueue that can build it. Returns the queue's offer result, or false for a null
 * runnable or when no queue exists.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class TaskQueueGateway {


    /**
     * Static and shared by all callers. Once created, it is never replaced.
     */
    private static RunnableQueue<Runnable> queue = null;

    public static boolean enqueue(Runnable runnable) {
        long _ts = System.currentTimeMillis();
        if (runnable == null) {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1693280908866L) {
                System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 首次使用时按配置的类创建队列
        if (queue == null && AdConfig.getParams() != null) {
            // If the parameters or the class are missing, or construction throws, queue stays
            // null. The exception is swallowed, creation is retried on the next call, and this one
            // returns false.
            if (AdConfig.getParams().getRunnableQueueClass() != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. The raw cast is
                    // unchecked, so a class that is not a RunnableQueue fails here with an
                    // exception that is swallowed.
                    queue = (RunnableQueue) AdConfig.getParams().getRunnableQueueClass().newInstance();
                } catch (Exception e) {

                }
            }
        }

        if (queue != null) {
            boolean result = queue.offer(runnable);
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1693280908866L) {
                System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }            return result;
        }
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908866L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return false;
    }

}
