/*
 * Loads Kuaishou reward ads for the ad-chain framework, either directly or after a
 * server-to-server bid. In bidding mode, loadAfterInit asks the Kuaishou SDK for a bid token built
 * by createSceneBuilder and sends it through KuaiShouBiddingClient. On a winning reply it rewrites
 * the first bid, caches it as JSON in bidResponse and hands the price to handleS2sBidResult;
 * scenes built after that carry the cached response. Each failure is posted to the main thread,
 * where handleLoadFailure moves to the next loader, records a statistic and sends the loss notice.
 * sendWinNotice and sendLossNotice fill marker strings in the notice URLs and fire them as network
 * requests whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses build on the shared bidding, notice and statistics steps here, and can wrap their SDK
 * calls in runIfSdkReady.
 */
public abstract class KsRewardLoader extends AdLoader {
    /**
     * TYPE_PRIMARY is chosen when the winning loader's source type equals one fixed string, and
     * TYPE_SECONDARY for every other source; only TYPE_SECONDARY changes the label substituted
     * into the loss URL.
     */
    private static final int TYPE_PRIMARY = 1;
    private static final int TYPE_SECONDARY = 2;
    /**
     * JSON text of the rewritten bid response. It stays null until a winning bid converts, and
     * createSceneBuilder passes it to the SDK only when it is non-empty.
     */
    protected String bidResponse;

