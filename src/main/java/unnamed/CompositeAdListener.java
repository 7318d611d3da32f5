/*
 * Fans out each ad lifecycle event to one primary listener and then to a list of further
 * listeners. Each callback first checks the primary for null, then walks the list in order,
 * skipping null entries; a null list is skipped entirely. Events that exist only on IAdListener2
 * reach only targets that implement IAdListener2: stimulate failure, extra reward and the detailed
 * show failure. The no-argument onAdShowFailed builds an ErrorInfo with code -500 and routes
 * through the detailed variant. That way one show-failure event can give a target both
 * show-failure callbacks.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Implementing IAdListener2 lets one instance be passed wherever either listener interface is
 * expected.
 */
public class CompositeAdListener implements IAdListener2 {
    /**
     * Kept as the reference passed in, so entries the caller adds or removes later take part in
     * the next event; a target that is also the primary, or appears twice, receives each event
     * more than once.
     */
    private final List<IAdListener> listeners;
    /**
     * The only field that can change after construction; it is called before the list in every
     * callback.
     */
    private IAdListener listener;

    /**
     * Affects only events dispatched after this call; the list is left as it is.
     */
    public void setListener(IAdListener listener) {
        long j = System.currentTimeMillis();
        this.listener = listener;
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public CompositeAdListener(List<IAdListener> listeners) {
        // No primary; events go only to the list.
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    /**
     * Dispatch is synchronous and in order, so an exception thrown by one target stops the rest of
     * that event's delivery.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onAdLoaded() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * msg is passed through unchanged, including null.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onAdFailed(String msg) {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdFailed(msg);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onAdFailed(msg);
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order as every event here: primary first, then list entries by index.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onAdClicked() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain IAdListener event, so every non-null target receives it.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onAdShowed() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdShowed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Funnels the bare event into the detailed variant: an IAdListener2 target gets
     * onAdShowFailed(info with code -500 and message "") and then onAdShowFailed(), while a plain
     * IAdListener target gets only onAdShowFailed().
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onAdShowFailed() {
        long j = System.currentTimeMillis();
        // A new ErrorInfo per call, so the same instance reaches every target of this one event.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Non-null targets are notified in the same primary-then-list order.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onAdClosed() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No filtering by type; every non-null target receives it.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onSkippedVideo() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onSkippedVideo();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatched the same way as onSkippedVideo.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onVideoFinish() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onVideoFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success is a plain IAdListener event, while its failure counterpart onStimulateFail reaches
     * only IAdListener2 targets.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onStimulateSuccess() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onStimulateSuccess();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Targets that only implement IAdListener are skipped silently, so they never learn that the
     * stimulate step failed.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener2
    public void onStimulateFail(ErrorInfo errorInfo) {
        long j = System.currentTimeMillis();
        if (this.listener != null && (this.listener instanceof IAdListener2)) {
            ((IAdListener2) this.listener).onStimulateFail(errorInfo);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null && (listener instanceof IAdListener2)) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every non-null target receives it, in the usual order.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener
    public void onRewardFinish() {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onRewardFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each target in turn, the detailed callback comes first and the bare onAdShowFailed()
     * second, before moving on to the next target; plain IAdListener targets get only the bare
     * call.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener2
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long j = System.currentTimeMillis();
        if (this.listener != null) {
            if (this.listener instanceof IAdListener2) {
                ((IAdListener2) this.listener).onAdShowFailed(errorInfo);
            }
            if (this.listener != null) {
                this.listener.onAdShowFailed();
            }
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    }
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * extraReward is forwarded as given to IAdListener2 targets only; plain listeners never see
     * it.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener2
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward extraReward) {
        long j = System.currentTimeMillis();
        if (this.listener != null && (this.listener instanceof IAdListener2)) {
            ((IAdListener2) this.listener).onAdExtraReward(extraReward);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener listener : list) {
                if (listener != null && (listener instanceof IAdListener2)) {
                    ((IAdListener2) listener).onAdExtraReward(extraReward);
                }
            }
        }
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908743L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
