/*
 * Turns a JSON command into an Intent for a web view activity. When the action matches and a data
 * object is present, it copies many data fields into extras, each read with its own default. It
 * also adds the scene and ad path, a share URL tagged by StatisticsUrlHelper, and the whole data
 * object through JsonRouter. It then picks the activity class by content type and starts it as a
 * new task. It returns true only after starting the activity; otherwise, or on any exception, it
 * returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUrlHelper;

import org.json.JSONObject;

public class WebPageUrlHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        long time = System.currentTimeMillis();

        try {
            JSONObject o = new JSONObject(url);
            String action = o.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
            // data is read before the action check; optJSONObject gives null when the key is
            // absent or not an object, and the check below then leads to false.
            JSONObject data = o.optJSONObject(StringDecoder.decode(new byte[]{},  new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{},  new byte[]{}))) {
                if (data != null) {
                    // A missing content type reads as 0, which selects CommonWebViewActivity
                    // below.
                    int content_type = data.optInt(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), content_type);
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    String share_url = data.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), share_url);
                    // Each optBoolean call carries an explicit default, true or false per extra,
                    // which is the value the activity receives when the sender omits that field;
                    // changing a default changes that value.
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optString(StringDecoder.decode(new byte[]{},  new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{}), true));
                    String scene = data.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    String adPath = data.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), scene);
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), adPath);
                    SceneAdPath path = new SceneAdPath(scene, adPath);
                    // Combines the share URL with the scene and ad path into the value stored
                    // under the next extra, while the raw share URL stays under its own extra
                    // above.
                    String contentID = StatisticsUrlHelper.buildWithAdPath(share_url, path);
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), contentID);
                    // setFlags replaces any flags already on the Intent, leaving only NEW_TASK,
                    // which is needed because context need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the calls above, this optBoolean has no explicit default, so a
                    // missing field gives false.
                    intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), data.optBoolean(StringDecoder.decode(new byte[]{},  new byte[]{})));

                    // Adds the whole data object and the share URL through JsonRouter, in addition
                    // to the individual extras set above.
                    JsonRouter.putPayloadExtra(intent, data);
                    JsonRouter.putStringExtras(intent, StringDecoder.decode(new byte[]{},  new byte[]{}), share_url);
                    // content_type 1 selects the style-1 activity and sets two more extras to
                    // false; every other value, including a missing field read as 0, goes to
                    // CommonWebViewActivity.
                    if (content_type == 1) {
                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), false);
                        intent.putExtra(StringDecoder.decode(new byte[]{},  new byte[]{}), false);
                    } else {
                        String advImgUrl = data.optString(StringDecoder.decode(new byte[]{},  new byte[]{}));
                        intent.setClass(context, CommonWebViewActivity.class);
                    }

                    // Both branches set the class before this call; an exception thrown while
                    // starting is caught below and yields false.
                    context.startActivity(intent);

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
