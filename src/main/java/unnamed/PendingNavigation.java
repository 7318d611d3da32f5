/*
 * A singleton holding at most one pending request and one pending navigation target, which is a
 * tab tag plus a fragment class. Each set overwrites any value not yet taken. Each take returns
 * the stored value and clears it, so a value is handed out once and the next take returns null
 * until something is set again. Only instance creation is locked; the set and take methods are
 * not.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseFragment;

public class PendingNavigation {
    private static volatile PendingNavigation instance;
    /**
     * A single slot: setting a new request drops any earlier one that was never taken.
     */
    private PendingRequest pendingRequest;
    private Pair<String, Class<? extends BaseFragment>> pendingTarget;

    public static PendingNavigation getInstance() {
        long _ts = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PendingNavigation.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating separate instances.
                if (instance == null) {
                    instance = new PendingNavigation();
                }
            }
        }
        PendingNavigation pendingNavigation = instance;
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908873L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return pendingNavigation;
    }

    public void setPendingRequest(PendingRequest pendingRequest) {
        long _ts = System.currentTimeMillis();
        this.pendingRequest = pendingRequest;
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908873L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    public PendingRequest takePendingRequest() {
        long _ts = System.currentTimeMillis();
        // The value is copied before the field is cleared, so the caller still gets it while the
        // slot empties.
        PendingRequest request = pendingRequest;
        pendingRequest = null;
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908873L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return request;
    }

    public void setPendingTarget(String targetTabTag, Class<? extends BaseFragment> targetFragment) {
        long _ts = System.currentTimeMillis();
        // A Pair is built even from null arguments, so a non-null return from takePendingTarget
        // can still hold null parts. A null return means nothing was set since the last take.
        this.pendingTarget = new Pair<>(targetTabTag, targetFragment);
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908873L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    public Pair<String, Class<? extends BaseFragment>> takePendingTarget() {
        long _ts = System.currentTimeMillis();
        Pair<String, Class<? extends BaseFragment>> target = pendingTarget;
        pendingTarget = null;
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908873L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return target;
    }

}
