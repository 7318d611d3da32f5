/*
 * Exposes one string constant, decoded once when the nested interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeys {

    interface KeyHolder {

        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


}
