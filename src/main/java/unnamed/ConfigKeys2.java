/*
 * Keys nests two string constants, decoded by StringDecoder when Keys itself is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys2 {

    public interface Keys {

        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
