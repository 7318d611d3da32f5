/*
 * Holds string constants grouped into an outer set, an extra set and an ad set, each produced by
 * StringDecoder.decode when the interface is first initialized. Because interface fields are
 * implicitly public static final, every value is computed once and then shared by all readers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys3 {

    /**
     * Outer-level key; code that needs it refers to ConfigKeys3.keyA, which keeps it apart from
     * the same-named fields in the nested interfaces.
     */
    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Nested interfaces give each group its own namespace, so ExtraKeys.keyA and AdKeys.keyA are
     * separate constants despite sharing a simple name.
     */
    interface ExtraKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Ad-related keys, each initialized independently when AdKeys is first used; adding a key
     * means adding another decoded field here.
     */
    interface AdKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
