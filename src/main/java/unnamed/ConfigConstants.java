/*
 * Holds server defaults; portBase is the integer parsed from the b.a value plus 100000.
 */
package unnamed;

public interface ConfigConstants {

    interface ServerDefaults {
        String serverUrl = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        /**
         * A non-numeric string here throws NumberFormatException when the interface is
         * initialized.
         */
        int portBase = Integer.parseInt(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})) + 100000;
    }
}
