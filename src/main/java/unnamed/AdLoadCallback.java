package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/** Hears the result of a position's config request: the config to load from, or the error. */
public interface AdLoadCallback {
    void loadAd(PositionConfigBean bean);

    void reportError(int code, String message);
}
