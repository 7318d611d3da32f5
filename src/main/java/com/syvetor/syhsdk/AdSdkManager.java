/*
 * Sets up the ad core SDK once per process from a LaunchConfig. It builds and caches a single
 * AdSdkParams object that combines the launch config, AppConfig constants, channel, version and
 * install data, and environment labels. It then passes that object to AdConfig.start. The params
 * also carry two callbacks: device-state sync is routed to the device provider in ComponentHub,
 * and request parameters are built through NetConfig. Log categories come from the launch config's
 * flags, with a fixed pair used when no flags are given.
 */
package com.syvetor.syhsdk;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.syh.bean.DefaultLaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppInfoUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.adcore.core.AdSdkParams;
import com.telmeno.core.adcore.core.RequestParamsProvider;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.EnvironmentChecker;
import unnamed.NatureChecker;

public class AdSdkManager {
    /**
     * Reading the holder when this class's statics are set up creates the instance as soon as
     * AdSdkManager is initialized, not on the first getInstance call.
     */
    private static final AdSdkManager INSTANCE = SingletonHolder.INSTANCE;

    private static class SingletonHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    /**
     * Null until the first getAdSdk call, and afterwards the cached result handed out on every
     * later call.
     */
    private AdSdkParams adSdk;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /** The SDK provider's init at the app's start: the ad core starts with the params of the launch config. */
    public void init(Application app, LaunchConfig launchConfig) {
        // Builds the params on first use, or reuses the cached ones, then starts the ad core with
        // them.
        AdConfig.start(app, getAdSdk(launchConfig));
    }

    public AdSdkParams getAdSdk(LaunchConfig launchConfig) {
        // Only the first call reads launchConfig. Later calls return the cached params even if
        // they pass a different config.
        if (adSdk == null) {
            // netMode is 0 in the test environment, 2 in preview and 1 otherwise. For example, a
            // preview build that is not a test build gets 2. The test check comes first, so a
            // build that reports both gets 0. channel is set twice on the builder, first from
            // ChannelReader and later from launchConfig.channel.
            adSdk = AdSdkParams.builder().a(launchConfig.appId)
                    .netMode(NetConfig.isTestEnvironment() ?  0 : NetConfig.isPreviewEnvironment() ? 2 : 1)
                    .a(AppConfig.configM)
                    .b(AppConfig.configY)
                    .c(AppConfig.configZ)
                    .d(AppConfig.configZ)
                    .Q(AppConfig.configAUpper)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(AppConfig.configPUpper)
                    .channel(ChannelReader.getChannel(AppContext.get()))
                    .u(AppConfig.configAo)
                    .b(AppConfig.configApInt)
                    .c(AppConfig.configInt)
                    .appName(AppContext.get().getResources().getString(R.string.app_name))
                    .r("")
                    .deviceStateCallback(new AdSdk.DeviceStateCallback() {
                        @Override
                        public void syncState() {
                            // The SDK calls back here when it wants the device state synced, and
                            // the work goes to the shared device provider.
                            syncDeviceState();
                        }
                    })
                    .g(AppConfig.configCUpper)
                    .h(AppConfig.configDUpper)
                    .v(AppConfig.configB3)
                    .requestParamsProvider(new RequestParamsProvider() {
                        @Override
                        public JSONObject getRequestParams() {
                            // Built again on each call, so the activation state is read at request
                            // time, not at setup.
                            return buildRequestParams();
                        }
                    })
                    .a((com.telmeno.core.adcore.core.b) null)
                    .aj(AppContext.get().getResources().getString(R.string.app_name))
                    .h(false)
                    .G(AppConfig.configOUpper)
                    .A(AppConfig.configWUpper)
                    .B(AppConfig.configXUpper)
                    .H(AppConfig.configYUpper)
                    .j(AppConfig.configZUpper)
                    .k(AppConfig.configAa)

                    .l(AppConfig.configAb)
                    .K(AppConfig.configAc)
                    .L(AppConfig.configAd)
                    .M(AppConfig.configAe)
                    .P(AppConfig.configAf)
                    .O(AppConfig.configAg)
                    .ai(AppConfig.configAh)
                    .ah(AppConfig.configAi)
                    .C(AppConfig.configAj)
                    .f(AppConfig.configKUpper)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(AppConfig.configAk)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .c(launchConfig.options)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .debug(DebugUtils.isDebug())
                    .b(true)
                    .thirdPartyStatisticsClass(AdStatistics.class)
                    .versionCode(AppInfoUtils.getVersion())
                    .newInstall(AppInfoUtils.isNewInstall() ? 1 : 0)
                    .g(0)
                    .installTime(AppInfoUtils.getInstallInfo())
                    .natureJudge(new NatureChecker())
                    .channel(launchConfig.channel)
                    .envLabel(EnvironmentChecker.resolveLabel(AppContext.get()))
                    .envLabelDefault(EnvironmentChecker.resolveLabelDefault())
                    .envChannels(EnvironmentChecker.listChannels())
                    .logConfigs(buildLogConfigs(launchConfig.logConfig))
                    .build();
        }
        return adSdk;

    }

