package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/** An {@link IAdListener} that also gets the network's ad object. */
public interface AdEventListener extends IAdListener {
    void onAdObject(Object adObject);
}
