package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Told of each loaded ad, and asked for the periodic values. */
public interface AdEventHandler {
    void dispatchLoad(AdLoader adLoader);

    void requestAll();
}
