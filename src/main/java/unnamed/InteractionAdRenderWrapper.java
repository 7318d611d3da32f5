/*
 * Decorates an IInteractionAdRender. The NativeAdRenderWrapper superclass receives the same
 * renderer, and the two countdown methods are forwarded to it through a typed field. Each
 * forwarded call is timed and prints only past a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender{
    /**
     * Holds the same object given to the superclass, typed as IInteractionAdRender so countdown
     * calls need no cast.
     */
    protected final IInteractionAdRender renderer;

    public InteractionAdRenderWrapper(IInteractionAdRender interactionAdRenderer) {
        super(interactionAdRenderer);
        renderer = interactionAdRenderer;
    }

    @Override
    public TextView getCountdownTV() {
        long enter_time = System.currentTimeMillis();
        TextView ret = renderer.getCountdownTV();
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909126L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void renderCountdownTime(int sec) {
        long enter_time = System.currentTimeMillis();
        // The seconds value is passed through unchanged; the wrapped renderer decides how it is
        // shown.
        renderer.renderCountdownTime(sec);
        long cost_time = System.currentTimeMillis() - enter_time;
        if (cost_time > 1693280909126L) {
            System.out.println(cost_time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
