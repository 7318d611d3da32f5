/*
 * Runs Alipay's AuthTask on a worker thread and then posts the result map back to the main thread,
 * where the callback is called. deliver counts a result as success only when resultStatus is 9000
 * and user_id is not empty, and fills an AlipayAuthBean from it. Any other result passes the memo
 * text to onError. onFinish follows on both paths.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

import java.util.Map;

/** Alipay sign-in: runs the SDK's auth task off the main thread and hands the user's ids back on it. */
public class AlipayAuthHelper {
    private static final String STATUS_OK = "9000";

    public static void loginWithAlipay(Activity activity, AlipayAuthCallback callback) {
        MainThreadExecutor.postOnWorker(() -> {
            Map<String, String> result = new AuthTask(activity).authV2("", true);
            MainThreadExecutor.runOnMain(() -> deliver(result, callback));
        });
    }

    private static void deliver(Map<String, String> result, AlipayAuthCallback callback) {
        // A status of 9000 with no user_id still counts as a failure and goes to onError.
        if (STATUS_OK.equals(result.get("resultStatus")) && !TextUtils.isEmpty(result.get("user_id"))) {
            AlipayAuthBean bean = new AlipayAuthBean();
            bean.aliOpenId = result.get("alipay_open_id");
            bean.aliUserId = result.get("user_id");
            callback.onSuccess(bean);
        } else {
            callback.onError(result.get("memo"));
        }
        callback.onFinish();
    }
}
