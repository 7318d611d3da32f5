package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaders of one ad source, up to a maximum count: a loader is taken in while there is room, once;
 * removing one may destroy it. The source's name comes from the subclass.
 */
public abstract class AbstractLoaderQueue {
    private final List<AdLoader> loaders = new ArrayList<>();
    private int maxLoaders = Integer.MAX_VALUE;

    public void setMaxLoaders(int maxLoaders) {
        this.maxLoaders = maxLoaders;
    }

    /** Takes the loader in; false when it is already there or the queue is full. */
    public boolean addLoader(AdLoader loader) {
        if (loader == null || loaders.contains(loader) || loaders.size() >= maxLoaders) {
            return false;
        }
        return loaders.add(loader);
    }

    /** Takes the loader out, and destroys it when {@code destroy} is set. */
    public void removeLoader(AdLoader loader, boolean destroy) {
        if (loaders.remove(loader) && destroy) {
            loader.destroy();
        }
    }

    public int getLoaderCount() {
        return loaders.size();
    }

    public abstract String getSourceName();
}