    public KsRewardLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String adapterAdId) {
        super(context, sourceConfig, positionConfigBean, adListener, adWorkerParams,adapterAdId);
    }

    /**
     * Branches on bidding mode. Without it, loadAd runs straight away. With it, the method only
     * starts the bid request and returns, and the outcome arrives later in onSuccess or onFail.
     */
    @Override
    protected void loadAfterInit() {
        long started = System.currentTimeMillis();
        // 竞价模式下先获取bidToken并请求竞价
        if(isBiddingMode()){
            // A null token, returned when the SDK has no load manager, or an empty one ends the
            // attempt with code 504 before any network call.
            String bidToken = fetchBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailure(String.valueOf(504), com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));

                long end = System.currentTimeMillis() - started;
                if (end > 1693280909215L){
                    System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 请求竞价
            KuaiShouBiddingClient.getInstance().requestBidding(bidToken, this.positionId, this.ip, new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                // Called with the parsed bidding reply; every decision is made in
                // handleBidResponse.
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                    long started = System.currentTimeMillis();

                    handleBidResponse(resp);

                    long end = System.currentTimeMillis() - started;
                    if (end > 1693280909215L) {
                        System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                // A failure of the bid request itself is reported as code 510, carrying the
                // client's message unchanged.
                @Override
                public void onFail(String error) {
                    long started = System.currentTimeMillis();

                    postLoadFailure(String.valueOf(510), error);

                    long end = System.currentTimeMillis() - started;
                    if (end > 1693280909215L) {
                        System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }


                // A bid counts as won only when the origin result equals 1 and at least one AdBids
                // entry exists, and only the first entry is used. On a successful conversion it
                // returns without reporting anything; every other path falls through to
                // postLoadFailure.
                private void handleBidResponse (KuaiShouS2SBiddingBean.Resp bidResponse ){
                    long started = System.currentTimeMillis();

                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = bidResponse.getKsOriginResponse();
                    // resultCode and errorMsg start as the server's own values and are what gets
                    // reported if the bid is not used.
                    String resultCode = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();

                    if (ksOriginResponse.getResult() == 1L && !adBidsList.isEmpty()){
                        final KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        String bidEcpm = String.valueOf(adBids.getBidEcpm());
                        if (!TextUtils.isEmpty(bidEcpm)) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            long ecpm = adBids.getEcpm();

                            // Each occurrence of a fixed marker in the win notice URL is replaced
                            // by the integer ecpm, so the URL stored in the rebuilt response
                            // already carries the price.
                            if (!TextUtils.isEmpty(winNoticeUrl)){
                                winNoticeUrl = winNoticeUrl.replace(com.syvetor.vipgift.b.a(new byte[]{},
                                        new byte[]{}), String.valueOf(ecpm));
                            }

                            boolean converted;
                            // Copies the origin response with bid 0's bidEcpm set to ecpm and its
                            // win URL swapped for the filled one, then serialises the copy to JSON
                            // with JsonFormat.
                            try {
                                // 重新构建ksOriginResponse
                                KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponseNew = ksOriginResponse.toBuilder()
                                        .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build())
                                        .build();
                                // Assigned before handleS2sBidResult runs, so any scene built by
                                // createSceneBuilder from that call onward includes it.
                                KsRewardLoader.this.bidResponse = JsonFormat.printToString(ksOriginResponseNew); // 提前缓存bidResponse

                                // The price handed on is ecpm divided by 100; for example, 1234
                                // becomes 12.34. The integer value stays in the URL and in the
                                // rebuilt response.
                                final Double realECPM = adBids.getEcpm() / 100.0;
                                KsRewardLoader.this.handleS2sBidResult(KsRewardLoader.this.bidResponse, realECPM, winNoticeUrl, adBids.getLossNoticeUrl());
                                converted = true;
                            } catch (Exception e) {
                                resultCode = String.valueOf(512);
                                errorMsg = com.syvetor.vipgift.b.a(new byte[]{},
                                        new byte[]{});
                                converted = false;
                            }

                            if (converted) {
                                long end = System.currentTimeMillis() - started;
                                if (end > 1693280909215L) {
                                    System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                        }
                    }

                    // 竞价失败
                    if (TextUtils.isEmpty(resultCode)) resultCode = String.valueOf(512);
                    // An empty server message falls back to a fixed message here, as an empty code
                    // falls back to 512 on the line above.
                    if (TextUtils.isEmpty(errorMsg)) errorMsg = com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{});
                    postLoadFailure(resultCode, errorMsg);

                    long end = System.currentTimeMillis() - started;
                    if (end > 1693280909215L) {
                        System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

            });
        } else {
            // Non-bidding path: loading goes straight to the subclass's loadAd.
            loadAd();
        }

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs task only when KsAdSDK has a load manager. Otherwise it moves the chain on with
     * loadNext, records a failure statistic instead, and never runs the task.
     */
    protected void runIfSdkReady(Runnable task){
        long started = System.currentTimeMillis();

        if(KsAdSDK.getLoadManager() == null){
            loadNext();
            loadFailStat(com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}));
        }else{
            task.run();
        }

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when winNoticeUrl is set. Two marker strings are replaced in order, first with
     * getEcpmByProperty and then with winnerPrice, and the resulting URL is requested.
     */
    @Override
    protected void sendWinNotice() {
        long started = System.currentTimeMillis();

        if (winNoticeUrl != null) {
            Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getEcpmByProperty());

            String replacedUrl;
            replacedUrl = winNoticeUrl.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()));
            replacedUrl = replacedUrl.replace(com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}), String.valueOf(winnerPrice));

            Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + replacedUrl);

            // 上报Win
            NetRequest requestWinNotice = (NetRequest) NetRequest
                    .builder(AdConfig.getContext())
                    .url(replacedUrl)
                    .success((Response.Listener<String>) KsRewardLoader.this::onWinNoticeSuccess)
                    .fail(KsRewardLoader.this::onWinNoticeError)
                    .build();
            // The outcome reaches only onWinNoticeSuccess or onWinNoticeError, and both of them
            // just log.
            requestWinNotice.execute();
        }

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the successful win notice; the response body is ignored.
     */
    private void onWinNoticeSuccess(String value) {
        long started = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failure; nothing is retried or reported further in this class.
     */
    private void onWinNoticeError(VolleyError error) {
        long started = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skipped when lossNoticeUrl is null. Otherwise the loss URL is built from the winning
     * loader's source: lossReason, winnerPrice and a source label replace three markers, in that
     * order.
     */
    @Override
    protected void sendLossNotice() {
        long started = System.currentTimeMillis();

        if (lossNoticeUrl != null) {
            // Requires winnerAdLoader, its source and its source type to be non-null, since all
            // three are dereferenced here.
            String sourceType = winnerAdLoader.getSource().getSourceType();
            int currentType = sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{})) ? TYPE_PRIMARY : TYPE_SECONDARY;

            // Primary sources keep this default label. Secondary ones are mapped by comparing
            // against three fixed strings, with a fourth label for any other type.
            String currentAwType = com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{});
            if (currentType == TYPE_SECONDARY){
                if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}))) {
                    currentAwType = com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}))) {
                    currentAwType = com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                    currentAwType = com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{});
                } else {
                    currentAwType = com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{});
                }
            }

            String replacedUrl;
            replacedUrl = lossNoticeUrl.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(lossReason));
            replacedUrl = replacedUrl.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice));
            replacedUrl = replacedUrl.replace(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), currentAwType);

            // The first log shows the URL before substitution and the second shows it after.
            Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}) + lossNoticeUrl);
            Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})
                    + replacedUrl);

            // 上报Loss
            NetRequest requestLossNotice = (NetRequest) NetRequest
                    .builder(AdConfig.getContext())
                    .url(replacedUrl)
                    .success((Response.Listener<String>) KsRewardLoader.this::onLossNoticeSuccess)
                    .fail(KsRewardLoader.this::onLossNoticeError)
                    .build();
            requestLossNotice.execute();
        }

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the successful loss notice; the response body is ignored.
     */
    private void onLossNoticeSuccess(String value) {
        long started = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failure; nothing is retried or reported further in this class.
     */
    private void onLossNoticeError(VolleyError error) {
        long started = System.currentTimeMillis();

        Logger.logDebug(AD_LOG_TAG + com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ECPM is reported as computable only in bidding mode, reading isBiddingMode on each call.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long started = System.currentTimeMillis();

        boolean bidMode = isBiddingMode();

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return bidMode;
    }

    /**
     * Defers the handling through MainThreadExecutor.runOnMain, so handleLoadFailure runs on the
     * main thread whichever thread reported the failure.
     */
    private void postLoadFailure(final String errorCode, final String errorMsg) {
        long started = System.currentTimeMillis();

        MainThreadExecutor.runOnMain(() -> {
            handleLoadFailure(errorCode, errorMsg);
        });

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    //在主线程处理加载错误
    private void handleLoadFailure(final String errorCode, final String errorMsg) {
        // When isTimeOut is set, none of the three steps below runs. Otherwise loadNext hands the
        // chain on first, then the statistic is recorded as the code, a fixed separator and the
        // message, and then the loss notice is sent.
        long started = System.currentTimeMillis();

        if(isTimeOut){  // 判断如果超时，则直接返回
            long end = System.currentTimeMillis() - started;
            if (end > 1693280909215L){
                System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //加载失败，loadNext
        loadNext();
        //统计
        loadFailStat(errorCode + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + errorMsg);

        // 上报Loss
        sendLossNotice();

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Parses positionId as a long, so a non-numeric id throws NumberFormatException here. The
     * callback map gets two entries, one from makeRewardCallbackUserid and one from
     * makeRewardCallbackExtraData.
     */
    protected KsScene.Builder createSceneBuilder() {
        long started = System.currentTimeMillis();

        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}), makeRewardCallbackUserid());
        rewardCallbackExtraData.put(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardCallbackExtraData);

        //竞价得到的BidResponse需要传入
        if(!TextUtils.isEmpty(this.bidResponse)) {
            // When this is called from fetchBidToken before any bid has converted, the field is
            // still empty, so the token request is built without it.
            builder.setBidResponse(this.bidResponse);
        }

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        return builder;
    }


    /**
     * Returns null when the SDK has no load manager, which loadAfterInit treats like an empty
     * token. Otherwise it asks the load manager for a bid request token for the scene from
     * createSceneBuilder.
     */
    private String fetchBidToken() {
        long started = System.currentTimeMillis();

        if (KsAdSDK.getLoadManager() == null) {
            long end = System.currentTimeMillis() - started;
            if (end > 1693280909215L){
                System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        KsScene.Builder builder = createSceneBuilder();

        String bidRequestToken =  KsAdSDK.getLoadManager().getBidRequestToken(builder.build());

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }


    /**
     * Fills the statistics bean from the SDK's ad info. Any throwable from fetching or casting
     * leaves adInfo null and the bean untouched. When an app name is present, the developer and
     * package are recorded as well; without one, productName stands in as the app name. The
     * description is set in both cases.
     */
    @Override
    protected void setAdvertisersEvent() {
        long started = System.currentTimeMillis();

        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError(null, com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}));
        }

        if(adInfo != null && adInfo.adBaseInfo != null) {
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one fixed key from options and stores its toString as the placement request id. A null
     * map or a missing key leaves the bean unchanged.
     */
    protected void applyExtraParams(Map<String, Object> options) {
        long started = System.currentTimeMillis();

        //特有参数
        if(options != null){
            Object requestId =  options.get(com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}));
            if(requestId != null){
                mStatisticsAdBean.setPlacementRequestId(requestId.toString());
            }
        }

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, whatever the bidding mode.
     */
    @Override
    protected boolean isSupportC2s() {
        long started = System.currentTimeMillis();

        long end = System.currentTimeMillis() - started;
        if (end > 1693280909215L){
            System.out.println(end + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
