/*
 * Chooses how a rewarded-video ad from the GDT SDK is priced and loaded, and reports bid outcomes
 * and statistics for it. loadAfterInit is the entry point: when the position's property and the
 * global bidding mode both select server-to-server bidding, it fetches a buyer id, requests a bid,
 * stores the returned price in cachedEcpm and hands the token to the base class; otherwise it
 * clears any stale token and price and loads directly. Subclasses create the ad with
 * createRewardVideoAd and call applyEcpmPrice once it loads, which picks the price source by the
 * same two settings. Win and loss callbacks go to the subclass hooks only for client-side bidding,
 * while bid and stat URLs are sent only in the server-to-server mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract base: subclasses supply onBidResult and reportBidWin, and inherit the property,
 * bidToken, adListener, mStatisticsAdBean, winnerPrice and URL fields from BaseAdLoader.
 */
public abstract class GdtRewardBiddingLoader extends BaseAdLoader {

    /**
     * Read once from the global AdLoaderConfig singleton when the instance is built, so a later
     * change to the config does not affect a loader already created.
     */
    protected final int biddingMode = AdLoaderConfig.getInstance().getBiddingMode();
    /**
     * Tokens searched for in the bid and stat URL templates; sendBidRequest and sendStatRequest
     * replace them with a count or price, an ad network id and a stage code.
     */
    private static final String placeholderInt = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderString = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderSecond = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The values are compared both against biddingMode (MODE_S2S) and against the inherited
     * property field (PROPERTY_BIDDING); NO_PRICE is the sentinel that applyEcpmPrice treats as
     * "no client-side price reported".
     */
    public interface BiddingMode {
        int MODE_S2S = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;
        int PROPERTY_BIDDING = 5;
        //没有价格
        int NO_PRICE = -1;
    }

