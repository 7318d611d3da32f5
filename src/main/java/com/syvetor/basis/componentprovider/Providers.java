package com.syvetor.basis.componentprovider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.answer.router.AnswerMainBusinessService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.syh.bean.DeviceActivateBean;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.syh.bean.SyhRequest;
import com.syvetor.basis.componentprovider.syh.SyhTask;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.main.LaunchActivity;
import com.syvetor.syhsdk.AdSdkManager;
import com.syvetor.syhsdk.activity.PrivacySettingActivity;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.log.LogManager;
import com.telmeno.core.debug.DebugLogSwitches;
import com.telmeno.core.debug.DebugPermissionRequester;
import com.syvetor.main.MainActivity;
import com.telmeno.core.base.net.RequestQueueProvider;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.ActivityUsageTracker;
import unnamed.ChannelReader;
import unnamed.Logger;
import unnamed.PeriodicReporter;
import unnamed.ReportTracker;

/** The providers that ComponentHub hands out; a module registers its own in place of a default. */
public final class Providers {

    public interface TrackerProvider {
        void prepare();

        void start();
    }

    /** The app's own statistics, which the ad SDK hands some events to (see syhsdk.AdStatistics). */
    public interface StatisticsProvider {
        void upload(String key, JSONObject params);
    }

    /**
     * Starts the statistics trackers once tracking is allowed (the privacy statement agreed): the ad
     * statistics' periodic report, the home screen's usage report and the one-off flag report. Called
     * at each start and again when tracking is enabled; the trackers start once.
     */
    public static class StatsTrackerProvider implements TrackerProvider {
        private ActivityUsageTracker usageTracker;

        @Override
        public synchronized void prepare() {
            Application app = AppContext.getApplication();
            if (usageTracker != null || app == null || !AppSettings.getInstance().isPrivacyAgreed()) {
                return;
            }
            usageTracker = new ActivityUsageTracker(MainActivity.class.getCanonicalName());
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                /** The activities started since the tracker began; one started before does not count. */
                private final Set<Activity> started = new HashSet<>();

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    usageTracker.onActivityEntered(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    started.add(activity);
                    usageTracker.onActivityStarted(activity, started.size());
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (started.remove(activity)) {
                        usageTracker.onActivityStopped(activity, started.size());
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
            try {
                PeriodicReporter.start();
            } catch (NullPointerException e) {
                // its scheduler is looked up by a hidden (empty) key, which names none in this build
                Logger.logError(null, e);
            }
            ReportTracker.getInstance().reportOnce();
        }

        @Override
        public void start() {
            prepare();
        }
    }

    public interface LaunchProvider {
        String getPrimaryProperty();

        String getSecondaryProperty();

        void setPreInit(Application app, boolean preInit);

        void preInit(Application app, LaunchConfig config);

        void init(Application app, LaunchConfig config);

        void setDebugDeviceId(String deviceId);

        /** The config the app launched with; null before. */
        LaunchConfig getConfig();
    }

    public interface ChannelProvider {
        void preload();

        String getActivityChannel();

        String getChannel();
    }

    public interface NetProvider {
        void warmUp();
    }

    public interface SdkProvider {
        void init(Application app);
    }

    public interface AuditProvider {
        void init(Application app);

        void activate();
    }

    public interface ServiceProvider {
        void start();
    }

    public interface MainProvider {
        String getActivityName();
    }

    public interface AccountProvider {
        /** The signed-in user's id, or null when nobody is signed in. */
        String getUserCode();
    }

    public interface SessionProvider {
        void clearSession();
    }

    public interface IdentityProvider {
        String deviceId();
    }

    public interface UserProvider {
        /** "1" for a user the backend has not answered for yet, else "0". */
        String getUserFlag();
    }

    public interface LifecycleProvider {
        boolean isNavigationBlocked();

        void onForeground();

        void onBackground();
    }

    /** Launch state: the config of the pre-init and init stages. */
    public static class DefaultLaunchProvider implements LaunchProvider {
        private boolean preInit;
        private LaunchConfig config;
        private String debugDeviceId;

        @Override
        public String getPrimaryProperty() {
            return config == null ? "" : config.appId;
        }

        @Override
        public String getSecondaryProperty() {
            return config == null ? "" : config.channel;
        }

        @Override
        public void setPreInit(Application app, boolean preInit) {
            this.preInit = preInit;
        }

        /** The SDK's first stage: its config, and the log kinds that the log switches keep enabled. */
        @Override
        public void preInit(Application app, LaunchConfig config) {
            this.config = config;
            LogManager.getInstance().setEnabledLogs(DebugLogSwitches.loadEnabledLogs());
        }

        @Override
        public void init(Application app, LaunchConfig config) {
            this.config = config;
        }

        @Override
        public void setDebugDeviceId(String deviceId) {
            debugDeviceId = deviceId;
        }

        public boolean isPreInit() {
            return preInit;
        }

        @Override
        public LaunchConfig getConfig() {
            return config;
        }
    }

    /** The channel the app was packed with, read once. */
    public static class DefaultChannelProvider implements ChannelProvider {
        private String channel;

        @Override
        public void preload() {
            getChannel();
        }

        @Override
        public String getActivityChannel() {
            return "";
        }

        @Override
        public synchronized String getChannel() {
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.getChannel(AppContext.getApplication());
            }
            return channel;
        }
    }

