/*
 * Three string constants, decoded by StringDecoder once when the interface is initialized and
 * fixed thereafter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface TextConstants {
    String textA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textC = StringDecoder.decode(new byte[]{}, new byte[]{});
}
