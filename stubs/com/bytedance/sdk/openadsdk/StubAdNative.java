/*
 * Replaces the SDK's network fetch, player and splash screen with views built locally from the
 * AdSlot. Every load posts its answer to the main looper, so callbacks arrive after the load call
 * returns. Shown ads fire their callbacks from attach events, clicks and timers on that thread,
 * not from real playback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's ad service. No network is reached: each load is answered on the
 * main thread with ads built from its AdSlot (code id, count, sizes, bid markup), and a request whose code
 * id (position id) is empty fails with ERROR_NO_CODE_ID. Shown ads fire the callbacks the real SDK fires:
 * express and native ads report one show, when their view is first attached, video ads play through (show, video
 * complete, reward, close), a splash view closes on its skip mark or when its count-down ends.
 */
class StubAdNative implements TTAdNative {
    static final int ERROR_NO_CODE_ID = 40006;
    /**
     * A fixed count-down: the splash closes with type 2 this long after its view is first
     * attached.
     */
    static final long SPLASH_COUNTDOWN_MS = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    StubAdNative(Context context) {
        this.context = context;
    }

    private static boolean noCodeId(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty();
    }

    private static String noCodeIdMessage() {
        return "code id is empty";
    }

    private static int count(AdSlot slot) {
        // An adCount of 0 or below still yields one ad, and 3 yields three ads with indexes 0 to
        // 2.
        return Math.max(1, slot.adCount);
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        MAIN.post(() -> {
            if (noCodeId(slot)) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, noCodeIdMessage()));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new SplashAd(context, slot));
        });
    }

    @Override
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        MAIN.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, noCodeIdMessage());
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new ExpressAd(context, slot, i));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, noCodeIdMessage());
                return;
            }
            VideoAd ad = new VideoAd(slot, false);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            // Both cached callbacks fire at once, since no video is downloaded.
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, noCodeIdMessage());
                return;
            }
            VideoAd ad = new VideoAd(slot, true);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        MAIN.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, noCodeIdMessage());
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new NativeAd(context, slot, i));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        MAIN.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, noCodeIdMessage());
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new NativeAd(context, slot, i));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        MAIN.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, noCodeIdMessage());
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new NativeAd(context, slot, i));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    /** Runs the action once the view is on screen (attached to a window). */
    static void whenShown(View view, Runnable action) {
        // An attached view gets the action posted rather than run inside the caller; otherwise it
        // runs once, on the first attach.
        if (view.isAttachedToWindow()) {
            MAIN.post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** What every ad of a request shares: its request id and texts made from the slot. */
    abstract static class BaseAd {
        final AdSlot slot;
        final int index;
        final Map<String, Object> mediaExtra = new HashMap<>();
        TTAppDownloadListener downloadListener;

        BaseAd(AdSlot slot, int index) {
            this.slot = slot;
            this.index = index;
            // Each ad gets a fresh random request id, and the bid markup is echoed back under adm
            // only for a withBid request.
            mediaExtra.put("request_id", UUID.randomUUID().toString());
            if (slot.bidAdm != null) {
                mediaExtra.put("adm", slot.bidAdm);
            }
        }

        String title() {
            // With code id 123, index 0 gives "Ad 123" and index 2 gives "Ad 123 #3".
            return "Ad " + slot.codeId + (index > 0 ? " #" + (index + 1) : "");
        }

        public Map<String, Object> getMediaExtraInfo() {
            return mediaExtra;
        }

        public int getInteractionType() {
            // Always a landing page, so no download starts; a download listener only ever gets
            // onIdle.
            return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
        }

        public void setDownloadListener(TTAppDownloadListener listener) {
            downloadListener = listener;
            if (listener != null) {
                listener.onIdle();
            }
        }
    }

    static class NativeAd extends BaseAd implements TTDrawFeedAd {
        private final Context context;
        private View adView;
        private boolean shown;

        NativeAd(Context context, AdSlot slot, int index) {
            super(slot, index);
            this.context = context;
        }

        @Override
        public String getTitle() {
            return title();
        }

        @Override
        public String getDescription() {
            return "Image " + slot.imgWidth + "x" + slot.imgHeight;
        }

        @Override
        public TTImage getIcon() {
            return null;
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.emptyList();
        }

        @Override
        public String getButtonText() {
            return "View";
        }

        @Override
        public String getSource() {
            return "CSJ";
        }

        @Override
        public View getAdView() {
            if (adView == null) {
                adView = text(context, title(), 16);
            }
            return adView;
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               AdInteractionListener listener) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
            // The show is reported once, on the first attach of the container, or of the first
            // click view when there is no container.
            whenShown(container != null ? container : clickViews.get(0), () -> {
                if (!shown) {
                    shown = true;
                    listener.onAdShow(this);
                }
            });
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        @Override
        public void setActivityForDownloadApp(Activity activity) {
        }

        @Override
        public void destroy() {
            adView = null;
        }
    }

    static class ExpressAd extends BaseAd implements TTNativeExpressAd {
        private final Context context;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;
        private FrameLayout view;
        private Dialog dialog;
        private boolean shown;

        ExpressAd(Context context, AdSlot slot, int index) {
            super(slot, index);
            this.context = context;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = callback;
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        /** Lays out the ad at the accepted size (a height of 0 wraps the content) and reports its size. */
        @Override
        public void render() {
            View ad = getExpressAdView();
            MAIN.post(() -> {
                if (listener != null) {
                    // Reports the requested dp sizes, not measured ones, so an unset height is
                    // reported as 0.
                    listener.onRenderSuccess(ad, slot.expressWidth, slot.expressHeight);
                }
            });
        }

        @Override
        public View getExpressAdView() {
            if (view == null) {
                view = new FrameLayout(context);
                view.setBackgroundColor(Color.rgb(255, 243, 205));
                // 300 dp at density 2 gives 600 px; a width of 0 fills the parent.
                int width = slot.expressWidth > 0 ? dp(context, slot.expressWidth) : ViewGroup.LayoutParams.MATCH_PARENT;
                int height = slot.expressHeight > 0 ? dp(context, slot.expressHeight) : ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                TextView title = text(context, title(), 16);
                title.setPadding(dp(context, 8), dp(context, 8), dp(context, 32), dp(context, 8));
                view.addView(title);
                TextView close = text(context, "Close", 12);
                close.setOnClickListener(v -> close());
                view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                });
                whenShown(view, this::reportShow);
            }
            return view;
        }

        private void reportShow() {
            if (!shown && listener != null) {
                shown = true;
                listener.onAdShow(view, getInteractionType());
            }
        }

        /** The close mark: an interstitial closes its window, other ads ask the dislike callback. */
        private void close() {
            if (dialog != null) {
                dialog.dismiss();
            } else if (dislike != null) {
                // Answers as if the first dislike option were picked, with no dislike dialog
                // shown.
                dislike.onSelected(0, "Close", false);
            }
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            View ad = getExpressAdView();
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            dialog = new Dialog(activity);
            LinearLayout content = new LinearLayout(activity);
            content.addView(ad);
            dialog.setContentView(content);
            dialog.setOnDismissListener(d -> {
                dialog = null;
                // Dismissal reaches onAdDismiss only when the express listener is also an
                // AdInteractionListener.
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            });
            dialog.show();
        }

        @Override
        public void destroy() {
            if (dialog != null) {
                // The dismiss listener is removed first, so destroy() never reports onAdDismiss.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /** A full-screen or reward video: shown, it plays to its end, rewards (reward video) and closes. */
    static class VideoAd extends BaseAd implements TTFullScreenVideoAd, TTRewardVideoAd {
        static final long VALID_MS = 30 * 60 * 1000L;
        private final boolean reward;
        private final long expiration = System.currentTimeMillis() + VALID_MS;
        private FullScreenVideoAdInteractionListener fullScreenListener;
        private RewardAdInteractionListener rewardListener;

        VideoAd(AdSlot slot, boolean reward) {
            super(slot, 0);
            this.reward = reward;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreenListener = listener;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            rewardListener = listener;
        }

        @Override
        public long getExpirationTimestamp() {
            return expiration;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            // Nothing is shown: show, completion and close fire back to back, with no expiry
            // check.
            MAIN.post(() -> {
                FullScreenVideoAdInteractionListener l = fullScreenListener;
                if (l != null) {
                    l.onAdShow();
                    l.onVideoComplete();
                    l.onAdClose();
                }
            });
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            showFullScreenVideoAd(activity);
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            MAIN.post(() -> {
                RewardAdInteractionListener l = rewardListener;
                if (l == null) {
                    return;
                }
                l.onAdShow();
                // An expired reward ad reports a video error after its show, and it neither
                // rewards nor closes.
                if (System.currentTimeMillis() > expiration) {
                    l.onVideoError();
                    return;
                }
                l.onVideoComplete();
                if (reward) {
                    l.onRewardVerify(true, 1, "reward", 0, "");
                    l.onRewardArrived(true, 0, new Bundle());
                }
                l.onAdClose();
            });
        }
    }

    static class SplashAd extends BaseAd implements CSJSplashAd {
        private final FrameLayout view;
        private SplashAdListener listener;
        private SplashClickEyeListener clickEyeListener;
        private boolean closed;

        SplashAd(Context context, AdSlot slot) {
            super(slot, 0);
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.rgb(205, 232, 255));
            view.addView(text(context, title(), 20), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView skip = text(context, "Skip", 14);
            skip.setOnClickListener(v -> close(1));
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void setSplashClickEyeListener(SplashClickEyeListener listener) {
            clickEyeListener = listener;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            if (view.getParent() == null) {
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            whenShown(view, () -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
                // The timer is never cancelled; the closed flag in close() drops it if Skip came
                // first.
                MAIN.postDelayed(() -> close(2), SPLASH_COUNTDOWN_MS);
            });
        }

        private void close(int closeType) {
            if (closed) {
                return;
            }
            closed = true;
            if (clickEyeListener != null) {
                // Every close offers the click-eye window, whether it was skipped or timed out.
                clickEyeListener.onSplashClickEyeReadyToShow(this);
            }
            if (listener != null) {
                listener.onSplashAdClose(this, closeType);
            }
        }

        /** The small window left after the splash: the splash view moved into the given container. */
        @Override
        public void showSplashClickEyeView(ViewGroup container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }
}
