/*
 * The asynchronous contract of the coin and withdraw backend. Every method returns nothing and
 * reports back through a CallBackListener on success or a CallBackErrorListener holding a
 * CommonResp on failure. Typed results use the coin beans (CoinConfig, OperateCoinInfo,
 * UserCoinInfo), while looser answers arrive as a raw JSONArray or JSONObject for the caller to
 * parse.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The coin and withdraw service: coin rules, coin operations, the user's coins, withdraw items and binds. */
public interface CoinService {
    void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener);

    void getCoinConfig(String userId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener);

    /**
     * coin is a boxed Double, so unlike type it can be null. adId ties the operation to an ad.
     */
    void operateCoinWithAd(String userId, int type, Double coin, String adId,
                           CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as operateCoinWithAd except adId.
     */
    void operateCoinAlt(String userId, int type, Double coin,
                        CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void getCoinOperationResult(String userId, int type,
                                CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void getCoinJsonArray(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    /**
     * Withdraw items and records come back as a raw JSONArray. WithdrawNetController has requests
     * with the same names that also take a userId.
     */
    void getWithdrawList(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void getWithdrawRecord(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    /**
     * Bind results arrive as a CommonResp even on success, so a successful bind also carries a
     * code and a message.
     */
    void bindWechat(String code, String version, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    void bindAccount(int bindType, String name, String account,
                     CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);
}
