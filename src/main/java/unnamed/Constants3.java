/*
 * Groups four string constants inside a nested Keys interface, each computed once through
 * StringDecoder when Keys is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants3 {
    interface Keys {

        /**
         * Interface fields are implicitly public static final, so this value is fixed after class
         * initialization.
         */
        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        String quaternaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
