package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts a WeChat Pay request through the open SDK and turns the SDK's pay response into a (code,
 * message) pair. Results are broadcast as a PayResultEvent on the default EventBus. payWithWeChat
 * stores the caller's callback in the WxPayManager singleton before sending the request, and
 * clears it whenever the request fails before reaching the app. Result codes are 0 for success, 1
 * for a user cancel, 2 for failure and 3 for anything else.
 */
public class WxPayHelper {
    /**
     * 使用微信支付
     *
     * @param activity  activity
     * @param wxPayOrder 调微信支付的参数
     */
    public static void payWithWeChat(
            Activity activity,
            WxPayOrder wxPayOrder, WxPayCallback callback) {
        PayReq payReq = new PayReq();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, wxPayOrder.appId, false);

        // 微信版本过低时不支持微信支付
        if (iwxapi.getWXAppSupportAPI() < 570425345) {
            callback.onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The callback is stored before sendReq so it is already in place when the asynchronous
        // response arrives.
        WxPayManager.getInstance().setCallback(callback);
        payReq.appId = wxPayOrder.appId;
        payReq.partnerId = wxPayOrder.partnerId;
        payReq.prepayId = wxPayOrder.prepayId;
        payReq.packageValue = wxPayOrder.packageValue;
        payReq.nonceStr = wxPayOrder.nonceStr;
        payReq.timeStamp = wxPayOrder.timeStamp;
        payReq.sign = wxPayOrder.sign;
        // sendReq returning false means the request was not handed to the app. The stored callback
        // is read back, given code 3 and then cleared.
        boolean success = iwxapi.sendReq(payReq);
        if (!success) {
            WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
        }
    }

    /**
     * 解析微信支付返回的结果
     *
     * @param baseResp baseResp
     * @return Pair{
     * resultCode,
     * resultMessage
     * }
     * resultCode含义：
     * 0 支付成功
     * 1 用户取消
     * 2 支付失败
     * 3 其他情况
     */
    public static Pair<Integer, String> parseResponse(BaseResp baseResp) {
        // Defaults to code 3 with a decoded default message. A response whose type is not a pay
        // command keeps these defaults.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        int resultCode = 3;
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 2;
                    break;
                default:
                    // Any other error code keeps code 3 and uses the SDK's errStr, or a decoded
                    // fallback when errStr is null or empty.
                    if ((baseResp.errStr == null) || "".equals(baseResp.errStr)) {
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        result = baseResp.errStr;
                    }
                    break;
            }
        }
        return Pair.create(resultCode, result);
    }

    /**
     * 发送支付结果给业务界面
     *
     * @param resultCode 支付结果
     * @param result     支付结果信息
     */
    public static void postPayResult(int resultCode, String result) {
        PayResultEvent payResultEvent = new PayResultEvent();
        payResultEvent.resultCode = resultCode;
        payResultEvent.result = result;
        // Every subscriber to PayResultEvent on the default EventBus receives the code and
        // message.
        EventBus.getDefault().post(payResultEvent);

    }
}
