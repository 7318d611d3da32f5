/*
 * Holds one string constant, decoded by StringDecoder when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeyHolder {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