    /**
     * The provider is looked up through ComponentHub on every sync, so it must be registered
     * before the SDK first calls syncState.
     */
    private static void syncDeviceState() {
        ComponentHub.INSTANCE.getProvider().getDeviceProvider().syncState();
    }


    private static JSONObject buildRequestParams() {
        // The third argument is true while the device is not yet activated, and it turns false
        // once DeviceActivateState reports activation.
        return NetConfig.getRequestParams(AppContext.get(), false, !DeviceActivateState.getInstance().isActivated());
    }

    private LogConfigE[] buildLogConfigs(DefaultLaunchConfig defaultLaunchConfig) {
        // With no config, only ad-load and ad-source logging is turned on.
        if (defaultLaunchConfig == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }
        // Each enabled flag adds one category, in this fixed order. For example, if only the
        // ad-load and push flags are set, the result is [AD_LOAD, PUSH]. If every flag is false,
        // the array is empty, not the default pair.
        List<LogConfigE> result = new ArrayList<>();
        if (defaultLaunchConfig.isUserTagLog()) {
            result.add(LogConfigE.USER_TAG);
        }
        if (defaultLaunchConfig.isAdStatUploadLog()) {
            result.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (defaultLaunchConfig.isAdStatistLog()) {
            result.add(LogConfigE.AD_STATIST_LOG);
        }
        if (defaultLaunchConfig.isRecordAdShowCountLog()) {
            result.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (defaultLaunchConfig.isAdLoadLog()) {
            result.add(LogConfigE.AD_LOAD);
        }
        if (defaultLaunchConfig.isHighEcpmLog()) {
            result.add(LogConfigE.HIGH_ECPM);
        }
        if (defaultLaunchConfig.isNetRequestLog()) {
            result.add(LogConfigE.NET_REQUEST);
        }
        if (defaultLaunchConfig.isInnerSensorsDataLog()) {
            result.add(LogConfigE.INNER_SENSORS_DATA);
        }

        if (defaultLaunchConfig.isWindControlLog()) {
            result.add(LogConfigE.WIND_CONTROL);
        }


        if (defaultLaunchConfig.isBehaviorLog()) {
            result.add(LogConfigE.BEHAVIOR);
        }

        if (defaultLaunchConfig.isAdSourceLog()) {
            result.add(LogConfigE.AD_SOURCE);
        }

        if (defaultLaunchConfig.isPushLog()) {
            result.add(LogConfigE.PUSH);
        }

        if (defaultLaunchConfig.isAdLoaderInterceptLog()) {
            result.add(LogConfigE.AD_LOADER_INTERCEPT);
        }

        // Copies the list into a correctly sized array, which is the type the SDK builder takes.
        LogConfigE[] logConfigsArr = new LogConfigE[result.size()];
        result.toArray(logConfigsArr);
        return logConfigsArr;
    }
}
