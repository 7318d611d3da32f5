/*
 * Loads TTAdSdk ads for an AdLoader, either directly or after a server-to-server bid. In bidding
 * mode, loadAfterInit sends the subclass's bid token through BidRequester2. On the main thread it
 * stores the returned markup in adMarkup and passes the price and win/loss URL lists to
 * handleS2sBidResult. Failures go through postLoadFailure to handleLoadFailure, which moves to the
 * next loader, records a failure stat and sends loss notices unless the load already timed out.
 * createAdSlot attaches adMarkup only when it is non-empty, so a bid load builds its slot after
 * the bid response. Win, loss and no-ad notices each parse a JSON array of URLs and fire one
 * NetRequest per URL.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AdWorker2 
  extends AdLoader {
  
  /**
   * Ad markup from the bid response. processResponse sets it, onBidWin fills the winning price
   * into it, and createAdSlot passes it to the builder with withBid.
   */
  protected String adMarkup;
  /**
   * When true, createAdSlot calls supportRenderControl on the slot builder.
   */
  protected boolean supportRenderControl;

  /**
   * Passes every argument unchanged to AdLoader.
   */
  protected AdWorker2(Context context, AdSource adConfig,
                   PositionConfigBean.PositionConfigItem positionConfigItem,
                   IAdListener adListener, AdWorkerParams params, String sceneAdId) {
    super(context, adConfig, positionConfigItem, adListener, params, sceneAdId);
  }

  /**
   * Token sent with the bid request. A null or empty token makes a bidding load fail at once with
   * code 504, before any network call.
   */
  protected abstract String getBidToken();
  
  /**
   * Runs before super.onBidWin so the markup already carries the price when the parent's win
   * handling runs.
   */
  @Override
  protected void onBidWin() {
    
    long cost = System.currentTimeMillis();

    // Two successive divisions scale bidPrice down by 100000. For example, 250000 becomes 250.0
    // and then 2.5.
    double priceBids = (double) bidPrice / 1000.0 / 100.0;


    // When price replacement is disabled, adMarkup is left as the bid response returned it and
    // only a log line is written.
    if (!AdLoaderConfig.getInstance().isPriceReplaceDisabled()) {
      // 把竞价价格填入 adm
      adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(priceBids));
      

      
      Logger.logDebug(AD_LOG_TAG,
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      getSceneAdId() +
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      getPositionId() +
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      priceBids +
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      Logger.logDebug(AD_LOG_TAG,
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      getSceneAdId() +
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      getPositionId() +
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    super.onBidWin();
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Builds a slot for exactly one ad with deep links enabled and orientation 1. Image size is in
   * pixels and express view size is in dp, both from the app screen size. User id and media extra
   * come from the reward callback helpers.
   */
  protected AdSlot createAdSlot() {
    long cost = System.currentTimeMillis();
    int pxWidth = ScreenUtils.getAppScreenWidth();
    int pxHeight = ScreenUtils.getAppScreenHeight();
    AdSlot.Builder builder = new AdSlot.Builder()
        .setCodeId(positionId) //广告位id
        .setSupportDeepLink(true)
        .setAdCount(1)
        .setImageAcceptedSize(pxWidth, pxHeight)
        .setExpressViewAcceptedSize(SizeUtils.px2dp(pxWidth),SizeUtils.px2dp(pxHeight)) //期望模板广告view的size,单位dp
        .setUserID(makeRewardCallbackUserid()) //用户id
        .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
        .setOrientation(1); //期望视频的播放方向
    // Prime rit settings are applied before the bid markup and splash sizes, so the later steps
    // cannot be overwritten by them.
    applyBidParams(builder);
    if (supportRenderControl) {
      builder.supportRenderControl();
    }
    // Markup is attached only once a bid response has set it; a non-bidding load leaves it empty
    // and requests the ad by code id alone.
    if (!TextUtils.isEmpty(adMarkup)) {
      builder.withBid(adMarkup);
    }
    // Splash slots are resized to the banner container when it has been measured. If params has no
    // container, the screen sizes set above stay.
    if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
      //开屏广告，按容器尺寸设置
      ViewGroup bannerContainer = params.getBannerContainer();
      if (bannerContainer != null) {
        int containerWidth = bannerContainer.getWidth();
        int containerHeight = bannerContainer.getHeight();
        // A container not yet laid out reports 0. For example, 1080 by 0 fails this check and the
        // slot falls back to the screen size.
        if (containerWidth > 0 && containerHeight > 0) {
          builder.setImageAcceptedSize(containerWidth, containerHeight);
          builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
        } else {
          builder.setImageAcceptedSize(pxWidth, pxHeight);
          builder.setExpressViewAcceptedSize(SizeUtils.px2dp(pxWidth),SizeUtils.px2dp(pxHeight));
        }
      }
    }
    AdSlot rt = builder.build();
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return rt;
  }

  /**
   * When prime rit is enabled, copies targetCSJPrimeId and randomCsjSeqId from the loader into the
   * slot. Otherwise it only logs the position id.
   */
  protected void applyBidParams(AdSlot.Builder builder) {
    long cost = System.currentTimeMillis();
    if (AdLoaderConfig.getInstance().isPrimeRitEnabled()) {
      Logger.logInfo(AD_LOG_TAG,
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      positionId +
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      targetCSJPrimeId +
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      randomCsjSeqId );
      builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
    } else {
      Logger.logInfo(AD_LOG_TAG,
                      StringDecoder.decode(new byte[]{}, new byte[]{}) +
                      positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Creates a fresh TTAdNative from the SDK's ad manager for this loader's context on every call.
   */
  protected TTAdNative createTtAdNative() {
    long cost = System.currentTimeMillis();
    TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(context);
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ttan;
  }

  /**
   * Always reports that eCPM can be calculated for this source.
   */
  @Override
  public boolean isSupportCalculateECPM() {
    long cost = System.currentTimeMillis();
    {
      cost = System.currentTimeMillis() - cost;
      if (cost > 1693280909032L) {
        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }
  }

  /**
   * Sends win notices only in bidding mode and only when winNoticeUrl is set. winNoticeUrl is read
   * as a JSON array of URL strings.
   */
  @Override
  protected void sendWinNotice() {
    long cost = System.currentTimeMillis();
    if (winNoticeUrl != null && isBiddingMode()) {
      // If parsing yields null, nothing is sent.
      List<String> winNoticeUrlList = JSON.parseArray(winNoticeUrl, String.class);
      
      if (winNoticeUrlList != null) {
        for (String url : winNoticeUrlList) {
          // Each URL gets its own request and each request finishes on its own. Success and
          // failure are only logged and are not retried.
          NetRequest
              areaVolleyRequestApi = (NetRequest) NetRequest.builder(AdConfig.getApplication())
                  .url(url)
                  .success((Response.Listener<String>) s -> {
                    logWinNoticeResponse(s);
                  })
                  .fail((Response.ErrorListener) error -> {
                    logWinNoticeError(error);
                  }).build();
    
          areaVolleyRequestApi.execute();
        }
      }
    }

    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Logs a fixed message only; the response body is not used.
   */
  private void logWinNoticeResponse(String s) {
    long cost = System.currentTimeMillis();
    Logger.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private void logWinNoticeError(VolleyError error) {
    long cost = System.currentTimeMillis();
    Logger.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Reports the lost bid to each loss URL, filling in the winner's price and a platform label for
   * the winning source.
   */
  @Override
  protected void sendLossNotice() {
    long cost = System.currentTimeMillis();
    if (lossNoticeUrl != null && isBiddingMode()) {
      // 竞胜方的广告源类型
      String platform = "";
      if (winnerAdLoader != null) {
        String sourceType = winnerAdLoader.getSource().getSourceType();
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
      }
      // Uses the same JSON-array format as the win URLs, built by processResponse from the bid
      // response's loss list.
      List<String> lossNoticeUrlList = JSON.parseArray(lossNoticeUrl, String.class);
      if (lossNoticeUrlList != null) {
        for (String url : lossNoticeUrlList) {
          // Makes three placeholder substitutions in turn: one fixed replacement, then
          // winnerPrice, then the platform label. The platform value is computed once above, so
          // every URL gets the same label.
          url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
              .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice))
              .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
          Logger.logDebug(
              AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
          NetRequest
              areaVolleyRequestApi = (NetRequest) NetRequest.builder(AdConfig.getApplication())
                  .url(url)
                  .success((Response.Listener<String>) s -> {
                    logLossNoticeResponse(s);
                  })
                  .fail((Response.ErrorListener) error -> {
                    logLossNoticeError(error);
                  }).build();
          areaVolleyRequestApi.execute();
        }
      }
    }
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Logs under the loss-notice tag without using the response.
   */
  private void logLossNoticeResponse(String s) {
    long cost = System.currentTimeMillis();
    Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private void logLossNoticeError(VolleyError error) {
    long cost = System.currentTimeMillis();
    Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 下面是和三方平台竞价中广告都没加载到的情况，需要把此次的竞价信息上报到服务端
   */
  @Override
  protected void biddingS2sHadLoadGetNoAD() {
    long cost = System.currentTimeMillis();
    // The parent's no-ad handling runs first, then the loss URLs are reused as no-ad reports.
    super.biddingS2sHadLoadGetNoAD();
    // Unlike sendLossNotice, this does not check isBiddingMode and makes only the first
    // substitution, with no price or platform.
    List<String> noAdNoticeUrlList = JSON.parseArray(lossNoticeUrl, String.class);
    if (noAdNoticeUrlList != null) {
      for (String url : noAdNoticeUrlList) {
        url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logDebug(
            AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        NetRequest
            noAdReportApi = (NetRequest) NetRequest.builder(AdConfig.getApplication())
                .url(url)
                .success((Response.Listener<String>) s -> {
                  logNoAdResponse(s);
                })
                .fail((Response.ErrorListener) error -> {
                  logNoAdError(error);
                }).build();
        noAdReportApi.execute();
      }
    }
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private void logNoAdResponse(String s) {
    long cost = System.currentTimeMillis();
    Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private void logNoAdError(VolleyError error) {
    long cost = System.currentTimeMillis();
    Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * In bidding mode, requests a bid before loading. Otherwise it calls loadAd directly.
   */
  @Override
  protected void loadAfterInit() {
    long cost = System.currentTimeMillis();
    // 获取 bidToken 去请求广告
    if (isBiddingMode()) {
      // getBidToken is called here and again for the request, so a subclass is asked for the token
      // twice per load.
      if (TextUtils.isEmpty(getBidToken())) {
        postLoadFailure(String.valueOf(504),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        cost = System.currentTimeMillis() - cost;
        if (cost > 1693280909032L) {
          System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }
      // The callback may arrive off the main thread, so both the success and failure paths hand
      // their work to the main thread.
      BidRequester2.getInstance().requestBid(getBidToken(), sceneAdId,
                                             positionId, ip, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
              long cost = System.currentTimeMillis();
              handleResponse((CSJS2SBiddingBean.Resp) data);
              cost = System.currentTimeMillis() - cost;
              if (cost > 1693280909032L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            // Moves processing onto the main thread, because processResponse writes adMarkup and
            // starts the load result.
            public void handleResponse(CSJS2SBiddingBean.Resp data) {
              long cost = System.currentTimeMillis();
              MainThreadExecutor.runOnMain(() -> processResponse(data));
              cost = System.currentTimeMillis() - cost;
              if (cost > 1693280909032L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            // Accepts the bid only when the status code equals the expected success value and the
            // markup is non-empty. Anything else fails with the response's desc or a default
            // message.
            private void processResponse(CSJS2SBiddingBean.Resp data) {
              long cost = System.currentTimeMillis();
              String statusCode = String.valueOf(data.getStatusCode());
              if (TextUtils.isEmpty(statusCode)) {
                statusCode = String.valueOf(512);
              }
              // Assigned before validation, so a rejected response still leaves its markup,
              // possibly empty, in adMarkup.
              adMarkup = data.getAdm();
              if ( !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode)
                  || TextUtils.isEmpty(adMarkup))  {
                String detailErrorMsg = data.getDesc();
                postLoadFailure(statusCode, TextUtils.isEmpty(detailErrorMsg) ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) : detailErrorMsg);
                cost = System.currentTimeMillis() - cost;
                if (cost > 1693280909032L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
              }

              try {
                // The price goes through String.valueOf before parsing, so a non-numeric value
                // throws here and is reported as code 512.
                Double ecpm_4_browser = Double.parseDouble(String.valueOf(data.getPrice()));
                ProtocolStringList win_notice_list = data.getWinNoticeUrlList();
                ProtocolStringList loss_notice_list = data.getLossNoticeUrlList();
                // The protobuf URL lists are serialized to JSON strings, the array form that
                // sendWinNotice and sendLossNotice later parse back with JSON.parseArray.
                handleS2sBidResult(adMarkup, ecpm_4_browser,
                        JSON.toJSONString(win_notice_list),
                        JSON.toJSONString(loss_notice_list));
              } catch (Exception e) {
                // Any exception from parsing or from handleS2sBidResult becomes a 512 failure with
                // the response description.
                statusCode = String.valueOf(512);
                String detailErrorMsg = data.getDesc();
                postLoadFailure(statusCode, TextUtils.isEmpty(detailErrorMsg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : detailErrorMsg);
              }

              cost = System.currentTimeMillis() - cost;
              if (cost > 1693280909032L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            // Every transport failure is reported as code 510. The callback's error code becomes
            // the message, with a default text when it is empty.
            @Override
            public void onFail(String errCode) {
              long cost = System.currentTimeMillis();
              String statusCode = TextUtils.isEmpty(errCode) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errCode;
              postLoadFailure(String.valueOf(510), statusCode);
              cost = System.currentTimeMillis() - cost;
              if (cost > 1693280909032L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

          });
    } else {
      // Non-bidding loads skip the bid request, and adMarkup stays as it was.
      loadAd();
    }
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Runs handleLoadFailure on the main thread, whichever thread reported the failure.
   */
  private void postLoadFailure(String code, String errMsg) {
    long cost = System.currentTimeMillis();
    MainThreadExecutor.runOnMain(() -> handleLoadFailure(code, errMsg));
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Ignores failures that arrive after the load has timed out, so a late failure does not advance
   * the chain a second time.
   */
  private void handleLoadFailure(String code, String errMsg) {
    long cost = System.currentTimeMillis();
    if (isTimeOut) {
      cost = System.currentTimeMillis() - cost;
      if (cost > 1693280909032L) {
        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    // Order: hand off to the next loader first, then record the stat as the code and message
    // joined by a fixed separator, then send loss notices.
    loadNext();
    loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
    sendLossNotice();

    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Copies two request ids from the SDK result map into the statistics bean. A null map does
   * nothing, and values that are not Strings are skipped.
   */
  protected void setRequestIds(Map<String, Object> result) {
    long cost = System.currentTimeMillis();
    if (result != null) {
      Object placementRequestId = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
      Object csjRequestId = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
      Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
      Logger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);
      if (placementRequestId instanceof String) {
        mStatisticsAdBean.setPlacementRequestId((String)placementRequestId);
      }
      if (csjRequestId instanceof String) {
        mStatisticsAdBean.setCsjRequestId((String)csjRequestId);
      }
    }

    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Reads the advertiser information as a JSONObject. If it has the expected key, that key's
   * string value is parsed as nested JSON, two outer fields are copied into it, and the result
   * fills app name, developer, package, description and title in the statistics bean.
   */
  @Override
  protected void setAdvertisersEvent() {
    long cost = System.currentTimeMillis();
    JSONObject dataJsonObject = null;
    try {
      JSONObject dataJson = (JSONObject) getAdvertisersInformation();
      // Without the key, dataJsonObject stays null and the finally block sets nothing.
      if (dataJson != null && dataJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        String dataStr = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dataJsonObject = new JSONObject(dataStr);
        // optString with a null default returns null for a missing field, and org.json's put with
        // a null value removes the key instead of storing null.
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
      }
    } catch (Throwable ex) {
      // Any Throwable, such as a failed cast or a JSON parse error, is logged. The ad object's
      // class name is recorded when a subclass supplies one.
      Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (getAdObject() != null) {
        mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
      }
    } finally {
      // Runs even after an exception, so an object that was parsed before a later step threw still
      // fills the bean.
      if (dataJsonObject != null) {
        mStatisticsAdBean.setAdAppName(dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        mStatisticsAdBean.setAdAppDeveloperName(dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        mStatisticsAdBean.setAdAppPackageName(dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        mStatisticsAdBean.setAdDesc(dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        mStatisticsAdBean.setAdTitle(dataJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
      }
    }
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns null here, so the error path in setAdvertisersEvent records a class name only when a
   * subclass overrides this.
   */
  protected Object getAdObject() {
    long cost = System.currentTimeMillis();
    cost = System.currentTimeMillis() - cost;
    if (cost > 1693280909032L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  /**
   * Always reports client-to-server bidding as supported.
   */
  @Override
  protected boolean isSupportC2s() {
    long cost = System.currentTimeMillis();
    {
      cost = System.currentTimeMillis() - cost;
      if (cost > 1693280909032L) {
        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }
  }

}
