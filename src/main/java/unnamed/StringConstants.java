/*
 * Holds one shared decoded text constant for use across the package.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants {
    String text = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
