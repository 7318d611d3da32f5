/*
 * Sets up the app's storage, logging, analytics, crash reporting and component providers in a
 * fixed order, split between consent-free work and work that needs the user's privacy consent.
 * init() runs first and does storage, the Umeng pre-init, log routing and the foreground monitor.
 * start(LaunchConfig) then prepares the providers, registers shared analytics properties and
 * starts services. If consent is already stored, start() also calls initAnalytics. Otherwise
 * enableTracking() calls it later. The static initialized flag is shared by both paths, so
 * initAnalytics runs at most once per process.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.syh.bean.DefaultLaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AnalyticsUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.ScreenUtils2;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用初始化器（单例模式）
 * * 负责编排和管理所有三方库、SDK 以及基础服务的初始化顺序。
 */
public class AppInitializer {

    // ===========================================
    // 单例模式实现
    // ===========================================

    /**
     * 静态内部类单例持有者。
     */
    private static class SingletonHolder {
        /**
         * Built the first time SingletonHolder is initialised, which the JVM does exactly once
         * even when several threads race.
         */
        private static final AppInitializer INSTANCE = new AppInitializer();
    }

    /**
     * Reading the holder from this static field forces it to initialise as soon as AppInitializer
     * itself is initialised, so the instance exists before getInstance is ever called.
     */
    private static final AppInitializer instance = SingletonHolder.INSTANCE;

    /**
     * 获取 AppInitializer 的单例实例。
     * @return AppInitializer 实例
     */
    public static AppInitializer getInstance() {
        return instance;
    }

    // ===========================================
    // 成员变量
    // ===========================================
    private static boolean initialized = false;
    /**
     * Read once, when the singleton is constructed, so AppContext must already hold the
     * Application before any code first touches AppInitializer.
     */
    private final Application application = AppContext.getApplication();
    /**
     * Assigned only by start(). initComponentProviders and initTracking write launchActivity into
     * it, so start must run before enableTracking.
     */
    private LaunchConfig launchConfig;

    /**
     * 私有构造方法，防止外部实例化。
     */
    private AppInitializer() {
    }

    // ===========================================
    // 核心初始化方法
    // ===========================================

    public void init() {
        // 初始化 MMKV 存储库
        MmkvHelper.getInstance().init();
        // 友盟预初始化
        initUmeng();
        // 初始化日志配置
        initRequestConfig();
        // Registered last, after storage and logging are configured.
        unnamed.AppForegroundMonitor.getInstance().register(application);
    }

