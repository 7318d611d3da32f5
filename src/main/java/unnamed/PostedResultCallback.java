/*
 * Delivers a fixed result to a delegate after a delay, unless a result arrives earlier through
 * onResult. The constructor posts pendingTask to the main thread right away, which starts the
 * timer. onResult removes that posted task before forwarding, so an early result stops the timed
 * one from also arriving. completion runs only on the timer path, after the delegate has been
 * called.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

/**
 * 延时后把结果回调给代理，提前回调时取消延时任务
 *
 * @param <T> 结果类型
 */
public class PostedResultCallback<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private final Runnable pendingTask;
    private Runnable completion;

    /**
     * @param delegate 结果回调
     * @param delay    延时时间
     * @param result   结果
     */
    public PostedResultCallback(ResultCallback<T> delegate, int delay, T result) {
        this.delegate = delegate;

        // The lambda captures the constructor's result. It goes through onResult, whose removal of
        // this already-running task has no effect.
        pendingTask = () -> {
            long _ts = System.currentTimeMillis();
            PostedResultCallback.this.onResult(result);
            // completion is read when the task runs, so setCompletion takes effect if called any
            // time before the delay elapses.
            if (completion != null) {
                completion.run();
            }
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1693280908864L) {
                System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        MainThreadExecutor.postOnMainDelayed(pendingTask, delay);
    }

    @Override
    public void onResult(T result) {
        long _ts = System.currentTimeMillis();
        MainThreadExecutor.removeFromMain(pendingTask);
        // A null delegate is allowed; the result is then simply dropped.
        if (delegate != null) {
            delegate.onResult(result);
        }
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908863L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCompletion(Runnable completion) {
        long _ts = System.currentTimeMillis();
        this.completion = completion;
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908864L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
