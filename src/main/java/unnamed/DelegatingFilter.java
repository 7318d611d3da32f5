/*
 * A StatFilter with no rule of its own: each event goes to the next filter, and only what that
 * filter accepts is accepted. With no next filter, every event is rejected.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

class DelegatingFilter implements StatFilter {
    private final StatFilter next;

    DelegatingFilter(StatFilter next) {
        this.next = next;
    }

    @Override
    public boolean accept(String eventType, JSONObject payload) {
        long aTime = System.currentTimeMillis();
        boolean result = next != null && next.accept(eventType, payload);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909422L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

}
