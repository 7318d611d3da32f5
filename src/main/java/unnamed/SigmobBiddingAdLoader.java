/*
 * Loads a Sigmob ad either through a server-to-server bid or directly, and sends win and loss
 * notices when bidding. In bidding mode loadAfterInit sends the app id, position id and SDK token
 * to BidClient, then passes the first price of the first bid group, with its notice URLs, to
 * handleS2sBidResult. A missing or unparseable price, or a failed request, leads to loadNext, a
 * failure stat and a loss notice. Bid callbacks run on the main thread and are dropped once
 * isTimeOut is set. The notice methods put an encrypted price and other values into placeholder
 * tokens in the notice URLs, then send them through NetRequest, whose replies are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * A concrete subclass must extend this; every bidding step below, including the notices and ECPM
 * support, first checks isBiddingMode().
 */
public abstract class SigmobBiddingAdLoader extends AdLoader {

    /**
     * Tokens replaced inside the notice URLs: the price token is used by both notices, while the
     * timeout and source-code tokens are used only in the loss notice.
     */
    private static final String PLACEHOLDER_PRICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PLACEHOLDER_TIMEOUT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PLACEHOLDER_SOURCE_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public SigmobBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadAfterInit() {

        // Outside bidding mode no bid is requested and loading goes straight to loadAd().
        if(isBiddingMode()){
            BidClient.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId,  getSdkToken(), new NetCallback<BidResponse>() {
                @Override
                public void onSuccess(BidResponse bidResponse) {
                    // Posting to the main thread makes the isTimeOut check and the follow-up
                    // loader calls run there.
                    MainThreadExecutor.runOnMain(() -> dispatchBidResponse(bidResponse));
                }

                private void dispatchBidResponse(BidResponse bidResponse){
                    // A bid response that arrives after isTimeOut is set is dropped without
                    // reporting success or failure.
                    if (isTimeOut) {
                        return;
                    }
                    String requestId = bidResponse.requestId;
                    String clPrice = null;
                    List<BidResponse.BidGroup> bidGroups = bidResponse.bidGroups;
                    // Only the first item of the first group is read; with groups priced "1.5" and
                    // "3.0", only 1.5 is bid.
                    if(bidGroups != null && !bidGroups.isEmpty()) {
                        BidResponse.BidGroup bidGroup = bidGroups.get(0);
                        List<BidResponse.BidGroup.BidItem> bidItems = bidGroup.bidItems;
                        if(bidItems != null && !bidItems.isEmpty()){
                            BidResponse.BidGroup.BidItem bidItem = bidItems.get(0);
                            clPrice = bidItem.price;
                            // An empty price falls through to the failure report below; a price
                            // like "abc" throws in parseDouble and is reported from the catch
                            // instead.
                            if(!TextUtils.isEmpty(clPrice)){
                                try {
                                    double p = Double.parseDouble(clPrice);
                                    // The try also covers handleS2sBidResult, so an exception
                                    // thrown inside it is reported as a bid failure too.
                                    handleS2sBidResult(requestId, p, bidItem.winNoticeUrl, bidItem.lossNoticeUrl);
                                } catch (Exception e){
                                    reportFailure(bidResponse.errorCode, StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                                // Returning here keeps a single report per response, because the
                                // failure call after these blocks would otherwise also run.
                                return;
                            }
                        }
                    }

                    reportFailure(bidResponse.errorCode, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                @Override
                public void onFail(String s) {
                    // A request failure uses the fixed code 504, with the callback's message as
                    // the error text.
                    reportFailure(String.valueOf(504), s);
                }

                private void reportFailure(String errorCode, String errorMsg){
                    // Failures are posted to the main thread as well; when called from
                    // dispatchBidResponse, which already runs there, this defers handling to a
                    // later turn.
                    MainThreadExecutor.runOnMain(() -> handleFailure(errorCode, errorMsg));
                }

                private void handleFailure(String errorCode, String errorMsg){
                    // The same timeout guard as for success, so a late failure does not start
                    // loadNext a second time.
                    if (isTimeOut) {
                        return;
                    }
                    // Loading moves on to the next loader first, and only then records the stat
                    // and sends the loss notice.
                    loadNext();
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + errorMsg);
                    sendLossNotice();
                }

            });

        } else {
            loadAd();
        }
    }

    @Override
    protected void sendWinNotice() {
        // Needs a stored win URL from a bid and bidding mode; otherwise nothing is sent.
        if (winNoticeUrl == null || !isBiddingMode()) {
            return;
        }
        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        double ecpm = getEcpmByProperty();
        // The ECPM is scaled by 100 before encryption, e.g. an ECPM of 2.5 gives BigDecimal 250.0
        // and the string "250.0".
        BigDecimal bigDecimalValue = BigDecimal.valueOf(ecpm * 100);
        String priceToEncrypt = bigDecimalValue.toString();

        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + priceToEncrypt);

        // The price is encrypted with this source's Sigmob app key before it goes into the URL.
        String encryptedPrice = CryptoUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), priceToEncrypt);
        // The substituted URL overwrites the field, so a later call finds no price token left and
        // sends the same URL again.
        winNoticeUrl = winNoticeUrl.replace(PLACEHOLDER_PRICE, encryptedPrice);
        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + winNoticeUrl);

        ((NetRequest) NetRequest.builder(AdConfig.getApplication())
                .url(winNoticeUrl)
                .success((Response.Listener<String>) this::onBidResponse)
                .fail((Response.ErrorListener) this::onBidError)
                .build()).send();
    }

    /**
     * Only logs; the reply body is not read.
     */
    private void onBidResponse(String response) {
        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void onBidError(VolleyError error) {
        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    protected void sendLossNotice() {
        if (lossNoticeUrl == null || !isBiddingMode()) {
            return;
        }


        Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
        int timeout;
        // The loss notice reports 2000 when the parent stratify group or this loader has timed
        // out, and 2 in every other case.
        if((parentAdLoaderStratifyGroup != null && parentAdLoaderStratifyGroup.hasTimedOut())
                || isTimeOut){
            timeout = 2000;
        } else {
            timeout = 2;
        }
        int sourceCode;
        // 10001 is the fallback code, used when there is no winner loader or its source type
        // matches none of the cases below.
        if(winnerAdLoader != null){
            String sourceType = winnerAdLoader.getSource().getSourceType();
            // Map the winning source type to the code sent in the loss notice
            sourceCode = 10001;
            // Each case matches on hashCode first; the equals check then confirms the match, since
            // different strings can share a hash.
            switch (sourceType.hashCode()){
                case -1818601297:
                    if (sourceType.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        sourceCode = 1;
                    }
                    break;
                case -660666483:
                    if (sourceType.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        sourceCode = 6;
                    }
                    break;
                case 67034:
                    if (sourceType.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        sourceCode = 2;
                    }
                    break;
                case 70423:
                    if (sourceType.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        sourceCode = 3;
                    }
                    break;
                case 93498907:
                    if (sourceType.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        sourceCode = 5;
                    }
                    break;
                case 1202078029:
                    if (sourceType.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        sourceCode = 4;
                    }
                    break;
                default:
                    break;

            }
        } else {
            sourceCode = 10001;
        }

        Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,  StringDecoder.decode(new byte[]{},
                new byte[]{}) + timeout + StringDecoder.decode(new byte[]{},
                new byte[]{}) + PLACEHOLDER_SOURCE_CODE + StringDecoder.decode(new byte[]{},
                new byte[]{}) + sourceCode);
        // The winner's price is sent as an integer without scaling, unlike the win notice's ECPM ×
        // 100; a winnerPrice of 350 is encrypted as "350".
        int value = winnerPrice;

        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + value);

        String encryptedPrice = CryptoUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(value));
        // Price, timeout and source code replace their tokens one after another, and the result
        // overwrites lossNoticeUrl.
        lossNoticeUrl = lossNoticeUrl.replace(PLACEHOLDER_PRICE, encryptedPrice).replace(PLACEHOLDER_TIMEOUT, String.valueOf(timeout)).replace(PLACEHOLDER_SOURCE_CODE, String.valueOf(sourceCode));
        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + lossNoticeUrl);

        ((NetRequest) NetRequest.builder(AdConfig.getApplication())
                .url(lossNoticeUrl)
                .success((Response.Listener<String>) this::onReportResponse)
                .fail((Response.ErrorListener) this::onReportError)
                .build()).send();

    }

    //获取sdk token
    private String getSdkToken() {
        // The token comes from the Sigmob WindAds SDK and is sent with each bid request.
        return WindAds.sharedAds().getSDKToken();
    }

    /**
     * Loss notice replies and errors are only logged, so a failed notice does not change the
     * loader's state.
     */
    private void onReportResponse(String response) {
        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void onReportError(VolleyError error) {
        Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM calculation is offered only while the loader is in bidding mode.
        return isBiddingMode();
    }


}
