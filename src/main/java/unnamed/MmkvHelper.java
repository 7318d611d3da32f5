/*
 * Singleton entry point to MMKV storage. init sets MMKV up with the Application from AppContext,
 * and getMmkv asks MmkvFactory for a named instance, so init has to run before any getMmkv call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    private static final MmkvHelper INSTANCE = new MmkvHelper();

    public static MmkvHelper getInstance() {
        return INSTANCE;
    }

    /** Sets MMKV up in the app's files folder; runs first at start. */
    public void init() {
        com.tencent.mmkv.MMKV.initialize(com.syvetor.basis.utils.AppContext.getApplication());
    }

    /**
     * Static, so it works without getInstance; it passes the name to MmkvFactory and returns what
     * that gives.
     */
    public static MMKV getMmkv(String str) {
        long jadx_time_start = System.currentTimeMillis();
        MMKV mmkv = MmkvFactory.getMmkv(str);
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908875L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
