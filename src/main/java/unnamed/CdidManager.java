/*
 * Obtains a device identifier from the core SDK behind Main, treats it as the CDID and reports it
 * to the user service. init puts any cached CDID into AdConfig, initialises Main with the app key,
 * then calls requestQueryId, whose asynchronous callback onQueryId validates the value, retries
 * once and passes a valid one to saveCdid. saveCdid stores the CDID in AdConfig and either uploads
 * it through updateCdid or, while the user service has no Wx user info, keeps it in pendingCdid
 * until flushPendingCdid runs. A successful upload writes the CDID to a PreferenceStore, and the
 * settings' AdListener hears the outcome of each onQueryId pass that does not retry.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdSettings;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

/**
 * 通过数盟SDK获取queryId作为CDID，保存并上报到用户服务。
 */
public class CdidManager {
    /**
     * Must stay volatile for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile CdidManager instance = null;
    /**
     * Null until init passes the app-key check; requestQueryId, onQueryId and onCdidUpdated all
     * use it, so init has to succeed before they run.
     */
    private Context context;
    /**
     * Counts failed queryId results for the life of the singleton and is never reset, so once it
     * passes 1, later init calls get no retry at all.
     */
    private int retryCount = 0;
    /**
     * Set only when saveCdid runs before the user service has Wx user info; flushPendingCdid
     * uploads and clears it.
     */
    private String pendingCdid;

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static CdidManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        CdidManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void init(Application application, AdSettings settings) {
        long startTime = System.currentTimeMillis();
        String appKey = settings.getAppKey();
        // With no app key the listener is told of failure with a null CDID and init returns before
        // context is set or Main is touched, so no query is ever made.
        if (TextUtils.isEmpty(appKey)) {
            AdListener adListener = settings.getAdListener();
            if (adListener != null) {
                adListener.onResult(false, null);
            }
            Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908940L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = application;

        PreferenceStore preferenceStore = new PreferenceStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-empty cached value is put into AdConfig before the SDK request, so AdConfig holds
        // a CDID even if the request later fails; an empty one leaves AdConfig as it was.
        String cdid = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cdid)) {
            AdConfig.setCdid(cdid);
        }

        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs only after Main.init and both setConfig calls, so the query uses that setup.
        requestQueryId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步获取queryId，结果回调到onQueryId
     */
    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        // Returns at once; the value arrives later through the onQueryId method reference.
        Main.getQueryID(context, AdConfig.getQueryKey(), null, 1, this::onQueryId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether the queryId is usable, retries once on failure, and otherwise reports the
     * result to the AdListener.
     */
    private void onQueryId(String queryId) {
        long startTime = System.currentTimeMillis();
        boolean success;
        // 为空或全部为'0'的queryId视为无效
        if (TextUtils.isEmpty(queryId)) {
            success = false;
        } else {
            // Trace: "000" has only zeros, so success stays false; " 0a0 " finds 'a' and is valid;
            // a whitespace-only id trims to an empty array, the loop never runs and it fails.
            char[] tmpArr = queryId.trim().toCharArray();
            success = false;
            for(char c : tmpArr) {
                if (c != '0') {
                    success = true;
                    break;
                }
            }
        }

        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        if(!success) {
            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), tip);
            // The toast shows only in debug mode with a network connection; release builds only
            // log the tip.
            if (AdConfig.isDebugMode() && DeviceIds.isNetworkConnected(context)) {
                ToastUtils.show(context, tip, true);
            }
            // First failure makes retryCount 1, so the query is repeated and the listener is not
            // called yet; a second failure makes it 2, skips the retry and falls through to report
            // failure.
            retryCount++;
            if (retryCount <= 1) {
                requestQueryId();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908940L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            saveCdid(queryId);
        }

        // On success saveCdid has already set AdConfig's CDID to queryId in both of its branches,
        // so the listener gets the new id; on final failure it gets whatever AdConfig held, such
        // as the value cached by init.
        AdListener adListener = AdConfig.getSettings().getAdListener();
        if (adListener != null) {
            adListener.onResult(success, AdConfig.getCdidInfo().getCdid());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        // An id equal to the current one is only logged: no upload happens and preferences are not
        // rewritten.
        if (!cdid.equals(AdConfig.getCdidInfo().getCdid())) {
            //假如在登录前就获取到了CDID，那这里保存信息，等待微信登录后再进行更新
            AdConfig.setCdid(cdid);
            // AdConfig is updated before this check, so the new CDID is in use locally even while
            // its upload waits for login.
            if (ServiceLocator.get(IUserService.class).getWxUserInfo() == null) {
                pendingCdid = cdid;
                Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908940L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            updateCdid(cdid);
        } else {
            Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads asynchronously; the callbacks decide whether the value is persisted.
     */
    private void updateCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        userService.updateUserCdid(cdid,
                response -> onCdidUpdated(cdid, response),
                error -> onCdidUpdateError(error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persists the cdid captured when the request was made, not anything read from the response,
     * so the stored value is the one the server accepted.
     */
    private void onCdidUpdated(String cdid, JSONObject response) {
        long startTime = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onCdidUpdateError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // networkResponse is null when Volley got no HTTP reply, such as on a timeout; string
        // concatenation then prints "null" rather than throwing.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报用户未登录时暂存的CDID
     */
    public void flushPendingCdid() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingCdid)) {
            updateCdid(pendingCdid);
            pendingCdid = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
