package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;

import unnamed.AccountLoginManager;
import unnamed.AppConfig;
import unnamed.AuthCallbackAdapter;
import unnamed.AppConfig;
import unnamed.AuthRequest;
import unnamed.ChannelReader;
import unnamed.DeviceIds;
import unnamed.InstallTracker;
import unnamed.UserGroupCodec;

/** The ad core's view of the app: its context, the params it gave, ids, channels, debug mode and sign-in. */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private static AdParams params = new AdParams();
    private static boolean started;
    private String globalSetting;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /** The app's home Activity: the one its launch config names; null before the app has started. */
    public Class<? extends Activity> getActivityClass() {
        LaunchConfig config = ComponentHub.INSTANCE.getProviders().getLaunchProvider().getConfig();
        return config == null ? null : config.launchActivity;
    }

    /** The app sid the Baidu network runs under. */
    public String getBaiduAppSid() {
        return params.getBaiduAppSid();
    }

    /** Whether loaders toast their debug notes: in debug mode. */
    public boolean isToastEnabled() {
        return isDebugMode();
    }

    /** The product id the statistics carry. */
    public String getProductId() {
        return AppConfig.PRODUCT_ID;
    }

    /** The ad core's global config as the statistics carry it; null until one is set. */
    public String getGlobalSetting() {
        return globalSetting;
    }

    public void setGlobalSetting(String globalSetting) {
        this.globalSetting = globalSetting;
    }

    public boolean isInstallTrackEnabled() {
        return params.isInstallTrackEnabled();
    }

    public static void init(AdParams adParams) {
        params = adParams;
    }

    /**
     * The ad core's start (once a process): the host's params, each network's SDK, the sources the
     * loaders come from (the app's own first, whose factory has its splash loader) and the check of
     * pending installs. The sources' names are hidden (empty) literals, as their factories compare them;
     * their app ids are among the product's hidden build values, which this build does not hold.
     */
    public static synchronized void start(Context context, AdParams adParams) {
        if (started) {
            return;
        }
        started = true;
        init(adParams);
        String appId = "";
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).debug(isDebugMode()).build(), null);
        GDTAdSdk.init(context, appId);
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
        AdSourceManager sources = AdSourceManager.getInstance();
        sources.register(new AdSource("", appId));
        sources.register(new CSJSource("", appId));
        sources.register(new GDTSource("", appId));
        sources.register(new KuaiShouSource("", appId));
        sources.register(new BaiduSource("", adParams.getBaiduAppSid()));
        sources.register(new SigmobSource("", appId, ""));
        InstallTracker.getInstance().startChecking();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static Application getApplication() {
        return AppContext.getApplication();
    }

    public static AdParams getParams() {
        return params;
    }

    public static String getChannelId() {
        return ChannelReader.getChannel(getContext());
    }

    public static boolean isDebugMode() {
        return DebugUtils.isDebug();
    }

    /** The channel of the activity the user came from, if any. */
    public static String getPreferredChannel() {
        return ComponentHub.INSTANCE.getProviders().getChannelProvider().getActivityChannel();
    }

    public static String getDefaultChannel() {
        return ComponentHub.INSTANCE.getProviders().getChannelProvider().getChannel();
    }

    /** WeChat sign-in through the app's account module, completed with the backend; result code 0 when done. */
    public static void callWxLoginAuthorization(Application application, IWxCallback callback) {
        AccountLoginManager.getInstance().loginWeChat(application, new AuthCallbackAdapter() {
            @Override
            public void onSuccess(AuthRequest request) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(0));
            }

            @Override
            public void onFailure(String message) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
            }
        });
    }

    /** Alipay sign-in through the app's account module. */
    public static void callAliLoginAuthorization(Activity activity, IAliCallback callback) {
        AccountLoginManager.getInstance().loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                callback.onLoginSuccessful(new AliLoginResult(bean.aliUserId));
            }

            @Override
            public void onError(String msg) {
                callback.onLoginFailure(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
    // The SDK's debug pages (branch debug): the app's ids, tag and labels as they show them.
    public static String getAppIdentifier() {
        return AppConfig.PRODUCT_ID;
    }

    /** The key of this app's line in the shared debug override file: its product id. */
    public static String getAppTag() {
        return getAppIdentifier();
    }

    public static String getAppLabel(String appTag) {
        return DeviceIds.getAppVersionName(getContext());
    }

    public static MdidInfoBean getDeviceIdentifiers() {
        return ComponentHub.INSTANCE.getProviders().getDeviceProvider().getMdidInfo();
    }

    public static String getDeviceTag(Activity activity) {
        return DeviceIds.getUniqueId(activity);
    }

    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getNumberSetting() {
        return params.getUserId();
    }

    /** The user's code, from which the A/B label is made ({@link #convertValue}). */
    public static String getRawValue() {
        String code = ComponentHub.INSTANCE.getProviders().getAccount().getUserCode();
        return code == null ? "" : code;
    }

    public static String convertValue(String rawValue) {
        return UserGroupCodec.buildCheck(rawValue);
    }
}
