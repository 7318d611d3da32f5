/*
 * Routes coin, withdrawal and account-binding calls through one process-wide instance, turning
 * each callback-style public method into a network request on one of two clients. Every public
 * method first passes its work to runWhenLoggedIn, which sends the request at once when a WeChat
 * user id is present and otherwise starts a login, sending the request whether that login succeeds
 * or fails. Each request gives the client a success lambda and an error lambda. On success a field
 * is read from the JSON reply under a decoded key and, where a bean is expected, mapped with
 * fastjson; the result goes to deliverResult, and every failure goes to deliverError. Both helpers
 * hand the listener call to MainThreadExecutor.runOnMain and skip null listeners. Binding calls
 * add one step: when no WeChat or Alipay info is bound yet, an authorization flow runs first, and
 * the bind request is sent only from its success callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币仓库
 */
public class CoinRepository implements CoinService {

    /**
     * Shared by all coin requests (config list, single config, the three coin operations,
     * operation result, user coin info and the operation array), built on the application context
     * held by AdConfig.
     */
    private final EventReporter coinClient = new EventReporter(AdConfig.getApplication());
    /**
     * Serves the withdrawal list, withdrawal records and both bind requests.
     */
    private final WithdrawNetController withdrawClient = new WithdrawNetController(AdConfig.getApplication());

    /**
     * Lazy holder idiom: the JVM creates INSTANCE only when getInstance first touches this class,
     * and class initialization guarantees that happens once without explicit locking.
     */
    private static class SingletonHolder {
        private static final CoinRepository INSTANCE = new CoinRepository();
    }

