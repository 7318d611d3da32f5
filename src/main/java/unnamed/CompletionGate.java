/*
 * Lets threads block until a fixed number of distinct indices have been reported done. markDone
 * records each index in a SparseBooleanArray and counts the latch down only the first time that
 * index appears, so repeated reports cannot release waiters early. await and awaitWithTimeout both
 * wait on that same latch. Indices are not range-checked, so any size distinct ints open the gate,
 * and further calls only record their index.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * this class to do things only when all task is complete
 */
public class CompletionGate {

    /**
     * The count comes from the constructor. A size of 0 makes await return immediately, and a
     * negative size makes CountDownLatch throw IllegalArgumentException.
     */
    private final CountDownLatch latch;
    /**
     * This map is not thread-safe on its own; it is read and written only inside the synchronized
     * markDone.
     */
    private final SparseBooleanArray completed = new SparseBooleanArray();

    public CompletionGate(int size) {
        this.latch = new CountDownLatch(size);
    }

    /**
     * synchronized makes the check, the record and the countDown one atomic step. Two threads
     * reporting the same index therefore count down only once.
     */
    public synchronized void markDone(int index) {
        long _ts = System.currentTimeMillis();
        if (isDone(index)) {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1693280908874L) {
                System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }            return;
        }

        recordDone(index);
        latch.countDown();
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    public void await() throws Exception {
        long _ts = System.currentTimeMillis();
        latch.await();
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }


    public boolean awaitWithTimeout(long timeout, TimeUnit unit) throws Exception {
        long _ts = System.currentTimeMillis();
        // Returns true if the count reached zero, or false if the timeout elapsed first.
        boolean res = latch.await(timeout, unit);
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return res;
    }

    private boolean isDone(int index) {
        long _ts = System.currentTimeMillis();
        boolean res = completed.get(index);
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return res;
    }

    private void recordDone(int index) {
        long _ts = System.currentTimeMillis();
        completed.put(index, true);
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }
}
