/*
 * Wraps one AdWorker and fans its events out to an optional external listener plus any number of
 * added listeners. enable() and disable() record whether the request is active and then ask
 * AdPreloader whether to load. Only when AdPreloader answers false does the wrapper start a load
 * on the main thread: through loadPushCacheSafe when active, and through the worker's B call when
 * inactive. The remaining methods pass straight through to the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 以场景为维度控制广告加载
 */
public class AdRequestWrapper {

    /**
     * Created last in the constructor, after the fan-out listener it is given exists; every other
     * method delegates to it.
     */
    private final AdWorker worker;
    /**
     * Copy-on-write, so AdPreloader can add listeners from its own thread while events are being
     * dispatched, with no ConcurrentModificationException.
     */
    private final List<IAdListener2> listeners = new CopyOnWriteArrayList<>(); // 广告加载监听
    /**
     * Replaceable through setListener, and always notified before the added listeners.
     */
    private IAdListener2 externalListener; // 外部传入的广告监听
    /**
     * AdPreloader reads this on its executor thread to choose its active or inactive branch.
     */
    private boolean active = false; // 是否正在激活中

    public AdRequestWrapper(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdRequestWrapper(Context context, SceneAdRequest request) {
        // Uses fresh default worker params and no external listener.
        this(context, request, new AdWorkerParams(), null);
    }

    public AdRequestWrapper(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener2 listener) {
        this.externalListener = listener;
        // Each forwarded event goes first to externalListener, if set, then to every added
        // listener in registration order. onAdExtraReward, the no-argument onAdShowFailed and
        // onStimulateFail reach no one.
        IAdListener2 wrapper = new IAdListener2() {
            @Override
            public void onAdLoaded() {
                // Reads the worker field when the event fires; that field is assigned at the end
                // of the constructor.
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (externalListener != null) externalListener.onAdLoaded();
                // AdPreloader's load listeners are among these, so a load result here lets it load
                // queued requests or clear the scene's loading mark.
                for (IAdListener listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (externalListener != null) externalListener.onAdFailed(msg);
                for (IAdListener listener : listeners) {
                    listener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward extraReward) {

            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdClicked() {
                if (externalListener != null) externalListener.onAdClicked();
                for (IAdListener listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShowed() {
                if (externalListener != null) externalListener.onAdShowed();
                for (IAdListener listener : listeners) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                if (externalListener != null) externalListener.onAdShowFailed(info);
                for (IAdListener2 listener : listeners) {
                    listener.onAdShowFailed(info);
                }
            }

            @Override
            public void onAdClosed() {
                if (externalListener != null) externalListener.onAdClosed();
                for (IAdListener listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onStimulateFail(ErrorInfo error) {

            }

            @Override
            public void onSkippedVideo() {
                if (externalListener != null) externalListener.onSkippedVideo();
                for (IAdListener listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if (externalListener != null) externalListener.onVideoFinish();
                for (IAdListener listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (externalListener != null) externalListener.onStimulateSuccess();
                for (IAdListener listener : listeners) {
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardFinish() {
                if (externalListener != null) externalListener.onRewardFinish();
                for (IAdListener listener : listeners) {
                    listener.onRewardFinish();
                }
            }
        };
        worker = new AdWorker(context, request, params, wrapper);
    }

    /**
     * AdPreloader adds a load listener here for each request that claims a scene or loads alone.
     */
    public void addListener(IAdListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Replaces rather than adds: only one external listener is held at a time.
     */
    public void setListener(IAdListener2 listener) {
        externalListener = listener;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * 场景id
     */
    public String getSceneId() {
        // AdPreloader groups requests by this value; an empty result makes preload report false.
        return worker.O();
    }

    /**
     * 加载广告
     */
    public void load() {
        // AdPreloader calls this for each request that was queued behind an active owner once that
        // owner finishes.
        worker.B();
    }

    /**
     * 设置为激活中状态
     */
    public void enable() {
        // Set before preload so the executor sees this request as active.
        active = true;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPreloader.getInstance().preload(this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                // True: another request covers the scene, so nothing is loaded here.
                if (data) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // False: this request owns the scene, so loading starts on the main thread.
                    MainThreadExecutor.runOnMain(worker::loadPushCacheSafe);
                }
            }
        });
    }

    /**
     * 设置为未激活状态
     */
    public void disable() {
        // Cleared before preload, so this request either queues behind an active owner of its
        // scene or loads alone.
        active = false;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPreloader.getInstance().preload(this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                if (data) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            worker.O() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The same worker call that load() makes, posted to the main thread.
                    MainThreadExecutor.runOnMain(worker::B);
                }
            }
        });
    }

    public AdWorkerParams getParams() {
        return worker.P();
    }

    /**
     * This and the methods below forward to the worker with no checks or state changes in this
     * class.
     */
    public void show(Activity context) {
        worker.a(context);
    }

    public void resume() {
        worker.V();
    }

    public void trackGet() {
        worker.trackMGet();
    }

    public void trackPrepare() {
        worker.trackMPrepare();
    }

    public AdLoader getLoader() {
        return worker.N();
    }

    public void cleanup() {
        worker.Q();
    }

    public com.telmeno.core.adcore.ad.data.b getAdData() {
        return worker.U();
    }

}
