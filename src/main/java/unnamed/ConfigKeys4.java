/*
 * Groups four string constants in nested interfaces, each produced by StringDecoder.decode when
 * its own interface is initialised, so reading one constant does not compute the others.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys4 {
        interface OuterKeys {
                String value = StringDecoder.decode(new byte[]{}, new byte[]{});

                interface InnerKeys {
                        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
        }

        interface OtherKeys {
                String value = StringDecoder.decode(new byte[]{}, new byte[]{});

                interface OtherInnerKeys {
                        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
        }
}
