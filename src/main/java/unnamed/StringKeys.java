/*
 * Holds the key name tokenKey, set from b.a when the interface is initialized.
 */
package unnamed;

public interface StringKeys {

    interface KeyNames {
        String tokenKey = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    }
}
