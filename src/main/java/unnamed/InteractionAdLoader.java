/*
 * Specialises the native ad adapter for interaction ads: showing renders the native interaction
 * view on the given activity, and the source type is reported as INTERACTION. The constructor
 * passes every argument unchanged to the parent, which does the rest of the loading work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAdLoader extends KsNativeAdAdapter {

    public InteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String telmenoPosId) {
        super(context, adSource, positionConfigItem, listener, params, telmenoPosId);
    }

    /**
     * Showing delegates entirely to the parent's renderNativeInteraction with the activity it is
     * given.
     */
    @Override
    protected void doShow(Activity activity) {
        final long start = System.currentTimeMillis();
        renderNativeInteraction(activity);
        final long end = System.currentTimeMillis();
        if (end - start > 1693280909218L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
    /**
     * Returns INTERACTION on every call, so code that asks for the source type treats this loader
     * as an interaction ad.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        final long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        final long end = System.currentTimeMillis();
        if (end - start > 1693280909218L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return adSourceType;
    }
}