    /**
     * Held weakly so a cached loader does not keep a destroyed Activity alive; resolveActivity
     * refills it when it is empty or cleared.
     */
    protected WeakReference<Activity> activityRef;
    /** The price of the server-side bid (yuan per thousand shows), applied again when the ad loads. */
    protected Double cachedEcpm;
    /**
     * resolveActivity runs in the constructor so activityRef is filled before any load or cache
     * check.
     */
    public GdtRewardBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, source, positionConfigItem, adListener, params, requestId);
        resolveActivity();
    }

    /**
     * Returns the cached Activity while it is still reachable; otherwise it asks for the Activity
     * behind the loader's context and falls back to the top Activity. A null result is also
     * wrapped and stored, so the next call simply tries the lookup again.
     */
    protected Activity resolveActivity() {
        // Each method in this class brackets its work with two currentTimeMillis reads and prints
        // the elapsed time only when it exceeds the fixed constant; the returned value and side
        // effects never depend on this check.
        long timerStart = System.currentTimeMillis();

        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            long timerEnd = System.currentTimeMillis();
            if (timerEnd - timerStart > 1693280909131L) {
                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activity;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        Activity result = activityRef.get();
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long timerStart = System.currentTimeMillis();

        // True only for mode 1; the win and loss handlers use this to skip the client-side bid
        // hooks when pricing was done on the server.
        boolean result = (biddingMode == BiddingMode.MODE_S2S);
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only the combination property 5 with mode 1 takes the asynchronous bid path; every other
     * combination loads at once. On the bid path, success continues through handleS2sBidResult in
     * the base class, and every failure ends in loadNext so the waterfall moves on to the next
     * source.
     */
    @Override
    protected void loadAfterInit() {
        long timerStart = System.currentTimeMillis();

        if (property == BiddingMode.PROPERTY_BIDDING) {
            if (biddingMode == BiddingMode.MODE_S2S) {
                // 获取广告商的s2s竞价需要的参数
                HashMap<String, Object> extendArg = new HashMap<>();
                // The buyer id is the SDK's token for server-side bidding; an empty extension map
                // is passed because no extra arguments are supplied.
                String bid = GDTAdSdk.getGDTAdManger().getBuyerId(extendArg);
                // A null or empty buyer id means the SDK cannot take part, so the else branch
                // records a failure and moves on without a network call.
                if (!TextUtils.isEmpty(bid)) {
                    // The request carries the GDT app id (getAppId2 requires the source to be a
                    // GDTSource), the position id, the buyer id and the inherited ip field.
                    BidRequester.getInstance().requestBid(getAppId2(), positionId, bid, ip, new NetCallback<GDTS2SBiddingBean.Resp>() {
                        @Override
                        public void onSuccess(GDTS2SBiddingBean.Resp response) {
                            long timerStart = System.currentTimeMillis();
                            GDTS2SBiddingBean.Resp resp = response;

                            // The network callback may arrive off the main thread; parsing and the
                            // base-class handling are posted to the main thread so loader state is
                            // only touched there.
                            MainThreadExecutor.runOnMain(() -> processBid(resp));
                            long timerEnd = System.currentTimeMillis();
                            if (timerEnd - timerStart > 1693280909131L) {
                                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Uses only the first bid of the first seat. Any other shape, or an
                        // exception while converting the price, falls through to the failure
                        // report below.
                        private void processBid(GDTS2SBiddingBean.Resp resp) {
                            long timerStart = System.currentTimeMillis();

                            String token = resp.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();
                            if (!seatBidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try{
                                            // The bid price is divided by 100 before it is stored,
                                            // e.g. a price of 1250 becomes 12.5, which
                                            // handleS2sBidResult keeps in cachedEcpm for
                                            // applyEcpmPrice.
                                            double winnerPrice = bid.getPrice() / 100.0;
                                            handleS2sBidResult(token, winnerPrice, bid.getNurl(), bid.getLurl());
                                            long timerEnd = System.currentTimeMillis();
                                            if (timerEnd - timerStart > 1693280909131L) {
                                                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return;
                                        } catch (Exception e){
                                            // 价格处理异常时按失败上报
                                        }
                                    }
                                }
                            }
                            // Default code 512 stands for "no usable bid in the response"; it is
                            // replaced by the response's no-bid reason whenever that field is
                            // non-empty.
                            String errorCode = String.valueOf(512);
                            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // The reason code is compared with a fixed set of known codes and the
                            // matching description is appended to the message; an unknown code
                            // keeps the default message with the server's code.
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                errorCode = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            // Failure handling is posted to the main thread just like success, so
                            // loadNext always runs on the same thread.
                            dispatchResult(errorCode, errorMsg);
                            long timerEnd = System.currentTimeMillis();
                            if (timerEnd - timerStart > 1693280909131L) {
                                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            long timerStart = System.currentTimeMillis();
                            // Transport failures use code 510, which sets them apart from the 512
                            // "empty or unreadable bid" case.
                            dispatchResult(String.valueOf(510), errorMsg);
                            long timerEnd = System.currentTimeMillis();
                            if (timerEnd - timerStart > 1693280909131L) {
                                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Only posts onFailure; kept separate so onFail and processBid share one
                        // failure path.
                        private void dispatchResult(String errorCode, String errorMsg) {
                            long timerStart = System.currentTimeMillis();
                            MainThreadExecutor.runOnMain(() -> onFailure(errorCode, errorMsg));
                            long timerEnd = System.currentTimeMillis();
                            if (timerEnd - timerStart > 1693280909131L) {
                                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void onFailure(String errorCode, String errorMsg) {
                            long timerStart = System.currentTimeMillis();
                            // loadNext is called before the statistics so the next source starts
                            // loading even if reporting is slow.
                            loadNext();
                            loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            // Stage code 4 marks a failed bid; with an empty network id and price
                            // 0, sendStatRequest leaves those URL slots empty.
                            sendStatRequest("", 0, 4);
                            long timerEnd = System.currentTimeMillis();
                            if (timerEnd - timerStart > 1693280909131L) {
                                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    // No buyer id: the failure is recorded, loading passes to the next source, and
                    // the method returns before the shared timing check at the end.
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long timerEnd = System.currentTimeMillis();
                    if (timerEnd - timerStart > 1693280909131L) {
                        System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                // Clearing the token and price stops a value left over from an earlier server-side
                // round from being used by this non-S2S load.
                bidToken = null;
                cachedEcpm = null;
                loadAd();
            }
        } else {
            bidToken = null;
            cachedEcpm = null;
            loadAd();
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleS2sBidResult(String token, double price, String winNoticeUrl, String lossNoticeUrl) {
        // Stored before calling the base class so the price is already in place if the base
        // handling starts the ad load right away.
        cachedEcpm = price;
        super.handleS2sBidResult(token, price, winNoticeUrl, lossNoticeUrl);
    }

    /**
     * Called on a client-side bidding loss with a label chosen from the winner's source type and
     * the winning price.
     */
    protected abstract void onBidResult(String success, int ecpm);
    protected abstract void reportBidWin();

    /**
     * Picks the price to record for the loaded ad. S2S bidding uses the server price saved earlier
     * (skipped if none). Other bidding modes use the SDK's integer price divided by 100, e.g. 850
     * gives 8.5, unless it is NO_PRICE (-1). Outside bidding, the configured price string is
     * parsed; a null or non-numeric string throws and is ignored, leaving the price unchanged.
     */
    protected void applyEcpmPrice(int cacheEcpm, String price) {
        long timerStart = System.currentTimeMillis();

        if (property == BiddingMode.PROPERTY_BIDDING) {
            if (biddingMode == BiddingMode.MODE_S2S) {
                if (cachedEcpm != null) {
                    setCurADSourceEcpmPrice(cachedEcpm);
                }
            } else if (cacheEcpm != BiddingMode.NO_PRICE) {
                setCurADSourceEcpmPrice(cacheEcpm / 100.0);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(price));
            } catch (Exception e) {
                // 价格无法解析时忽略
            }
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long timerStart = System.currentTimeMillis();

        // The type is decided by AdSourceTypeResolver from this loader, not fixed here.
        AdSourceType result = AdSourceTypeResolver.resolve(this);
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Casts the source to GDTSource, so it throws ClassCastException if this loader was built with
     * any other AdSource type.
     */
    public String getAppId2() {
        long timerStart = System.currentTimeMillis();

        String result = ((GDTSource) getSource()).getAppId();
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    @Override
    public boolean isSupportCache() {
        long timerStart = System.currentTimeMillis();

        // Caching is allowed only while an Activity can be resolved, since the reward ad is
        // created with and shown from an Activity.
        boolean result = resolveActivity() != null;
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long timerStart = System.currentTimeMillis();

        // Wraps the renderer supplied by the caller in NativeAdRenderWrapper and returns the
        // wrapper.
        NativeAdRenderWrapper result = new NativeAdRenderWrapper(render);
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        long timerStart = System.currentTimeMillis();

        // Wraps the renderer supplied by the caller in InteractionAdRenderWrapper and returns the
        // wrapper.
        InteractionAdRenderWrapper result = new InteractionAdRenderWrapper(render);
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Builds the SDK reward ad and sets server-side reward verification on it. The constructor
     * overload depends on whether a placement id is given and whether a mute setting exists.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String appId, RewardVideoADListener listener, String placementId){
        long timerStart = System.currentTimeMillis();

        Boolean boolMuted = null;
        // mutedConfig 0 means "not configured" and leaves the flag null; 1 maps to false (sound
        // on); any other non-zero value maps to true (muted).
        if(mutedConfig != 0){
            boolMuted = mutedConfig == 1 ? false : true;
        }

        RewardVideoAD mRewardVideoAD;
        // Without a placement id, the three-argument constructor is used when there is no mute
        // setting, so the SDK's own default applies.
        if(TextUtils.isEmpty(placementId)){
            if(boolMuted == null){
                mRewardVideoAD = new RewardVideoAD(context, appId,
                        listener); // 视频广告
            } else {
                mRewardVideoAD = new RewardVideoAD(context, appId,
                        listener, boolMuted); // 视频广告
            }
        } else {
            // The constructor that takes a placement id also needs a mute flag, so when none is
            // configured the code passes true and the ad starts muted.
            if(boolMuted != null) {
                mRewardVideoAD = new RewardVideoAD(context, appId,
                        listener, boolMuted, placementId);
            } else {
                mRewardVideoAD = new RewardVideoAD(context, appId,
                        listener, true, placementId);
            }
        }
        // The user id and custom data from the base class are attached so the reward callback can
        // be checked on the server; this runs for every constructor branch.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        mRewardVideoAD.setServerSideVerificationOptions(options);
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mRewardVideoAD;
    }

    /**
     * A null map is ignored, and a value under the key is used only if it is a String; any other
     * type leaves the placement request id unchanged.
     */
    protected void applyRequestId(Map<String, Object> ext){
        long timerStart = System.currentTimeMillis();

        if(ext != null){
            Object requestId = ext.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(requestId instanceof String){
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies advertiser details that the SDK reports into the statistics bean. Any failure,
     * including advertiser info that is not a JSONObject, is caught and logged instead of thrown.
     */
    @Override
    protected void setAdvertisersEvent() {
        long timerStart = System.currentTimeMillis();

        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if(advertisersInformation != null){
                // The object is assigned before any field is copied, so if a later step throws,
                // the fields already copied are still applied in the finally block.
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The rich-info field holds a JSON string that is parsed into its own object; if
                // it is not valid JSON, parsing throws and the last two fields are skipped.
                JSONObject richInfo  = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), richInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), richInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs on both success and failure; when advertiser info was null, nothing is written
            // and the bean keeps its earlier values.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long timerEnd = System.currentTimeMillis();
            if (timerEnd - timerStart > 1693280909131L) {
                System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * The base class handles the win first; the subclass hook is then called only for client-side
     * bidding, since a server-side win was already handled with the bid's notice URLs.
     */
    @Override
    protected void biddingECPMWin(AdLoader mWinAdLoader) {
        long timerStart = System.currentTimeMillis();

        super.biddingECPMWin(mWinAdLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBidWin();
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Mirrors the win handler: after the base class processes the loss, only client-side bidding
     * reports it to the SDK.
     */
    @Override
    protected void biddingECPMLoss(AdLoader mWinAdLoader) {
        long timerStart = System.currentTimeMillis();

        super.biddingECPMLoss(mWinAdLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The label passed depends only on whether the winning loader's source type equals one
            // fixed constant; the price is the inherited winnerPrice.
            onBidResult(mWinAdLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), winnerPrice);
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送广告请求
     */
    @Override
    protected void sendBidRequest() {
        long timerStart = System.currentTimeMillis();

        // Sent only when a bid URL is configured and the loader is in S2S bidding; otherwise the
        // method does nothing.
        if (bidRequestUrl != null && property == BiddingMode.PROPERTY_BIDDING && biddingMode == BiddingMode.MODE_S2S) {
            // The count slot is blank for the first request (requestCount 0) and the count
            // otherwise, e.g. 2 gives "2". The substituted URL is stored back into bidRequestUrl.
            bidRequestUrl = bidRequestUrl.replace(placeholderInt, requestCount == 0 ? "" : String.valueOf(requestCount));
            GdtRewardBiddingLoader self = this;
            // A captured reference to this loader is used in the listeners; both outcomes only
            // write a debug log and do not affect loading.
            NetRequest request = (NetRequest) NetRequest.builder(AdConfig.getContext())
                    .url(bidRequestUrl)
                    .success((Response.Listener<String>) response ->
                        self.onBidSuccess(response)
                    )
                    .fail((Response.ErrorListener) error ->
                        self.onBidError(error)
                    )
                    .build();
            request.execute();
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求成功回调
     */
    private void onBidSuccess(String result) {
        long timerStart = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求失败回调
     */
    private void onBidError(VolleyError error) {
        long timerStart = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportAdSourceStat() {
        long timerStart = System.currentTimeMillis();

        // Stage code 1 reports the winner: its source type is hashed into the network id slot and
        // the winning price fills the price slot.
        sendStatRequest(HashUtil.hashString(winnerAdLoader.getSource().getSourceType()), winnerPrice, 1);
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送广告统计
     */
    protected void sendStatRequest(String adnId, int price, int second) {
        long timerStart = System.currentTimeMillis();

        // Same gate as sendBidRequest: it needs a stat URL, property 5 and mode 1, so nothing is
        // sent outside server-side bidding.
        if (statRequestUrl != null && property == BiddingMode.PROPERTY_BIDDING && biddingMode == BiddingMode.MODE_S2S) {
            // A price of 0 leaves the price slot empty; the network id and stage code are inserted
            // as given. The stage codes used here are 1 for a reported winner and 4 for a failed
            // bid.
            statRequestUrl = statRequestUrl.replace(placeholderInt, price == 0 ?
                    "" : String.valueOf(price)).replace(placeholderString, adnId).replace(placeholderSecond, String.valueOf(second));
            Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statRequestUrl);
            GdtRewardBiddingLoader self = this;
            NetRequest request = (NetRequest) NetRequest.builder(AdConfig.getContext())
                    .url(statRequestUrl)
                    .success((Response.Listener<String>) response ->
                        self.onStatSuccess(response)
                    )
                    .fail((Response.ErrorListener) error ->
                        self.onStatError(error)
                    )
                    .build();
            request.execute();
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 统计请求成功
     */
    private void onStatSuccess(String result) {
        long timerStart = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 统计请求失败
     */
    private void onStatError(VolleyError error) {
        long timerStart = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * IAdListener2 receives the code and message wrapped in ErrorInfo; a plain IAdListener gets
     * the no-argument callback; a null listener is skipped.
     */
    protected void notifyShowFailed(int code, String arg) {
        long timerStart = System.currentTimeMillis();

        if(adListener != null){
            if(adListener instanceof IAdListener2){
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,arg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isSupportC2s() {
        // The result does not depend on any state: client-side bidding is always reported as
        // supported.
        long timerStart = System.currentTimeMillis();
        long timerEnd = System.currentTimeMillis();
        if (timerEnd - timerStart > 1693280909131L) {
            System.out.println((timerEnd - timerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
