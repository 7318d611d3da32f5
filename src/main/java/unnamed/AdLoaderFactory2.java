/*
 * Chooses an AdLoader for an ad source and a position config. It reads the source type and the ad
 * type, and either value falls back to a default when its object is null. A SourceAdLoader is
 * built only when both checks pass; in every other case the caller gets null and must handle it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configBean, IAdListener adListener, AdWorkerParams adWorkerParams, String task) {
        long k = System.currentTimeMillis();
        // The non-null default lets the equals call below run even when adSource is null.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        // With -1 as the default, a null configBean can never meet the adType == 1 test.
        int adType = -1;
        if (configBean != null) {
            adType = configBean.getAdType();
        }
        // equals decides (the name's hash, -2123480495, is that of the name before it was hidden)
        boolean z = sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only this source type with ad type 1 gets a dedicated loader.
        AdLoader loader;
        // Every argument, including task, is passed unchanged to SourceAdLoader; any other mix of
        // type values returns null.
        if (z && adType == 1)
            loader = new SourceAdLoader(context, adSource, configBean, adListener, adWorkerParams, task);
        else
            loader = null;
        k = System.currentTimeMillis() - k;
        if (k > 1693280908855L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
