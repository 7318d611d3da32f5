/*
 * When the string parses as JSON and its action field matches, launches the withdraw screen
 * through the ISupportService from ServiceLocator and returns true. Any other action, invalid JSON
 * or an exception gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class WithdrawUrlHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        long time = System.currentTimeMillis();
        try {
            JSONObject o = new JSONObject(url);
            String action = o.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{},  new byte[]{}) )) {
                // No data object is read; the action alone triggers the launch. A failure inside
                // the launch is caught and printed, and the result is then false.
                ServiceLocator.get(ISupportService.class).launchWithdrawActivity(context);

                long cost = System.currentTimeMillis() - time;
                if (cost > 1693280908862L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280908862L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
        return false;
    }
}
