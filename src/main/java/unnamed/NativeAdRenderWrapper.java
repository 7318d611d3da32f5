/*
 * Decorates an INativeAdRender so that its ad container sits inside a NativeAdContainer. The
 * constructor swaps the new container into the view tree in the old one's place, and
 * getAdContainer returns the new one. Every other method forwards to the delegate unchanged, so
 * title, button, image and setting calls still act on the delegate's views. The delegate's
 * container must already exist when the wrapper is built, because the constructor reads it
 * immediately.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdRenderWrapper implements INativeAdRender {
    /**
     * Supplies every view and setting except the container.
     */
    protected final INativeAdRender delegate;
    /**
     * Created once in the constructor; from then on it is the parent of the delegate's original
     * container.
     */
    protected final NativeAdContainer container;

    /**
     * Requires the delegate to return a non-null container. When that container has a parent, the
     * NativeAdContainer takes its exact index and layout params; for example, a container at index
     * 2 of a LinearLayout with margins leaves the wrapper at index 2 with those margins. A
     * parentless container is simply added as the wrapper's only child.
     */
    public NativeAdRenderWrapper(INativeAdRender pDelegate) {
        delegate = pDelegate;
        ViewGroup oldContainer = pDelegate.getAdContainer();

        // Wrap the delegate's container in a NativeAdContainer, taking its place in the parent
        container = new NativeAdContainer((oldContainer).getContext());
        if ((oldContainer).getParent() != null) {
            ViewGroup parent = (ViewGroup) (oldContainer).getParent();
            int index = parent.indexOfChild(oldContainer);
            // These params are reused for the wrapper and their width and height are read below,
            // so a container that has a parent is expected to have layout params.
            ViewGroup.LayoutParams params = oldContainer.getLayoutParams();
            // Removing before adding matters: a View can have only one parent, so adding
            // oldContainer to the wrapper later would throw if it were still attached here.
            parent.removeView(oldContainer);
            parent.addView(container, index, params);
            // the wrapper now holds the place and margins; the old container only keeps its size inside it
            oldContainer.setLayoutParams(new ViewGroup.LayoutParams(params.width, params.height));
        }
        // Runs on both paths, so after construction the original container is always the wrapper's
        // child.
        container.addView(oldContainer);
    }

    /**
     * From here on, getters forward straight to the delegate and return its own views, which now
     * sit inside the wrapper.
     */
    @Override
    public TextView getAdTitleTV() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        TextView result = delegate.getAdTitleTV();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        ImageView result = delegate.getAdTagIV();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getBtnTV() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        TextView result = delegate.getBtnTV();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDesTV() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        TextView result = delegate.getDesTV();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getClickView() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        View result = delegate.getClickView();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        ImageView result = delegate.getBannerIV();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getAdContainerLayout() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        int result = delegate.getAdContainerLayout();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Setters likewise only reach the delegate; the wrapper applies no change to itself.
     */
    @Override
    public void setWrapHeight(boolean changeheight) {
        long jvmFeInitStartTime = System.currentTimeMillis();
        delegate.setWrapHeight(changeheight);
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only member that does not forward: it returns the NativeAdContainer, not the delegate's
     * container. The cast is unchecked, so a caller that asks for a ViewGroup subtype
     * NativeAdContainer does not extend gets a ClassCastException at its own assignment.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        T result = (T) container;
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        ImageView result = delegate.getIconIV();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Context getContext() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        Context result = delegate.getContext();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The banner container comes from the delegate and is not wrapped, unlike the ad container.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        ViewGroup result = delegate.getBannerContainer();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long jvmFeInitStartTime = System.currentTimeMillis();
        delegate.setEnableDownloadGuide(enable);
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseBtn() {
        long jvmFeInitStartTime = System.currentTimeMillis();
        View result = delegate.getCloseBtn();
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setDisplayMarquee(boolean display) {
        long jvmFeInitStartTime = System.currentTimeMillis();
        delegate.setDisplayMarquee(display);
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binding ad data is left entirely to the delegate, which fills its own views inside the
     * wrapper.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> nativeAd) {
        long jvmFeInitStartTime = System.currentTimeMillis();
        delegate.setNativeDate(nativeAd);
        long timeDiff = System.currentTimeMillis() - jvmFeInitStartTime;
        if (timeDiff > 1693280909127L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
