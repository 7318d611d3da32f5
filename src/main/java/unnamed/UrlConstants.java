/*
 * Eight string constants, urlA to urlH, each decoded by StringDecoder during interface
 * initialization; as interface fields they are implicitly static and final, so callers share one
 * value each.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UrlConstants {
    String urlA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String urlH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
