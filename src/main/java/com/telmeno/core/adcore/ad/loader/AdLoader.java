package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;
import com.telmeno.core.adcore.global.AdSourceType;

import unnamed.AdStatisticsReporter;
import unnamed.AdTrackerHub;
import unnamed.BaseNativeAd;
import unnamed.InstallTracker;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.PendingInstall;

/**
 * The base of every ad loader: one ad id of one network for a position. The stratify group it is in
 * starts it ({@link #load}); the network's loader loads in {@link #loadAd} (after a bid, in bidding
 * mode) and tells {@link #adListener} when the ad is loaded, or calls {@link #loadNext} when it is not.
 * The group then picks the winner by {@link #getEcpmByProperty}, tells it and the others through
 * {@link #biddingECPMWin}/{@link #biddingECPMLoss}, and the worker shows the winner ({@link #show}).
 * The show's events go from {@link #adListener} to the listener the loader was made with.
 */
public abstract class AdLoader {
    public static final String AD_LOG_TAG = "ad_loader";
    /** The bidding property of a config item. */
    public static final int PROPERTY_BIDDING = 5;
    /** Seconds an interaction ad counts down on its card. */
    private static final int INTERACTION_COUNTDOWN_SECONDS = 5;

    protected final String LOG_TAG = AD_LOG_TAG;
    protected Context context;
    protected Application application;
    protected String positionId;
    protected String sceneAdId;
    protected AdWorkerParams params;
    /** The loader's listener: a load or a failure drives the stratify group; the show's events go to the host. */
    protected IAdListener adListener;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 5 = bidding. */
    protected int property;
    protected int positionType;
    protected int adStyle;
    protected int mutedConfig;
    /** Milliseconds this loader may take (0: the group's time). */
    protected long bestWaiting;
    protected String ip;
    protected volatile boolean isTimeOut;
    protected boolean loadSucceed;
    /** The native ad data a self-render loader made; the render styles draw it. */
    protected BaseNativeAd<?> nativeAdData;
    /** The token (ad markup) the network's bid answered, loaded in bidding mode. */
    protected String bidToken;
    /** Own bid price in cents (ecpm x 100), for the network's win notice. */
    protected int bidPrice;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected AdLoader winnerAdLoader;
    /** The winner's price in cents, for the loss notice. */
    protected int winnerPrice;
    protected String lossReason;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    protected String bidRequestUrl;
    protected String statRequestUrl;
    protected int requestCount;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    private final AdSource source;
    private final IAdListener hostListener;
    private double ecpm;
    private AdLoaderStratifyGroup parentGroup;
    private boolean finished;
    private boolean shown;
    private String loadFailMessage;
    private String showFailMessage;
    private final Runnable timeoutTask = this::onTimeOut;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null ? (Application) context.getApplicationContext() : AdConfig.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.hostListener = listener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.adListener = new LoaderListener();
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdPositionType();
            adStyle = positionConfigItem.getAdStyle();
            property = positionConfigItem.getProperty();
            mutedConfig = positionConfigItem.getMutedConfig();
            bestWaiting = positionConfigItem.getBestWaiting();
            bidRequestUrl = positionConfigItem.getBidRequestUrl();
            statRequestUrl = positionConfigItem.getStatRequestUrl();
            ecpm = positionConfigItem.getEcpm();
        }
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
    }

    /** Starts loading (the stratify group calls it); a loader that throws counts as failed. */
    public final void load() {
        requestCount++;
        isTimeOut = false;
        finished = false;
        loadSucceed = false;
        if (bestWaiting > 0) {
            MainThreadExecutor.postOnMainDelayed(timeoutTask, bestWaiting);
        }
        sendBidRequest();
        AdStatisticsReporter.reportAdRequest(mStatisticsAdBean);
        try {
            loadAfterInit();
        } catch (Throwable t) {
            Logger.logError(AD_LOG_TAG, t);
            loadFailStat(String.valueOf(t));
            loadNext();
        }
    }

    /** Loads once the network is ready; a bidding loader bids here first and loads from the bid's answer. */
    protected void loadAfterInit() {
        loadAd();
    }

    /** Loads the ad from the network; it ends with {@code adListener.onAdLoaded()} or {@link #loadNext}. */
    protected void loadAd() {
    }

    /** Shows the loaded ad. */
    protected abstract void doShow(Activity activity);

    /**
     * The answer of the network's server-side bid: the token (ad markup) to load, its price (yuan per
     * thousand shows) and the notice urls; the loader then loads with the token.
     */
    protected void handleS2sBidResult(String token, double price, String winNoticeUrl, String lossNoticeUrl) {
        if (isTimeOut) {
            return;
        }
        this.bidToken = token;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        setCurADSourceEcpmPrice(price);
        loadAd();
    }

    /** This loader is done without an ad: the group goes on. */
    protected void loadNext() {
        MainThreadExecutor.removeFromMain(timeoutTask);
        if (finished) {
            return;
        }
        finished = true;
        if (parentGroup != null) {
            parentGroup.onLoaderFailed(this);
        }
    }

    protected void loadFailStat(String message) {
        loadFailMessage = message;
        Logger.logInfo(AD_LOG_TAG, sceneAdId + " " + positionId + " load failed " + message);
    }

    /** A load failure with the network's error code (Baidu loaders). */
    protected void loadFailStat(int code, String message) {
        loadFailStat(code + " " + message);
    }

    protected void showFailStat(String message) {
        showFailMessage = message;
        Logger.logInfo(AD_LOG_TAG, sceneAdId + " " + positionId + " show failed " + message);
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    public String getShowFailMessage() {
        return showFailMessage;
    }

    private void onLoaded() {
        MainThreadExecutor.removeFromMain(timeoutTask);
        if (finished || isTimeOut) {
            return;
        }
        finished = true;
        loadSucceed = true;
        if (parentGroup != null) {
            parentGroup.onLoaderLoaded(this);
        }
    }

    private void onTimeOut() {
        if (finished) {
            return;
        }
        loadFailStat("timeout");
        loadNext();
        isTimeOut = true;
    }

    /** The group's time ran out while this loader was still loading: it no longer counts. */
    void markTimeOut() {
        if (!finished) {
            isTimeOut = true;
            finished = true;
            MainThreadExecutor.removeFromMain(timeoutTask);
        }
    }

    boolean isFinished() {
        return finished;
    }

    /** Shows the ad once; false when it is not loaded or was shown already. */
    public boolean show(Activity activity) {
        if (!loadSucceed || shown) {
            return false;
        }
        shown = true;
        setAdvertisersEvent();
        doShow(activity);
        return true;
    }

    public boolean isShow() {
        return shown;
    }

    public boolean isLoaded() {
        return loadSucceed;
    }

    // ---- bidding

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    /** True when the bid goes from the app's server to the network (server-to-server). */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** True when the network takes part in client-side bidding. */
    protected boolean isSupportC2s() {
        return false;
    }

    /** True when the loader learns its own price on load (bidding); otherwise the config's price stands. */
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    public double getEcpm() {
        return ecpm;
    }

    /** Sets the price this loader is worth (yuan per thousand shows), as its bid or its network answered. */
    public void setCurADSourceEcpmPrice(double ecpm) {
        this.ecpm = ecpm;
        this.bidPrice = (int) Math.round(ecpm * 100);
        mStatisticsAdBean.setTrueEcpm(ecpm);
    }

    /** The price the winner is picked by. */
    public double getEcpmByProperty() {
        return ecpm;
    }

    /** This loader won its group; a bidding winner hears its bid won. */
    protected void biddingECPMWin(AdLoader winner) {
        winnerAdLoader = winner;
        if (isBiddingMode()) {
            onBidWin();
        }
        reportAdSourceStat();
    }

    protected void onBidWin() {
        sendWinNotice();
    }

    /** Another loader won this loader's group. */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerAdLoader = winner;
        winnerPrice = (int) Math.round(winner.getEcpmByProperty() * 100);
        lossReason = winner.getEcpmByProperty() > getEcpmByProperty() ? "price" : "other";
        sendLossNotice();
        reportAdSourceStat();
    }

    /** Tells the network it won (its win notice url). */
    protected void sendWinNotice() {
    }

    /** Tells the network it lost (its loss notice url, with the winner's price). */
    protected void sendLossNotice() {
    }

    /** No loader of the group loaded though this one had bid. */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /** Sends the bid request url of the config, if any (each load). */
    protected void sendBidRequest() {
    }

    /** Sends the config's bid statistics url once the group has a result. */
    protected void reportAdSourceStat() {
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentGroup = group;
    }

    // ---- what the loader is

    public AdSource getSource() {
        return source;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    protected boolean isVideo() {
        AdSourceType type = getAdSourceType();
        return type == AdSourceType.REWARD_VIDEO || type == AdSourceType.FULL_VIDEO;
    }

    public boolean isSupportCache() {
        return false;
    }

    /** The user id a reward callback of the network carries. */
    protected String makeRewardCallbackUserid() {
        return AdConfig.getParams().getUserId();
    }

    /** The extra data a reward callback of the network carries. */
    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** A JSON object's text (Sigmob's loader reads it back as a map). */
    protected String makeRewardCallbackExtraData(boolean withPosition) {
        com.alibaba.fastjson.JSONObject extra = new com.alibaba.fastjson.JSONObject();
        extra.put("sceneAdId", sceneAdId);
        if (withPosition) {
            extra.put("positionId", positionId);
        }
        return extra.toJSONString();
    }

    /** The advertiser's details as the network's ad object holds them; null when not known. */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** Puts the advertiser's details into the statistics bean (at show). */
    protected void setAdvertisersEvent() {
    }

    /** Draws {@link #nativeAdData} into the banner container in the position's style. */
    protected void renderNativeView() {
        if (!(nativeAdData instanceof BaseNativeAd)) {
            return;
        }
        BaseNativeAd<?> ad = (BaseNativeAd<?>) nativeAdData;
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        INativeAdRender render = wrapperRender(NativeAdLayFactory.getNativeAdRender(adStyle, context, container, ad));
        if (container != null) {
            container.removeAllViews();
            container.addView(render.getAdContainer());
        }
        render.setNativeDate(ad);
    }

    /** The render a network puts around a style's render before the ad is drawn in it (none by default). */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /** Shows {@link #nativeAdData} as an interaction (dialog) ad in the position's style. */
    protected void renderNativeInteraction(Activity activity) {
        if (activity == null || !(nativeAdData instanceof BaseNativeAd)) {
            return;
        }
        BaseNativeAd<?> ad = (BaseNativeAd<?>) nativeAdData;
        IInteractionAdRender render = wrapperRender(NativeAdLayFactory.getInteractionRender(adStyle, activity, null, ad));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(render.getAdContainer());
        render.setNativeDate(ad);
        View close = render.getCloseBtn();
        if (close != null) {
            close.setOnClickListener(v -> {
                dialog.dismiss();
                adListener.onAdClosed();
            });
        }
        dialog.show();
        countDown(render, dialog, INTERACTION_COUNTDOWN_SECONDS);
    }

    private void countDown(IInteractionAdRender render, Dialog dialog, int seconds) {
        render.renderCountdownTime(seconds);
        if (seconds >= 0 && dialog.isShowing()) {
            MainThreadExecutor.postOnMainDelayed(() -> countDown(render, dialog, seconds - 1), 1000);
        }
    }

    protected void debugToast(String message) {
        if (AdConfig.isDebugMode()) {
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void resume() {
        onResume();
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    public void destroy() {
        MainThreadExecutor.removeFromMain(timeoutTask);
        onDestroy();
    }

    protected void onDestroy() {
    }

    /** The loader's listener: a load or a failure drives the group; the show's events reach the host. */
    private final class LoaderListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            AdStatisticsReporter.reportAdLoad(mStatisticsAdBean);
            MainThreadExecutor.runOnMain(AdLoader.this::onLoaded);
        }

        @Override
        public void onAdFailed(String msg) {
            MainThreadExecutor.runOnMain(() -> {
                loadFailStat(msg);
                loadNext();
            });
        }

        @Override
        public void onAdClicked() {
            mIsClick = true;
            AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            InstallTracker.getInstance().track(PendingInstall.create(mStatisticsAdBean));
            if (hostListener != null) hostListener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            mIsNotifyShowEvent = true;
            AdStatisticsReporter.reportAdShow(mStatisticsAdBean, null, 0, null);
            AdTrackerHub.getInstance().dispatchLoad(AdLoader.this);
            if (hostListener != null) hostListener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            showFailStat(null);
            if (hostListener != null) hostListener.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            if (hostListener != null) hostListener.onAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            if (hostListener != null) hostListener.onSkippedVideo();
        }

        @Override
        public void onVideoFinish() {
            if (hostListener != null) hostListener.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            if (hostListener != null) hostListener.onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
            if (hostListener != null) hostListener.onRewardFinish();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            showFailStat(String.valueOf(errorInfo));
            AdStatisticsReporter.reportAdError(mStatisticsAdBean, errorInfo);
            if (hostListener instanceof IAdListener2) {
                ((IAdListener2) hostListener).onAdShowFailed(errorInfo);
            } else if (hostListener != null) {
                hostListener.onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (hostListener instanceof IAdListener2) ((IAdListener2) hostListener).onStimulateFail(errorInfo);
        }

        @Override
        public void onAdExtraReward(ExtraReward extraReward) {
            if (hostListener instanceof IAdListener2) ((IAdListener2) hostListener).onAdExtraReward(extraReward);
        }
    }
}
