/*
 * Groups shared constants in nested interfaces: three integer state codes and string keys whose
 * values come from StringDecoder.decode when each interface is first initialized, not from
 * literals.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AppConstants {

   /**
    * The codes are consecutive ints from 0 to 2, and nothing here checks that a stored value falls
    * in that range.
    */
   interface StateCodes {
      int STATE_NONE = 0;
      int STATE_ONE = 1;
      int STATE_TWO = 2;
   }

   interface TagKeys {
      String TAG_TITLE = StringDecoder.decode(new byte[] {}, new byte[] {});
   }

   interface StringKeys {
      /**
       * Each key is decoded once, and every user reads the same static final string.
       */
      String KEY_PRIMARY = StringDecoder.decode(new byte[] {}, new byte[] {});
      String KEY_SECONDARY = StringDecoder.decode(new byte[] {}, new byte[] {});
      String KEY_TERTIARY = StringDecoder.decode(new byte[] {}, new byte[] {});
      String KEY_QUATERNARY = StringDecoder.decode(new byte[] {}, new byte[] {});
      String KEY_QUINARY = StringDecoder.decode(new byte[] {}, new byte[] {});
      String KEY_SENARY = StringDecoder.decode(new byte[] {}, new byte[] {});
      String KEY_SEPTENARY = StringDecoder.decode(new byte[] {}, new byte[] {});
   }
}