    /**
     * 启动 APP 启动配置，完成核心组件和三方 SDK 的初始化。
     * @param launchConfig 启动配置对象
     */
    public void start(LaunchConfig launchConfig) {
        // Stored before initComponentProviders, which reads it a few lines below.
        this.launchConfig = launchConfig;
        // The tracker is prepared here before consent, and prepare is called again inside
        // initAnalytics once consent exists.
        ComponentHub.INSTANCE.getProviders().getTrackerProvider().prepare();

        ScreenUtils2.init(application);
        AnalyticsUtils.init(application);

        // Only initInBackground is handed off. Everything after this line continues at once
        // without waiting for it.
        unnamed.MainThreadExecutor.postOnWorker(AppInitializer::initInBackground);

        // 初始化组件提供者（组件化初始化）
        initComponentProviders();

        /* 通用属性注册 */
        try {
            // The launch provider's primary and secondary properties become super properties on
            // every start, whether or not consent was given. If put throws,
            // registerSuperProperties is skipped and nothing is registered.
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentHub.INSTANCE.getProviders().getLaunchProvider().getPrimaryProperty());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentHub.INSTANCE.getProviders().getLaunchProvider().getSecondaryProperty());
            SensorsDataAPI.sharedInstance().registerSuperProperties(params);
        } catch (JSONException ignored) {}
        // 如果是用户同意了隐私协议，则完成最终的初始化
        if (AppSettings.getInstance().isPrivacyAgreed()) {
            // 标记已完成初始化，避免后续重复调用 enableTracking()
            initialized = true;
            // Reached only when consent was saved on an earlier run. First-run consent goes
            // through enableTracking instead.
            initAnalytics();
        }

        // 启动必要的服务
        initServices();
    }

    /**
     * This is static because it is passed as a method reference to the worker executor and uses no
     * instance state.
     */
    private static void initInBackground() {
        // Channel preloading is posted back to the main thread, while ActivityHelper.init runs on
        // the current thread without waiting for it.
        unnamed.MainThreadExecutor.runOnMain(AppInitializer::preloadComponents);

        ActivityHelper.init();
    }

    /**
     * 在 App 开始时预加载组件。
     */
    private static void preloadComponents() {
        ComponentHub.INSTANCE.getProviders().getChannelProvider().preload();
    }

    /**
     * 初始化统计相关的 SDK 和配置 (Umeng, SensorsData 身份绑定)
     */
    private void initAnalytics() {
        // tracking
        initTracking();

        // crash
        initUmengWithCrash();

        // The tracker is started only when an activity channel is present and audit mode is off.
        // prepare below runs in every case.
        if (!TextUtils.isEmpty(ComponentHub.INSTANCE.getProviders().getChannelProvider().getActivityChannel())
                && !AppSettings.getInstance().isAuditMode()) {
            ComponentHub.INSTANCE.getProviders().getTrackerProvider().start();
        }
        ComponentHub.INSTANCE.getProviders().getTrackerProvider().prepare();

        // The network provider is warmed up after tracking and crash reporting are configured.
        ComponentHub.INSTANCE.getProviders().getNetProvider().warmUp();

        /* 设置 UserId */
        String deviceId = NetConfig.getDeviceId(AppContext.getApplication());
        // 身份识别，使用设备ID作为用户ID
        SensorsDataAPI.sharedInstance().identify(unnamed.AppConfig.PRODUCT_ID
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        // Device-derived properties are built here. When deviceId is empty, only the manufacturer
        // is set, and any exception just drops the whole set.
        try {
            JSONObject params = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                // The last character is lowercased, so a device id ending in "…A3F" gives tail
                // 'f'.
                char tail = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int commonVal = UserGroupCodec.charToValue(tail);
                int tailSumCheckCommonVal = UserGroupCodec.tailCheckValue(deviceId);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tail);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), commonVal);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tailSumCheckCommonVal);
            }
            // The manufacturer is added even when deviceId is empty.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            AnalyticsUtils.setProperties(params, true);
        } catch (Exception ignored) {}

        // The SDK provider is initialised last, after identity and properties are in place.
        ComponentHub.INSTANCE.getProviders().getSdkProvider().init(application);
    }

    /**
     * 初始化 Umeng PreInit
     */
    private void initUmeng() {
        // 友盟的初始化
        UMConfigure.setLogEnabled(DebugUtils.isDebug());
        // The Umeng app key comes from manifest meta-data, and initUmengWithCrash reads the same
        // entry again.
        String umengAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Because of String.valueOf, a null channel becomes the text "null" rather than failing.
        String channel = String.valueOf(unnamed.ChannelReader.getChannel(application));
        // Only the pre-init runs before consent. The full UMConfigure.init happens in
        // initUmengWithCrash.
        UMConfigure.preInit(application, umengAppKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化 Umeng 并启动崩溃捕获器
     */
    private void initUmengWithCrash() {
        // Three version values are gathered: vcVal is the installed version code, vnVal is the
        // installed version name, and appVersion is the debug override in debug builds or
        // AppConfig.VERSION_CODE otherwise.
        String channel = String.valueOf(unnamed.ChannelReader.getChannel(AppContext.getApplication()));
        String vcVal = Integer.toString(AppUtils2.getVersionCode(AppContext.getApplication(),
                AppContext.getApplication().getPackageName()));
        String vnVal = AppUtils2.getVersionName(AppContext.getApplication(),
                AppContext.getApplication().getPackageName());
        String appVersion = Integer.toString(DebugUtils.isDebug()
                ? AppSettings.getInstance().getDebugVersionCode() : unnamed.AppConfig.VERSION_CODE);
        String umengAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(AppContext.getApplication(), umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE,
                unnamed.AppConfig.UMENG_PUSH_SECRET);
        // The order of the arguments is name, then appVersion, then the installed code, which is
        // the same order reportCrash receives further down.
        UMCrash.setAppVersion(vnVal, appVersion, vcVal);
        // The callback text attached to each crash is a fixed prefix plus appVersion, captured
        // when this method ran.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + appVersion;
            }
        });

        // The crash log writer gets the same channel and version values that were given to Umeng.
        CrashLogWriter.getInstance().reportCrash(channel, vnVal, appVersion);
    }

    /**
     * 配置日志输出。
     */
    private void initRequestConfig() {
        // The logger configuration is built once and handed to the interceptor below.
        unnamed.LogConfig config = unnamed.LogConfig.newBuilder()
                .setShowThread(false)
                .setCount(0)
                .setOffset(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        // isLoggable ignores level and tag, so every log line passes in debug builds and none pass
        // in release builds.
        unnamed.LogManager.addAdapter(new unnamed.LogInterceptor(config) {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                return DebugUtils.isDebug();
            }
        });
    }

    /**
     * 初始化组件提供者，区分统计启动前后的逻辑。
     */
    private void initComponentProviders() {
        // 组件化提供者变量设置和初始化（统计启动前）
        ComponentHub.INSTANCE.getProviders().getLaunchProvider().setPreInit(application, true);

        // Defaults are applied before preInit so that the launch provider sees them.
        new DefaultLaunchConfig().apply();

        // Any launchActivity the caller set is overwritten with MainActivity, and initTracking
        // does the same before init.
        launchConfig.launchActivity = MainActivity.class;
        ComponentHub.INSTANCE.getProviders().getLaunchProvider().preInit(application, launchConfig);

        // The debug device id is set only in debug builds.
        if (DebugUtils.isDebug()) {
            ComponentHub.INSTANCE.getProviders().getLaunchProvider()
                    .setDebugDeviceId(NetConfig.getDeviceId(application));
        }
        // The audit provider is initialised here without consent, and activate is called later
        // from initTracking.
        ComponentHub.INSTANCE.getProviders().getAuditProvider().init(application);
    }

    /**
     * 上报渠道事件并完成统计启动后的组件初始化。
     */
    private void initTracking() {
        // If the provider's channel is null or empty, the channel read by ChannelReader is used
        // instead.
        String channel = ComponentHub.INSTANCE.getProviders().getChannelProvider().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = unnamed.ChannelReader.getChannel(AppContext.getApplication());
        }
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            // A tracking event carrying the channel is sent. A failure is only printed, and
            // initialisation continues.
            SensorsDataAPI.sharedInstance().track(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This clears the pre-init flag that initComponentProviders set to true, and it must
        // happen before the launch provider's full init below.
        ComponentHub.INSTANCE.getProviders().getLaunchProvider().setPreInit(application, false);

        launchConfig.launchActivity = MainActivity.class;
        ComponentHub.INSTANCE.getProviders().getLaunchProvider().init(application, launchConfig);
        ComponentHub.INSTANCE.getProviders().getBusinessProvider().init(AppContext.getApplication());

        // activate is called as the last step of tracking setup, so the audit provider is
        // activated once consent exists.
        activate();
    }

    /**
     * 启动业务服务。
     */
    private void initServices() {
        // Services are started on every start() call, regardless of consent.
        ComponentHub.INSTANCE.getProviders().getServiceProvider().start();
    }

    // ===========================================
    // 外部调用接口 (Public API)
    // ===========================================

    public void activate() {
        // The audit provider is activated here, and initTracking also calls this.
        ComponentHub.INSTANCE.getProviders().getAuditProvider().activate();
    }

    /**
     * 启用数据采集和完成最终的统计初始化。
     */
    public void enableTracking() {
        // This returns at once if start() already ran initAnalytics or an earlier call got here,
        // so consent handling happens once per process.
        if (initialized) return;
        initialized = true;

        // Consent is saved so that on the next launch start() takes the consented path directly.
        AppSettings.getInstance().agreePrivacy();

        // 初始化SDK
        initAnalytics();

        // Data collection is enabled only after initAnalytics has set up identity and properties.
        // The identify call then repeats the product-plus-device id used there.
        SensorsDataAPI.sharedInstance().enableDataCollect();

        SensorsDataAPI.sharedInstance().identify(unnamed.AppConfig.PRODUCT_ID
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + NetConfig.getDeviceId(AppContext.getApplication()));
    }
}
