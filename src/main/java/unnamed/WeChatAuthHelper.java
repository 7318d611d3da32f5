/*
 * Bridges WeChat login and logout to the Umeng UMShareAPI. Login uses getPlatformInfo and logout
 * uses deleteOauth, and each translates UMAuthListener events into Listener calls. Completion maps
 * to onResult, an error to onError and a cancel to onFinish. onStart is ignored. A null listener
 * silently drops every outcome.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatAuthHelper {

    public static void loginWithWeChat(Activity activity, Listener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Each AuthRequest field is read from the platform map by its own key, and a
                // missing key leaves that field null.
                if (listener != null) {
                    AuthRequest response = new AuthRequest();
                    response.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.refreshToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.expiresIn = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.scope = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.nickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.avatar = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    response.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onResult(response);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // The message joins two StringDecoder pieces with the error code and the
                    // throwable's message, or an empty string when there is no throwable. For
                    // example, code 2 with no throwable ends in "2" followed by the second piece.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // A cancel is signalled as onFinish, not onError.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }


    public static void logoutWeChat(Activity activity, Listener listener) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    // A successful logout carries a null AuthRequest, so onResult implementations
                    // must accept null. The cast fixes the argument's static type as AuthRequest.
                    listener.onResult((AuthRequest) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // Unlike the login error path, this message includes neither the error code
                    // nor the throwable.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }


}