    public static CoinRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 已登录时直接执行，未登录时先登录再执行；无用户服务时不执行
    private void runWhenLoggedIn(Runnable task) {
        // With no IUserService registered the task never runs, so the caller's listeners get
        // neither a result nor an error.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult stat = userService.getWxUserInfo();
            // A missing login result and a result with a null user id both count as logged out;
            // login is started and the method returns, leaving the task to the login callbacks
            // below.
            if (stat == null || stat.getUserId() == null) {
                userService.loginByAdHead(response -> runOnLoginSuccess(task, response),
                        error -> runOnLoginError(task, error));
                return;
            }
            // Already logged in, so the task runs synchronously on the calling thread.
            task.run();
        }
    }


    /**
     * The login error is dropped: the task still runs, and the request it sends reports its own
     * outcome through its own error path.
     */
    private static void runOnLoginError(Runnable task, VolleyError error) {
        task.run(); // 登录失败也执行
    }

    /**
     * The login result itself is not read; only the fact that login finished matters here.
     */
    private static void runOnLoginSuccess(Runnable task, WxUserLoginResult result) {
        task.run(); // 登录成功执行
    }

    // 获取金币配置（持有callback参数）
    private void requestCoinConfigList(CallBackErrorListener errorListener, CallBackListener callBackListener) {
        // Volley hands back an untyped Object, and the cast expects the client to deliver a
        // JSONObject.
        coinClient.requestDefault(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                parseResponse((JSONObject) o);
            }

            public void parseResponse(JSONObject result) {
                // optString reads the field as text, so an array held there is serialized back to
                // a string and then parsed by fastjson into CoinConfig items.
                List<CoinConfig> resultList = JSON.parseArray(result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                deliverResult(resultList, errorListener, callBackListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                deliverError(volleyError, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener) {
        // The login check comes first so the request goes out after a login attempt whenever the
        // user had no id.
        runWhenLoggedIn(() -> requestCoinConfigList(errorListener, callBackListener));
    }

    // 获取单个金币配置（持有callback参数）
    private void requestCoinConfig(String userId, CallBackErrorListener errorListener, CallBackListener callBackListener) {
        // Same shape as the list request, but passes userId to the client and parses a single
        // CoinConfig from the reply.
        coinClient.requestWithValue(userId, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                parseResponse((JSONObject) o);
            }

            public void parseResponse(JSONObject result) {
                CoinConfig config = JSON.parseObject(
                        result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        CoinConfig.class
                );
                deliverResult(config, errorListener, callBackListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                deliverError(volleyError, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfig(String userId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinConfig(userId, errorListener, callBackListener));
    }

    @Override
    public void operateCoinWithAd(String userId, int type, Double coin, String adId,
                                  CallBackListener<OperateCoinInfo> callBackListener,
                                  CallBackErrorListener errorListener) {
        // The ad statistics are looked up on the caller's thread, before any login wait, so the
        // values sent are the ones cached at call time.
        StatisticsAdBean adBean = AdStatisticsCache.getInstance().getStatisticsAdBean(adId);
        // Without an ad id or a cached bean the call falls back to the plain operation request and
        // sends no ad details.
        if (adId == null || adBean == null) {
            runWhenLoggedIn(() -> operateCoinRequest(userId, type, coin, errorListener, callBackListener));
            return;
        }

        // Ad fields are read into locals now, so the lambda below carries these values even if it
        // only runs after a login finishes.
        String placementId = adBean.getPlacementId();
        // The position type is sent as text; for example a position type of 3 becomes "3".
        String adType = String.valueOf(adBean.getAdPositionType());
        double ecpm = adBean.getTrueEcpm();
        String sourceId = adBean.getSourceId();
        String adUnitId = adBean.getAdPosId();

        runWhenLoggedIn(() -> operateCoinWithAdRequest(userId, type, coin, adId, ecpm,
                placementId, adType, sourceId, adUnitId, errorListener, callBackListener));
    }

    private void operateCoinRequest(String userId, int type, Double coin,
                                    CallBackErrorListener errorListener,
                                    CallBackListener callBackListener) {
        // The two lambdas adapt the client's callbacks to the shared handlers, which carry the
        // caller's listeners along.
        coinClient.reportEncrypted(userId, type, coin,
                (response) -> handleOperateCoinResponse(errorListener, callBackListener, response),
                (error) -> handleOperateCoinError(errorListener, error));
    }

    private void handleOperateCoinResponse(CallBackErrorListener errorListener,
                                           CallBackListener callBackListener,
                                           JSONObject result) {
        // Two reads from one reply: the bean is parsed from one decoded field, then an amount from
        // a nested object replaces the bean's actual coin value.
        OperateCoinInfo coinInfo = JSON.parseObject(
                result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                OperateCoinInfo.class
        );
        JSONObject dataJo = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (dataJo != null) {
            // optDouble returns -1 when the field is missing or not numeric, so a nested object
            // without the amount sets actual coin to -1 rather than 0; with no nested object the
            // parsed value stays.
            coinInfo.setActualCoin(dataJo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(coinInfo, errorListener, callBackListener);
    }

    private void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 带广告信息的金币操作请求（持有callback参数）
    private void operateCoinWithAdRequest(String userId, int type, Double coin, String adId,
                                          double ecpm, String placementId, String adType,
                                          String sourceId, String adUnitId,
                                          CallBackErrorListener errorListener,
                                          CallBackListener callBackListener) {
        // Sends the coin change together with the ad id, eCPM, placement, position type, source
        // and unit id captured in operateCoinWithAd.
        coinClient.reportDetailed(userId, type, coin, adId, ecpm, placementId, adType, sourceId, adUnitId,
                (response) -> handleOperateCoinWithAdResponse(errorListener, callBackListener, response),
                (error) -> handleOperateCoinWithAdError(errorListener, error));
    }

    private void handleOperateCoinWithAdResponse(CallBackErrorListener errorListener,
                                                 CallBackListener callBackListener,
                                                 JSONObject result) {
        // Parsing is identical to handleOperateCoinResponse; a change to the reply format has to
        // be made in all three operate handlers.
        OperateCoinInfo coinInfo = JSON.parseObject(
                result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                OperateCoinInfo.class
        );
        JSONObject dataJo = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (dataJo != null) {
            coinInfo.setActualCoin(dataJo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(coinInfo, errorListener, callBackListener);
    }

    private void handleOperateCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 处理替代操作（持有callback参数）
    private void operateCoinAltRequest(String userId, int type, Double coin,
                                       CallBackErrorListener errorListener,
                                       CallBackListener callBackListener) {
        // Differs from operateCoinRequest only in the client call used; the reply is parsed the
        // same way.
        coinClient.reportEncryptedBasic(userId, type, coin,
                (response) -> handleOperateCoinAltResponse(errorListener, callBackListener, response),
                (error) -> handleOperateCoinAltError(errorListener, error));
    }

    @Override
    public void operateCoinAlt(String userId, int type, Double coin,
                               CallBackListener<OperateCoinInfo> callBackListener,
                               CallBackErrorListener errorListener) {
        // Unlike operateCoinWithAd there is no ad lookup here, so no ad details are ever sent.
        runWhenLoggedIn(() -> operateCoinAltRequest(userId, type, coin, errorListener, callBackListener));
    }

    private void handleOperateCoinAltResponse(CallBackErrorListener errorListener,
                                              CallBackListener callBackListener,
                                              JSONObject result) {
        // Same two-step parse as the other operate handlers: bean first, then the nested actual
        // coin amount with -1 as fallback.
        OperateCoinInfo coinInfo = JSON.parseObject(
                result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                OperateCoinInfo.class
        );
        JSONObject dataJo = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (dataJo != null) {
            coinInfo.setActualCoin(dataJo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(coinInfo, errorListener, callBackListener);
    }

    private void handleOperateCoinAltError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 获取操作结果（持有callback参数）
    private void requestCoinOperation(String userId, int type,
                                      CallBackErrorListener errorListener,
                                      CallBackListener callBackListener) {
        // Both the user id and the type are passed on to the client unchanged.
        coinClient.requestWithCount(userId, type,
                (response) -> handleCoinOperationResponse(errorListener, callBackListener, response),
                (error) -> handleCoinOperationError(errorListener, error));
    }

    private void handleCoinOperationResponse(CallBackErrorListener errorListener,
                                             CallBackListener callBackListener,
                                             JSONObject result) {
        // The whole reply is passed through unparsed, so callers read their own fields from the
        // JSONObject.
        deliverResult(result, errorListener, callBackListener);
    }

    private void handleCoinOperationError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    @Override
    public void getCoinOperationResult(String userId, int type,
                                       CallBackListener<JSONObject> callBackListener,
                                       CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinOperation(userId, type, errorListener, callBackListener));
    }

    // 获取用户金币信息（持有callback参数）
    private void requestUserCoinInfo(String userId,
                                     CallBackErrorListener errorListener,
                                     CallBackListener callBackListener) {
        // Its reply is parsed into a UserCoinInfo by handleUserCoinInfoResponse.
        coinClient.postValue(userId,
                (response) -> handleUserCoinInfoResponse(errorListener, callBackListener, response),
                (error) -> handleUserCoinInfoError(errorListener, error));
    }

    @Override
    public void getUserCoinInfo(String userId,
                                CallBackListener<UserCoinInfo> callBackListener,
                                CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestUserCoinInfo(userId, errorListener, callBackListener));
    }

    private void handleUserCoinInfoResponse(CallBackErrorListener errorListener,
                                            CallBackListener callBackListener,
                                            JSONObject result) {
        // Read as text and mapped by fastjson, as with the config calls.
        UserCoinInfo coinInfo = JSON.parseObject(
                result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                UserCoinInfo.class
        );
        deliverResult(coinInfo, errorListener, callBackListener);
    }

    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 获取用户金币操作数组（持有callback参数）
    private void requestCoinJsonArray(String userId,
                                      CallBackErrorListener errorListener,
                                      CallBackListener callBackListener) {
        // Its reply is reduced to a single JSONArray by handleCoinJsonArrayResponse.
        coinClient.requestWithPayload(userId,
                (response) -> handleCoinJsonArrayResponse(errorListener, callBackListener, response),
                (error) -> handleCoinJsonArrayError(errorListener, error));
    }

    @Override
    public void getCoinJsonArray(String userId,
                                 CallBackListener<JSONArray> callBackListener,
                                 CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinJsonArray(userId, errorListener, callBackListener));
    }

    private void handleCoinJsonArrayResponse(CallBackErrorListener errorListener,
                                             CallBackListener callBackListener,
                                             JSONObject result) {
        // optJSONArray returns null when the field is absent or not an array, and that null is
        // still delivered as a success, so listeners must accept a null array.
        deliverResult(result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})),
                errorListener, callBackListener);
    }

    private void handleCoinJsonArrayError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 获取提现项目列表（持有callback参数）
    private void requestWithdrawList(String userId,
                                     CallBackErrorListener errorListener,
                                     CallBackListener callBackListener) {
        // Goes through the withdrawal client rather than the coin client.
        withdrawClient.getWithdrawList(userId,
                (response) -> handleWithdrawListResponse(errorListener, callBackListener, response),
                (error) -> handleWithdrawListError(errorListener, error));
    }

    @Override
    public void getWithdrawList(String userId,
                                CallBackListener<JSONArray> callBackListener,
                                CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestWithdrawList(userId, errorListener, callBackListener));
    }

    private void handleWithdrawListResponse(CallBackErrorListener errorListener,
                                            CallBackListener callBackListener,
                                            JSONObject result) {
        // A missing or non-array field arrives at the listener as a null success value.
        deliverResult(result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})),
                errorListener, callBackListener);
    }

    private void handleWithdrawListError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 获取提现记录（持有callback参数）
    private void requestWithdrawRecord(String userId,
                                       CallBackErrorListener errorListener,
                                       CallBackListener callBackListener) {
        // Goes through the withdrawal client; the reply is reduced to one array.
        withdrawClient.getWithdrawRecord(userId,
                (response) -> handleWithdrawRecordResponse(errorListener, callBackListener, response),
                (error) -> handleWithdrawRecordError(errorListener, error));
    }

    @Override
    public void getWithdrawRecord(String userId,
                                  CallBackListener<JSONArray> callBackListener,
                                  CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestWithdrawRecord(userId, errorListener, callBackListener));
    }

    private void handleWithdrawRecordResponse(CallBackErrorListener errorListener,
                                              CallBackListener callBackListener,
                                              JSONObject result) {
        // As with the withdrawal list, a null array is delivered as success rather than as an
        // error.
        deliverResult(result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})),
                errorListener, callBackListener);
    }

    private void handleWithdrawRecordError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 微信绑定（持有callback参数）
    @Override
    public void bindWechat(String code, String version,
                           CallBackListener<CommonResp> callBackListener,
                           CallBackErrorListener errorListener) {
        // The bound-info check runs inside the task, so it sees the user state after any login
        // that runWhenLoggedIn just triggered.
        runWhenLoggedIn(() -> bindWechatIfNeeded(code, version, callBackListener, errorListener));
    }

    private void bindWechatIfNeeded(String code, String version,
                                    CallBackListener callBackListener,
                                    CallBackErrorListener errorListener) {
        // hasBindWxInfo decides whether the bind request can go out now or must wait for
        // authorization.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            requestWechatBind(code, version, callBackListener, errorListener);
            return;
        }

        // 先触发登录
        IWxCallback wxCallback = new IWxCallback() {
            @Override
            public void onResp(BaseResp baseResp) {
                // 无资讯处理
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                // A null result or any non-zero result code counts as failure and becomes a
                // VolleyError with a decoded message; only code 0 leads to the bind request.
                if (result == null || result.getResultCode() != 0) {
                    deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                } else {
                    requestWechatBind(code, version, callBackListener, errorListener);
                }
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                // 无资讯处理
            }
        };
        // Authorization is started with the application context; the bind happens later from the
        // callback, so this method returns before any request is sent.
        AdConfig.callWxLoginAuthorization(AdConfig.getApplication(), wxCallback);
    }

    private void requestWechatBind(String code, String version,
                                   CallBackListener callBackListener,
                                   CallBackErrorListener errorListener) {
        // code and version are sent as given; the reply is reduced to a result code.
        withdrawClient.bindWechat(code, version,
                (response) -> handleWechatBindResponse(errorListener, callBackListener, response),
                (error) -> handleWechatBindError(errorListener, error));
    }

    private void handleWechatBindResponse(CallBackErrorListener errorListener,
                                          CallBackListener callBackListener,
                                          JSONObject result) {
        // optInt falls back to -2 when the code field is missing or not an integer, so such a
        // reply yields a CommonResp with code -2; the message is always empty, so callers go by
        // the code.
        int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        deliverResult(new CommonResp(code, ""), errorListener, callBackListener);
    }

    private void handleWechatBindError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    @Override
    public void bindAccount(int bindType, String name, String account,
                            CallBackListener<CommonResp> callBackListener,
                            CallBackErrorListener errorListener) {
        // The bound-info checks run inside the task, after any login that runWhenLoggedIn
        // triggers.
        runWhenLoggedIn(() -> bindAccountIfNeeded(bindType, name, account, callBackListener, errorListener));
    }

    private void bindAccountIfNeeded(int bindType, String name, String account,
                                     CallBackListener callBackListener,
                                     CallBackErrorListener errorListener) {
        // Only bindType 1 (WeChat) and 2 (Alipay) are handled; any other value sends nothing and
        // calls neither listener.
        IUserService userService = ServiceLocator.getService(IUserService.class);

        // 微信绑定逻辑
        if (bindType == 1) {
            // WeChat: bind at once when info is already bound, otherwise authorize first exactly
            // as bindWechatIfNeeded does.
            if (userService.hasBindWxInfo()) {
                requestAccountBind(bindType, name, account, callBackListener, errorListener);
            } else {
                IWxCallback wxCallback = new IWxCallback() {
                    @Override
                    public void onResp(BaseResp baseResp) {
                        // 无资讯处理
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        // Failure rule matches the WeChat bind flow: null or non-zero result code
                        // ends in an error, code 0 sends the bind request.
                        if (result == null || result.getResultCode() != 0) {
                            deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        } else {
                            requestAccountBind(bindType, name, account, callBackListener, errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {}
                };
                // The bind request is sent later from the authorization callback, after this
                // method has already returned.
                AdConfig.callWxLoginAuthorization(AdConfig.getApplication(), wxCallback);
            }
        }
        // 支付宝绑定逻辑
        else if (bindType == 2) {
            // Alipay: bind at once when Alipay info is already bound, otherwise authorize first.
            if (userService.hasBindAliInfo()) {
                requestAccountBind(bindType, name, account, callBackListener, errorListener);
            } else {
                // Alipay authorization is started from the foreground Activity; with none on top
                // the call fails at once through the error listener.
                if (ActivityUtils.getTopActivity() == null) {
                    deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    return;
                }
                IAliCallback aliCallback = new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult aliUser) {
                        requestAccountBind(bindType, name, account, callBackListener, errorListener);
                    }
                    @Override
                    public void onLoginFailure(String error) {
                        // The failure text from Alipay is appended to a decoded prefix to form the
                        // error message the listener receives.
                        deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error), errorListener);
                    }
                };
                // Unlike the WeChat flow, which passes the application context, this authorization
                // is started from the current top Activity.
                AdConfig.callAliLoginAuthorization(ActivityUtils.getTopActivity(), aliCallback);
            }
        }
    }

    private void requestAccountBind(int bindType, String name, String account,
                                    CallBackListener callBackListener,
                                    CallBackErrorListener errorListener) {
        // One request serves both account types; bindType, name and account are sent exactly as
        // the caller passed them.
        withdrawClient.bindAccount(bindType, name, account,
                (response) -> handleAccountBindResponse(errorListener, callBackListener, response),
                (error) -> handleAccountBindError(errorListener, error));
    }

    private void handleAccountBindResponse(CallBackErrorListener errorListener,
                                           CallBackListener callBackListener,
                                           JSONObject result) {
        int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // Same rule as the WeChat bind reply: a missing or non-integer code becomes -2 and the
        // message is always empty.
        deliverResult(new CommonResp(code, ""), errorListener, callBackListener);
    }

    private void handleAccountBindError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    // 通用错误处理
    private void deliverError(VolleyError error, CallBackErrorListener errorListener) {
        // Every failure ends here, whether from the network or from an authorization step; the
        // listener call is queued through MainThreadExecutor.runOnMain.
        MainThreadExecutor.runOnMain(() -> notifyError(errorListener, error));
    }

    private static void notifyError(CallBackErrorListener errorListener, VolleyError error) {
        // A null listener drops the error, and CommonResp.dealByVolleyError converts the
        // VolleyError into the form onError takes.
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    // 通用结果处理
    private <T> void deliverResult(T result, CallBackErrorListener errorListener, CallBackListener<T> callBackListener) {
        // Results take the same MainThreadExecutor route as errors, so both kinds of callback
        // reach listeners the same way.
        MainThreadExecutor.runOnMain(() -> notifySuccess(callBackListener, result));
    }

    private static void notifySuccess(CallBackListener callBackListener, Object result) {
        // A null listener drops the result without any notice to the caller.
        if (callBackListener != null) {
            callBackListener.onSuccess(result);
        }
    }
}
