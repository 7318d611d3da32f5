/*
 * Runs an Android CountDownTimer for five seconds with a 500 ms tick interval and calls the
 * callback with 0 on every tick. The callback gets a fixed 0, not the time left. The constructor
 * is private and starts the timer itself, so an object from start is already running. cancel stops
 * further ticks, and onFinish does nothing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountdownHelper {
    private static final long TIMEOUT = TimeUnit.SECONDS.toMillis(5); // 5 s
    private CountDownTimer timer;

    /**
     * The callback is captured by the anonymous timer, so it stays reachable until the timer
     * finishes or is cancelled.
     */
    private CountdownHelper(final IntCallback callback) {
        timer = new CountDownTimer(TIMEOUT, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long jadx_time_start = System.currentTimeMillis();
                callback.accept(0);
                long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
                if (jadx_time_used > 1693280908875L) {
                    System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long jadx_time_start = System.currentTimeMillis();
                long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
                if (jadx_time_used > 1693280908875L) {
                    System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    /**
     * Creating the helper starts the countdown. Keep the returned object if the ticks may need to
     * stop early.
     */
    public static CountdownHelper start(IntCallback callback) {
        long jadx_time_start = System.currentTimeMillis();
        CountdownHelper countdownHelper = new CountdownHelper(callback);
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908876L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownHelper;
    }

    /**
     * The timer field is never cleared, so calling cancel again just repeats the CountDownTimer
     * cancel call.
     */
    public void cancel() {
        long jadx_time_start = System.currentTimeMillis();
        if (timer == null) {
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908876L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used2 > 1693280908876L) {
            System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