    /** Whether the app is in front. */
    public static class DefaultLifecycleProvider implements LifecycleProvider {
        private boolean foreground;

        @Override
        public boolean isNavigationBlocked() {
            return false;
        }

        @Override
        public void onForeground() {
            foreground = true;
        }

        @Override
        public void onBackground() {
            foreground = false;
        }

        public boolean isForeground() {
            return foreground;
        }
    }

    /** The device's ids and the SDK's pages, as the debug panels show them. */
    public static class DeviceProvider {
        /** The OAID that the ad SDK was given; no CDID service runs here. */
        public MdidInfoBean getMdidInfo() {
            return new MdidInfoBean(AdConfig.getParams().getOaid(), "");
        }

        /** The privacy policy page that the SDK shows: its default, whose address the build does not hold. */
        public String getPrivacyPolicy() {
            return getDefaultPrivacyPolicy();
        }

        public String getDefaultPrivacyPolicy() {
            return "";
        }

        /** The Google advertising id: there are no Google services, so none. */
        public String getGaid(Context context) {
            return "";
        }

        /** The backend's activation of the device: none was asked for. */
        public DeviceActivateBean getDeviceActivate() {
            return null;
        }

        /** The WeChat union id: sign-in keeps none. */
        public String getUnionId() {
            return "";
        }

        /** The device's state is read when asked for, so nothing kept here needs bringing up to date. */
        public void syncState() {
        }

        /** The SDK's debug panel. */
        public void openDebugPage(Activity activity) {
            new DebugPermissionRequester(activity).start();
        }
    }

    /** The SDK's tasks, and its own page (the privacy settings). */
    public static class SyhProvider {
        public SyhTask createTask(SyhRequest request) {
            return new SyhTask(request);
        }

        public void open(Activity activity) {
            activity.startActivity(new Intent(activity, PrivacySettingActivity.class));
        }
    }

    private TrackerProvider trackerProvider = new StatsTrackerProvider();
    private StatisticsProvider statisticsProvider = (key, params) -> SensorsDataAPI.sharedInstance().track(key, params);
    private LaunchProvider launchProvider = new DefaultLaunchProvider();
    private ChannelProvider channelProvider = new DefaultChannelProvider();
    private NetProvider netProvider = () -> RequestQueueProvider.getRequestQueue(AppContext.getContext());
    private SdkProvider sdkProvider = app -> AdSdkManager.getInstance().init(app, launchProvider.getConfig());
    private AuditProvider auditProvider = new AuditProvider() {
        @Override
        public void init(Application app) {
        }

        @Override
        public void activate() {
        }
    };
    private IMainBusinessService businessProvider = new AnswerMainBusinessService();
    private ServiceProvider serviceProvider = () -> { };
    private final MainProvider mainProvider = () -> LaunchActivity.class.getSimpleName();
    private final SessionProvider sessionProvider = AccountManager::clearInstance;
    private final IdentityProvider identityProvider = () -> NetConfig.getDeviceId(AppContext.getContext());
    private final UserProvider userProvider = () -> AccountManager.getInstance().getUserInfo() == null ? "1" : "0";
    private IPushService pushService = () -> null;
    private final LifecycleProvider lifecycleProvider = new DefaultLifecycleProvider();
    private final DeviceProvider deviceProvider = new DeviceProvider();
    private final SyhProvider syhProvider = new SyhProvider();

    public TrackerProvider getTrackerProvider() {
        return trackerProvider;
    }

    public StatisticsProvider getStatistics() {
        return statisticsProvider;
    }

    public LaunchProvider getLaunchProvider() {
        return launchProvider;
    }

    public ChannelProvider getChannelProvider() {
        return channelProvider;
    }

    public NetProvider getNetProvider() {
        return netProvider;
    }

    public SdkProvider getSdkProvider() {
        return sdkProvider;
    }

    public AuditProvider getAuditProvider() {
        return auditProvider;
    }

    public IMainBusinessService getBusinessProvider() {
        return businessProvider;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public MainProvider getMainProvider() {
        return mainProvider;
    }

    /** The account module's AccountManager (made on first use, as it reads these providers when made). */
    public AccountManager getAccount() {
        return AccountManager.getInstance();
    }

    public SessionProvider accounts() {
        return sessionProvider;
    }

    public IdentityProvider identity() {
        return identityProvider;
    }

    public UserProvider getUserProvider() {
        return userProvider;
    }

    public IPushService pushService() {
        return pushService;
    }

    public DeviceProvider getDeviceProvider() {
        return deviceProvider;
    }

    public SyhProvider getSyhProvider() {
        return syhProvider;
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }
}
