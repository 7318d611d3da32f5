/*
 * Ad worker that reuses TtFeedAdLoader for everything except display, where it draws the ad with
 * renderNativeInteraction on the given Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAdWorker extends TtFeedAdLoader {

    /**
     * Passes every argument straight to the superclass and adds no state of its own.
     */
    public NativeInteractionAdWorker(Context ctx, AdSource adPosition, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams requestParam, String name) {
        super(ctx, adPosition, configItem, listener, requestParam, name);
    }

    /**
     * Display goes through the inherited renderNativeInteraction instead of the base class's own
     * showing path.
     */
    @Override
    protected void doShow(Activity activity) {
        long startMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
