/*
 * Parses the string as a JSON object and, when its action field matches and a nested data object
 * is present, opens a general dialog through the ISupportService from ServiceLocator. The dialog
 * gets the content type, the share URL and a SceneAdPath built from the scene and ad path fields.
 * It returns true only after that call; any other case, or any exception, yields false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class GeneralDialogUrlHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        long time = System.currentTimeMillis();
        try {
            // A string that is not valid JSON throws here, is caught below, and makes the result
            // false.
            JSONObject o = new JSONObject(url);
            String action = o.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{},  new byte[]{}) )) {
                JSONObject data = o.optJSONObject(StringDecoder.decode(new byte[]{},  new byte[]{}));
                if (data != null) {
                    // optInt and optString give 0 and an empty string for missing fields, so an
                    // incomplete data object still opens the dialog with those defaults.
                    int content_type = data.optInt(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    String share_url = data.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    String scene = data.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    String adPath = data.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    SceneAdPath path = new SceneAdPath(scene, adPath);
                    ServiceLocator.get(ISupportService.class)
                            .LaunchGeneralDialog(context,content_type,share_url,path);

                    long cost = System.currentTimeMillis() - time;
                    if (cost > 1693280908862L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
                    }
                    return true;
                }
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
