/*
 * Singleton store for a single on/off switch kept under one decoded key in ActivityHelper storage.
 * A missing value reads as disabled, and setFlag reports the outcome of commit rather than
 * applying in the background.
 */
package unnamed;

import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class SwitchStoreImpl implements SwitchStore {

    private static class InstanceHolder {
        private static final SwitchStoreImpl INSTANCE = new SwitchStoreImpl();
    }

    public static SwitchStoreImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }


    @Override
    public boolean isEnabled() {
        return ActivityHelper.getInstance(AppContext.getContext()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setFlag(boolean flag) {
        ActivityHelper helper = ActivityHelper.getInstance(AppContext.getContext());
        helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        // The boolean returned is commit's result, so callers can tell whether the write
        // succeeded.
        return helper.commit();
    }
}
