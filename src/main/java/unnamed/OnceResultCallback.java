/*
 * Wraps a ResultCallback so that only the first call to onResult is forwarded, using one atomic
 * flag shared by every caller.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

// Forwards only the first result to the wrapped callback.
public class OnceResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    /**
     * Starts false and is set to true once; it is never reset, so an instance delivers at most one
     * result.
     */
    private final AtomicBoolean resultDelivered;

    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.resultDelivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long time = System.currentTimeMillis();
        // compareAndSet lets exactly one call win, even from concurrent threads; with a null
        // delegate that first result is consumed and dropped.
        if (this.resultDelivered.compareAndSet(false, true) && this.delegate != null) {
            this.delegate.onResult(result);
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280908863L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }
}
