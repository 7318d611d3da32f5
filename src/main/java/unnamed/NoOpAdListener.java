/*
 * Provides an AdEventListener whose eleven callbacks all ignore their arguments and do no ad work.
 * It can be passed where a listener is required but no reaction is wanted. Because the class is
 * public and not final, it can also be subclassed to override only the callbacks that matter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * None of the methods keeps state, so one instance can be shared among any number of callers.
 */
public class NoOpAdListener implements AdEventListener {
    @Override
    public void onAdObject(Object adObject) {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String code) {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored, like every other callback in this class.
     */
    @Override
    public void onAdClicked() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No effect unless overridden.
     */
    @Override
    public void onAdShowed() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored.
     */
    @Override
    public void onAdClosed() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored; a subclass can tell a skipped video from onVideoFinish by overriding both.
     */
    @Override
    public void onSkippedVideo() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored.
     */
    @Override
    public void onVideoFinish() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored; override to grant anything tied to a successful stimulate step.
     */
    @Override
    public void onStimulateSuccess() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored; override to handle the reward completing.
     */
    @Override
    public void onRewardFinish() {
        long j = System.currentTimeMillis();
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
