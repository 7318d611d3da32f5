/*
 * Parses the string as a JSON object and, when its action field matches, starts the activity class
 * registered in AdConfig as a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import org.json.JSONObject;

public class HomeActivityUrlHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long time = System.currentTimeMillis();
        try {
            JSONObject o = new JSONObject(url);
            String action = o.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{},  new byte[]{}) )) {
                // With no AdConfig instance or no activity class set, nothing starts, yet a
                // matching action still returns true.
                if (AdConfig.getInstance() != null && AdConfig.getInstance().getActivityClass() != null) {
                    Intent intent = new Intent(context, AdConfig.getInstance().getActivityClass());
                    // NEW_TASK is required because the given Context need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                long cost = System.currentTimeMillis() - time;
                if (cost > 1693280908863L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
        }
        // Parse or launch failures are caught without printing and fall through to a false result.
        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280908863L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
        return false;
    }


}
