/*
 * Each callback this class overrides runs the same body: it reads the wall clock twice in a row,
 * takes the difference as a cost in milliseconds, and prints that cost followed by a decoded
 * suffix only when the cost exceeds a fixed threshold. No callback reads its argument, keeps state
 * or returns data. An instance can therefore be registered for any ad, and it does not depend on
 * the order in which callbacks arrive.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import com.syvetor.vipgift.StringDecoder;

public class AdEventLogger implements IAdListener2 {
    @Override
    public void onAdLoaded() {
        // t is captured immediately before cost is computed, so cost covers only the gap between
        // two consecutive currentTimeMillis reads, normally 0 or a few milliseconds.
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        // The threshold is in milliseconds, the same unit as cost, and the print runs only when
        // cost is strictly greater.
        if (cost > 1693280908742L) {
            // String concatenation turns cost into its decimal text before the decoded suffix is
            // appended.
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdFailed(String s) {
        // The failure message s is not consulted, so this body matches the no-argument callbacks
        // exactly.
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdClicked() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdShowed() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdShowFailed() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onSkippedVideo() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdClosed() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onVideoFinish() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onRewardFinish() {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward rewardEvent) {
        // rewardEvent is not read, so a null event passes through without effect.
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        // errorInfo is not read, and the same timing check runs here as in every other callback.
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908742L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
