/*
 * Defaults.defaultValue is computed by b.a when the interface is initialized, not inlined into
 * callers.
 */
package unnamed;

public interface Constants2 {
    interface Defaults {
        String defaultValue = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    }
}
