/*
 * Sends a server-to-server bid request for one ad slot and always hands the caller a
 * CSJS2SBiddingBean.Resp through a NetCallback. requestBid checks AdLoaderConfig on every call and
 * takes either the legacy protobuf path or the custom bidding path. Both paths build the slot id
 * the same way from the app id, the ad slot id and the template id, and both send it by POST
 * through ProtoRequest. The custom path's success handler copies its BidResponse into a legacy
 * Resp, so callers see one response type whichever path ran.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class BidRequester2 extends BaseRequest {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that one-time construction thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final BidRequester2 INSTANCE = new BidRequester2();
    }

    public static BidRequester2 getInstance() {
        long startTime = System.currentTimeMillis();
        BidRequester2 instance = SingletonHolder.INSTANCE;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The application comes from AdConfig, so AdConfig must hold it before the first getInstance
     * call, or BaseRequest receives whatever AdConfig returns at that moment.
     */
    private BidRequester2() {
        super(AdConfig.getApplication());
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * 请求bid
     */
    public void requestBid(String context,String adSlotId, String templateIdStr, String ip, NetCallback<CSJS2SBiddingBean.Resp> listener) {
        long startTime = System.currentTimeMillis();
        // The flag is read again on each call, so a config change takes effect on the next
        // request. Only the custom path uses ip; the legacy path drops it. The result reaches the
        // caller only through listener.
        if (AdLoaderConfig.getInstance().isCustomBiddingEnabled()) {
            requestCustomBid(context, adSlotId,templateIdStr,ip,listener);
        } else {
            requestBidLegacy(context, adSlotId,templateIdStr, listener);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void requestBidLegacy(String context, String adSlotId, String templateIdStr, NetCallback<CSJS2SBiddingBean.Resp> listener) {
        long startTime = System.currentTimeMillis();
        // The request is built on the inherited this.context. The String parameter also named
        // context is used only as the token, and orEmpty turns null into an empty string. The slot
        // id joins constant pieces with the app id, adSlotId and templateIdStr in that order.
        ProtoRequest.newRequest(this.context,CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(CSJS2SBiddingBean.Req.newBuilder().setToken(StringUtils.orEmpty(context))
                        .addAdsLots(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})+ AdConfig.getParams().getAppId() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + adSlotId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + templateIdStr).build())
                .setUrl(UrlBuilder.buildUrl(UrlBuilder.getHost(),com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))).setMethod(Request.Method.POST)
                .setSuccessListener( response -> onBidSuccess(listener,response))
                .setErrorListener(error -> onBidError(listener,error))
                .build()
                .requestMessage();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The response is printed as JSON only when debug logging is on, then passed to the listener
     * unchanged.
     */
    private static void onBidSuccess(NetCallback listener,CSJS2SBiddingBean.Resp response){
        long startTime = System.currentTimeMillis();
        if(Logger.isDebugEnabled()){
            Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) +
                            JsonFormat.printToString(response));
        }
        listener.onSuccess(response);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Only the error's message text is forwarded, which may be null when the VolleyError carries
     * no message.
     */
    private static void onBidError(NetCallback listener,VolleyError error){
        long startTime = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    private void requestCustomBid(String contex,String adSlotId, String templateIdStr, String ip, NetCallback<CSJS2SBiddingBean.Resp> listener) {
        long startTime = System.currentTimeMillis();
        // Here context is the inherited field, because the token parameter is spelled contex. The
        // request id comes from AdStatisticsReporter.getDeviceInfo, with null turned into an empty
        // string. The slot id is joined the same way as on the legacy path, so both paths name the
        // same slot.
        ProtoRequest.newRequest(context,CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRaw()
                .setMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.orEmpty(AdStatisticsReporter.getDeviceInfo()))
                        .setAdxName(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.orEmpty(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + AdConfig.getParams().getAppId() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + adSlotId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + templateIdStr)
                                .build())
                        .setSdkToken(StringUtils.orEmpty(contex))
                        .build())
                .setUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> this.onCustomBidSuccess(listener,response))
                .setErrorListener(error -> this.onCustomBidError(listener,error))
                .build()
                .requestMessage();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Maps the custom BidResponse onto a legacy Resp, so listeners only ever receive
     * CSJS2SBiddingBean.Resp. Status code, reason and description are always copied.
     */
    private static void onCustomBidSuccess(NetCallback listener,CSJS2SBiddingCustomBean.BidResponse response){
        long startTime = System.currentTimeMillis();
        // Unlike the legacy handler, this log runs whether or not debug logging is enabled.
        Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));

        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(response.getStatusCode())
                .setReason(response.getReason())
                .setDesc(response.getDesc());

        // With no ads, the Resp carries only status, reason and description, and the price keeps
        // its protobuf default.
        if (response.getAdsCount() > 0) {
            // Only the first ad is read. Its price is divided by 100, so 1250 becomes 12.5.
            builder.setPrice(response.getAds(0).getPrice()/100d);

            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
            // The ad markup and notice URLs are copied only when at least one win or loss notice
            // URL exists. Otherwise the Resp gets the price but no adm.
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                builder.setAdm(creative.getAdm());;

                for(String url:creative.getWinNoticeUrlList()){
                    builder.addWinNoticeUrl(url);
                }
                for(String url:creative.getLossNoticeUrlList()){
                    builder.addLossNoticeUrl(url);
                }

            }
        }
        listener.onSuccess(builder.build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Mirrors onBidError: only the message string, which may be null, reaches the listener.
     */
    private static void onCustomBidError(NetCallback listener,VolleyError error){
        long startTime = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280909048L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
