/*
 * Generic BaseNativeAd base whose onBindView registers no views and never calls notifyClicked or
 * notifyShown; it only times itself. Subclasses supply the remaining ad data.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.IAdListener;

public abstract class GenericAdWrapper<T> extends BaseNativeAd<T> {

    public GenericAdWrapper(T ad, IAdListener listener) {
        super(ad,listener);
    }


    @Override
    public void onBindView(ViewGroup container, View cta){
        long enter_time = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280908737L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

}
