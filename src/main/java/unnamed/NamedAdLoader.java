/*
 * An AbstractLoaderQueue tied to a fixed source name. Each queue operation passes its arguments
 * and result straight to the superclass, so the capacity rules and loader tracking all stay there.
 * The only state added here is the name, set once at construction and returned by getSourceName.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public class NamedAdLoader extends AbstractLoaderQueue {
    /**
     * Final and set only in the constructor, so the name cannot change after construction.
     */
    private final String sourceName;

    /**
     * Passes maxLoaders through unchanged; this class does no range check of its own.
     */
    @Override
    public void setMaxLoaders(int maxLoaders) {
        long k = System.currentTimeMillis();
        super.setMaxLoaders(maxLoaders);
        k = System.currentTimeMillis() - k;
        if (k > 1693280908789L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both the loader and the flag go to the superclass as given.
     */
    @Override
    public void removeLoader(AdLoader loader, boolean z) {
        long k = System.currentTimeMillis();
        super.removeLoader(loader, z);
        k = System.currentTimeMillis() - k;
        if (k > 1693280908789L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the superclass's answer unchanged, so whether a loader is accepted is decided there.
     */
    @Override
    public boolean addLoader(AdLoader loader) {
        long k = System.currentTimeMillis();
        boolean result = super.addLoader(loader);
        k = System.currentTimeMillis() - k;
        if (k > 1693280908789L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The count comes wholly from the superclass; this class keeps no count of its own.
     */
    @Override
    public int getLoaderCount() {
        long k = System.currentTimeMillis();
        int count = super.getLoaderCount();
        k = System.currentTimeMillis() - k;
        if (k > 1693280908789L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public NamedAdLoader(String sourceName) {
        super();
        this.sourceName = sourceName;
    }

    /**
     * May return null if the constructor received null.
     */
    @Override
    public String getSourceName() {
        long k = System.currentTimeMillis();
        String result = this.sourceName;
        k = System.currentTimeMillis() - k;
        if (k > 1693280908789L) {
            System.out.println(k + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
