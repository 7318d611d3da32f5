/*
 * Singleton StateStore whose flag lives only in an in-memory map, so it reads as true at every
 * process start until setFlag is called. The timestamp, item set and stored string go through
 * ActivityHelper storage obtained from AppContext. countNewItems and saveItems use
 * ActivityHelper.getInstance, while recordTime, getStoredString, addItem and containsItem use
 * getSharedInstance, so the two groups may be reading different storage. Writes finish with apply.
 */
package unnamed;

import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ServerClock;
import com.syvetor.basis.utils.date.DateFormatter;
import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StateStoreImpl implements StateStore {
    private Map<String, Boolean> flagCache = new HashMap<>();

    private StateStoreImpl() {
    }

    /**
     * The holder class creates the single instance on the first getInstance call, through JVM
     * class initialization.
     */
    private static class InstanceHolder {
        private static final StateStoreImpl INSTANCE = new StateStoreImpl();
    }

    public static StateStoreImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Falls back to the default both when the key is absent and when it maps to null.
     */
    private boolean getCachedBoolean(String key, boolean defVaule) {
        if (!flagCache.containsKey(key)) {
            return defVaule;
        }
        if (flagCache.get(key) == null) {
            return defVaule;
        } else {
            return flagCache.get(key);
        }
    }

    @Override
    public void setFlag(boolean flag) {
        flagCache.put(StateStore.KEY_FLAG, flag);
    }

    @Override
    public boolean getFlag() {
        return getCachedBoolean(StateStore.KEY_FLAG, true);
    }

    @Override
    public void recordTime() {
        ActivityHelper helper = ActivityHelper.getSharedInstance(AppContext.getContext());
        // The timestamp comes from ServerClock rather than the device clock, formatted in the
        // YYYY_MM_DD_HH_MM_SS style.
        helper.putString(StateStore.KEY_TIME, DateFormatter.format(new Date(ServerClock.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        helper.apply();
    }

    @Override
    public int countNewItems(Set<String> set) {
        Set<String> cache = ActivityHelper.getInstance(AppContext.getContext()).getStringSet(StateStore.KEY_ITEMS, new HashSet<>());
        if (set == null) {
            return 0;
        }
        // Removes stored items from the caller's set in place, so the caller is left holding only
        // the new items: with set {a,b,c} and stored {b}, the set becomes {a,c} and 2 is returned;
        // a null set gives 0.
        set.removeAll(cache);
        return set.size();
    }

    @Override
    public void saveItems(Set<String> set) {
        if (set == null) {
            return;
        }
        ActivityHelper helper = ActivityHelper.getInstance(AppContext.getContext());
        // Replaces the whole stored item set with this one; a null set leaves storage untouched.
        helper.putStringSet(StateStore.KEY_ITEMS, set);
        helper.apply();
    }

    @Override
    public String getStoredString() {
        return ActivityHelper.getSharedInstance(AppContext.getContext()).getString(StateStore.KEY_VALUE, "");
    }

    @Override
    public void addItem(String item) {
        ActivityHelper helper = ActivityHelper.getSharedInstance(AppContext.getContext());
        // A read-modify-write of the full set: adding an item that is already present changes
        // nothing, but the set is still written back.
        Set<String> items = helper.getStringSet(StateStore.KEY_ITEMS, new HashSet<>());
        items.add(item);

        helper.putStringSet(StateStore.KEY_ITEMS, items);
        helper.apply();
    }

    @Override
    public boolean containsItem(String item) {
        ActivityHelper helper = ActivityHelper.getSharedInstance(AppContext.getContext());
        Set<String> items = helper.getStringSet(StateStore.KEY_ITEMS, new HashSet<>());
        return items.contains(item);
    }
}
