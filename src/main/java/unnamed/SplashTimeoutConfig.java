/*
 * Resolves a splash timeout for the current user group from a JSON array of FirstSplashTimeoutBean
 * kept in the default MMKV store. getTimeout parses the JSON once and takes the timeout of the
 * first entry whose userGroup equals UserGroupCodec.currentUserCode(), then caches it. saveConfig
 * swaps in new JSON and clears that cache. A result of -2 means no entry matched, which is what
 * hasTimeout tests for.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutConfig {

    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final SplashTimeoutConfig instance = Holder.INSTANCE;

    private final int defaultTimeout = -2;
    private String cachedJson;
    /**
     * -1 marks an unresolved value; getTimeout never returns it.
     */
    private int cachedTimeout = -1;
    private final MMKV store;

    private static class Holder {
        private static final SplashTimeoutConfig INSTANCE = new SplashTimeoutConfig();
    }

    private SplashTimeoutConfig() {
        store = MMKV.defaultMMKV();
    }

    public static SplashTimeoutConfig getInstance() {
        return instance;
    }

    public boolean hasTimeout() {
        return getTimeout() != defaultTimeout;
    }


    private boolean matchesUserGroup(String userCode) {
        if (TextUtils.isEmpty(userCode)) {
            return false;
        }
        String currentCode = String.valueOf(UserGroupCodec.currentUserCode());
        try {
            // Splits userCode on a decoded separator and looks for a piece equal to the current
            // code as text, so code 3 matches "3" but not "03".
            String[] ids = userCode.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String id : ids) {
                if (currentCode.equals(id)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    public int getTimeout() {
        // Once resolved, even to defaultTimeout after no match, the value is reused without
        // touching the store until saveConfig resets it.
        if (cachedTimeout == -1) {
            if (TextUtils.isEmpty(cachedJson)) {
                cachedJson = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(cachedJson)) {
                List<FirstSplashTimeoutBean> cacheConfig = null;
                try {
                    cacheConfig = JSONArray.parseArray(cachedJson, FirstSplashTimeoutBean.class);
                } catch (Exception ignore) {

                }
                if (cacheConfig != null) {
                    int usercode = UserGroupCodec.currentUserCode();
                    for (FirstSplashTimeoutBean bean : cacheConfig) {
                        // An entry with no timeout gives 5, and an entry whose timeout is -1 ends
                        // as defaultTimeout through the check below.
                        if (bean.userGroup != null && bean.userGroup == usercode) {
                            cachedTimeout = bean.timeout == null ? 5 : bean.timeout;
                            break;
                        }
                    }
                }
            }
        }
        if (cachedTimeout == -1){
            cachedTimeout = defaultTimeout;
        }
        return cachedTimeout;
    }

    public void saveConfig(String configJson) {
        if (!TextUtils.isEmpty(configJson)) {
            cachedJson = configJson;
            cachedTimeout = -1;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), configJson);
        }
    }

}
