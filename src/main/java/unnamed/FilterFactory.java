/*
 * Builds the filter for outgoing events: one UploadEventFilter with no next filter, so only its
 * own checks can accept an event.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

public class FilterFactory {

    public StatFilter createFilter() {
        long aTime = System.currentTimeMillis();
        StatFilter sf = new UploadEventFilter(null);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909422L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sf;
    }
}
