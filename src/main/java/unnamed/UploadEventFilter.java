/*
 * Decides, from an event type and its JSON payload, whether the upload filter rules catch that
 * event. Three specific event types each have their own condition. Any other type matches only if
 * it appears in the filter list from the scene ad service. An event that does not match goes on to
 * the next filter, and is rejected when there is none.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.support.StatFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatFilter {
    private final StatFilter next;

    UploadEventFilter(StatFilter next) {
        this.next = next;
    }

    @Override
    public boolean accept(String eventType, JSONObject payload) {
        long aTime = System.currentTimeMillis();
        // The list is read on each call, so changes to it take effect without rebuilding the
        // filter; a null or empty list matches no event.
        List<String> filterList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        int optionValue = payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt returns 0 when the key is missing or not numeric, so a missing value and an
        // explicit 0 count alike.
        boolean optionUnset = optionValue == 0;
        boolean isFilterEvent = filterList != null && filterList.size() > 0 && filterList.contains(eventType);
        // True only for listed events whose status field is anything but 200, an absent field
        // (read as 0) included.
        boolean filteredAndNotOk = isFilterEvent && payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isListCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType);
        boolean isUnsetCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType);
        boolean isStatusCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType);
        // For the three specific types, only their own condition can return true here; otherwise
        // they fall through to the next filter even when they are in the list.
        if (isListCheckedEvent || isUnsetCheckedEvent || isStatusCheckedEvent) {
            if (isUnsetCheckedEvent && optionUnset ||
                    isStatusCheckedEvent && filteredAndNotOk ||
                    isListCheckedEvent && isFilterEvent) {
                long bTime = System.currentTimeMillis();
                if (bTime - aTime > 1693280909422L)
                    System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } else {
            if (isFilterEvent) {
                long bTime = System.currentTimeMillis();
                if (bTime - aTime > 1693280909422L)
                    System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        boolean result = next != null && next.accept(eventType, payload);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909422L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

}
