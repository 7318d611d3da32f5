/*
 * Wraps a platform-specific native ad object of type T and relays its lifecycle events to an
 * IAdListener on the main thread. Subclasses supply the ad's content through abstract getters,
 * build its view, and receive the binding hooks onBindView and onBindViews. Callers first bind
 * with bindAdView, which runs onBindView at once and schedules a 200 ms fallback. A later
 * attachExposureViews call cancels that fallback through the shared mainHandler and runs
 * onBindViews, and the rendered flag lets only the first attachment through. The notify methods
 * post to the main thread, and the dispatch methods read the current listener when they run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNativeAd<T> {
    /**
     * Computed once when the class is initialized and shared by every subclass.
     */
    protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected List<String> extraKeys;
    protected IAdListener adListener;
    protected INativeAdRender adRender;
    /**
     * The wrapped ad object handed in at construction; the base class never reads it, so its
     * meaning is up to each subclass.
     */
    protected T adData;
    /**
     * Bound to the main looper, so the delayed fallback in bindAdView runs on the main thread;
     * attachExposureViews clears every callback and message queued on it.
     */
    protected Handler mainHandler;
    /**
     * Starts false and is set to true by the first attachExposureViews call; it is never reset, so
     * each instance binds its views at most once.
     */
    private boolean rendered;

    public BaseNativeAd(T adData, IAdListener adListener) {
        this.adData = adData;
        setAdListener(adListener);
        // Passing the main looper explicitly lets the constructor run on any thread, including one
        // without its own Looper.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.rendered = false;
    }

    public abstract void prepare();

    public abstract int getLayoutId();

    public abstract View createAdView();

    /**
     * Only stores the renderer; nothing in this class reads adRender, so subclasses decide how it
     * is used.
     */
    public void setAdRender(INativeAdRender adRender) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.adRender = adRender;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        // Measures how long the preceding statements took and prints the elapsed milliseconds with
        // a decoded suffix only when it exceeds the fixed threshold; the same check closes every
        // method below.
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns right after posting, so onAdShowed reaches the listener asynchronously on the main
     * thread, possibly after the caller has moved on; notifyClicked and notifyClosed follow the
     * same pattern.
     */
    public void notifyShown() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        MainThreadExecutor.postOnMain(new Runnable() {
            @Override
            public final void run() {
                BaseNativeAd.this.dispatchShow();
            }
        }, false);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchShow() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Reads the field when the runnable runs rather than when it was posted, so a listener
        // replaced or cleared in between is the one notified; a null listener drops the event
        // silently.
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            iAdListener.onAdShowed();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClicked() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        MainThreadExecutor.postOnMain(new Runnable() {
            @Override
            public final void run() {
                BaseNativeAd.this.dispatchClick();
            }
        }, false);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClick() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            iAdListener.onAdClicked();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClosed() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        MainThreadExecutor.postOnMain(new Runnable() {
            @Override
            public final void run() {
                BaseNativeAd.this.dispatchClose();
            }
        }, false);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClose() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            iAdListener.onAdClosed();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errorInfo is captured by the runnable and forwarded unchanged, including when it is null.
     */
    public void notifyShowFailed(final ErrorInfo errorInfo) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        MainThreadExecutor.postOnMain(new Runnable() {
            @Override
            public final void run() {
                BaseNativeAd.this.dispatchShowFailed(errorInfo);
            }
        }, false);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            // Only listeners implementing IAdListener2 receive the ErrorInfo; a plain IAdListener
            // gets the no-argument callback and the error details are not passed on.
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(errorInfo);
            } else {
                iAdListener.onAdShowFailed();
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void bindAdView(ViewGroup viewGroup, View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Runs synchronously on the caller's thread before the fallback is queued.
        onBindView(viewGroup, view);
        // Falls back to exposing the single view if no view list is attached within 200 ms
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseNativeAd.this.exposeViews(view, viewGroup);
            }
        }, 200L);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a one-element list from the bound view so the fallback goes through the same guarded
     * path as an explicit attachment; for example, bindAdView at 0 ms with no other call leads
     * here at 200 ms, and onBindViews receives a list holding just that view.
     */
    private void exposeViews(View view, ViewGroup viewGroup) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        List<View> arrayList = new ArrayList<>();
        arrayList.add(view);
        attachExposureViews(viewGroup, arrayList);
        // The warning is logged after the attachment whether or not onBindViews actually ran.
        Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides which attachment wins. Example: bindAdView at 0 ms and this call at 150 ms cancels
     * the pending fallback, and onBindViews gets the caller's list; the same call at 300 ms finds
     * rendered already true because the fallback ran at 200 ms, so the caller's list is ignored
     * and only a warning is logged.
     */
    public void attachExposureViews(ViewGroup adContainer, List<View> clickableViews) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Passing null removes every pending callback and message on mainHandler, not just the
        // fallback, and this happens even when rendered is already true.
        this.mainHandler.removeCallbacksAndMessages(null);
        // The flag is set before onBindViews is called, so a call back into this method from
        // within the hook takes the warning branch.
        if (!this.rendered) {
            this.rendered = true;
            onBindViews(adContainer, clickableViews);
        } else {
            Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Content getters each subclass must implement; toJson reads five of them, while isVideoAd,
     * getAdSource and getAdPlatform are not called within this class.
     */
    public abstract String getAdTitle();

    public abstract String getAdDescription();

    public abstract String getAdIconUrl();

    public abstract List<String> getAdImageUrls();

    public abstract String getAdButtonText();

    public abstract boolean isVideoAd();

    public abstract String getAdSource();

    public abstract String getAdPlatform();

    /**
     * Returns whatever listener is current, which may be null.
     */
    public IAdListener getAdListener() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iAdListener;
    }

    public void setAdListener(IAdListener adListener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.adListener = adListener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook invoked synchronously by bindAdView before the fallback timer starts; subclasses
     * override it for work that must happen as soon as the view is bound.
     */
    protected void onBindView(ViewGroup viewGroup, View view) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook reached at most once per instance, from attachExposureViews, with either the
     * caller's list or the one-element fallback list.
     */
    protected void onBindViews(ViewGroup viewGroup, List<View> list) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null in the base class and is separate from the abstract getAdTitle, which is what
     * toJson uses; getDescription, getIconUrl and getButtonText behave the same way.
     */
    public String getTitle() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getDescription() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getIconUrl() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Serializes five content getters under decoded keys. With org.json, putting a null value
     * removes the key, so a null title or icon URL leaves that key out rather than storing null.
     */
    public JSONObject toJson() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        // A JSONException from any put skips the remaining puts, and the partly filled object is
        // still returned.
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdTitle());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdDescription());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdIconUrl());
            // The image URL list is passed in as a single value rather than added element by
            // element here.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdImageUrls());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdButtonText());
        } catch (JSONException unused) {
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Returns the resource id declared as tag_native_render; subclasses can override it to supply
     * a different id.
     */
    protected int getNativeRenderTagId() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        int i = R.id.tag_native_render;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns null in the base class, so a caller relying on the default gets no container;
     * subclasses override it to locate one inside the given group.
     */
    protected ViewGroup findAdContainer(ViewGroup viewGroup) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getButtonText() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1693280908737L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
