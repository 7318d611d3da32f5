/*
 * Signs the user in to or out of WeChat, each call reporting to a Listener.
 */
package unnamed;

import android.content.Context;

public interface WeChatLoginProvider {
    void loginWeChat(Context context, Listener listener);

    void logoutWeChat(Context context, Listener listener);
}
