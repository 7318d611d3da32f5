/*
 * Runs a task repeatedly on a Handler. schedule stores the task and delays and calls startTicking,
 * which posts MSG_START the first time ever, or MSG_RESUME once a stored flag records that the
 * first run has happened. TickHandler turns these into delayed MSG_TICK messages, and each tick
 * runs the task and queues the next one after intervalMs until cancelTick removes the pending
 * ticks. The persisted flag is read from PreferenceStore at construction and set by markPersisted,
 * so whether the first tick waits initialDelay or intervalMs survives restarts. The active flag
 * stops startTicking from starting a second chain of ticks until cancelTick resets it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

class RepeatTimer {
    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    /**
     * MSG_TICK is the only message that runs the task; the other messages only schedule it.
     */
    private static final int MSG_TICK = 3;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the object must be
     * created on a Looper thread, and the ticks and the task run on that thread.
     */
    private Handler handler = new TickHandler();
    private Runnable task;
    private long initialDelay;
    private long intervalMs;
    /**
     * Built during field initialisation, so AdConfig must already hold a context when a
     * RepeatTimer is constructed.
     */
    private PreferenceStore settings = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once at construction; later changes in this instance come only from markPersisted.
     */
    private boolean persisted = settings.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    /**
     * Starts as true so that the first startTicking call posts a start message.
     */
    private boolean active = true;

    public RepeatTimer() {}

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_RESET:
                    // Drops any pending tick and restarts the countdown; with intervalMs at 60000,
                    // the next tick comes 60 s after this message.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, intervalMs);
                    break;
                case MSG_START:
                    Message message = Message.obtain();
                    message.what = MSG_TICK;
                    // Tags the first tick with initialDelay so that the tick branch can recognise
                    // it.
                    message.arg1 = (int) initialDelay;
                    sendMessageDelayed(message, initialDelay);
                    break;
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_TICK, intervalMs);
                    break;
                case MSG_TICK:
                    task.run();
                    // the first tick after MSG_START carries the initial delay in arg1
                    if (msg.arg1 == initialDelay) {
                        // Later ticks are sent as empty messages with arg1 0, so only the first
                        // one matches. If initialDelay is 0, every tick matches and markPersisted
                        // runs on each one.
                        markPersisted();
                    }
                    //再次发送下一次滴答消息
                    sendEmptyMessageDelayed(MSG_TICK, intervalMs);
                    break;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908668L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 取消滴答定时
     */
    void cancelTick() {

        long startTime = System.currentTimeMillis();
        // Only MSG_TICK is removed, so a start or resume message still in the queue will post a
        // new tick afterwards.
        handler.removeMessages(MSG_TICK);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Re-arms startTicking so that the next call posts a start or resume message again.
        active = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * 开始滴答定时
     */
    void startTicking() {

        long startTime = System.currentTimeMillis();
        // When ticks are already running, this call only logs, which prevents a second chain of
        // ticks.
        if (active) {
            if (!persisted) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        active = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 定时执行任务
     *
     * @param task         任务
     * @param initialDelay 然后多久发送第一次消息（毫秒）
     * @param intervalMs   发送下一条消息的间隔（毫秒）
     */
    void schedule(Runnable task, long initialDelay, long intervalMs) {

        long startTime = System.currentTimeMillis();
        // The handler reads these fields when each message runs, so a schedule call while ticking
        // is already active changes the task and interval of the running chain without restarting
        // it.
        this.task = task;
        this.initialDelay = initialDelay;
        this.intervalMs = intervalMs;
        startTicking();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 完成任务
     */
    void completeRun() {

        long startTime = System.currentTimeMillis();
        // Pending ticks are cancelled first, then the task runs on the calling thread. schedule
        // must have set the task beforehand, and ticking stays stopped until startTicking runs
        // again.
        cancelTick();
        task.run();
        if (!persisted)
            markPersisted();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * 已经启动滴答定时
     */
    private void markPersisted() {

        long startTime = System.currentTimeMillis();
        // Set both in memory and in the store, so later startTicking calls in this instance and in
        // future instances post MSG_RESUME.
        persisted = true;
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
