/*
 * Contract for an app state store covering a boolean flag, a recorded timestamp, a stored string
 * and a persistent set of string items, with four shared key constants decoded when the interface
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface StateStore {
    String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_ITEMS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setFlag(boolean flag);

    boolean getFlag();

    void recordTime();

    int countNewItems(Set<String> set);

    void saveItems(Set<String> set);

    String getStoredString();

    void addItem(String item);

    boolean containsItem(String item);
}
