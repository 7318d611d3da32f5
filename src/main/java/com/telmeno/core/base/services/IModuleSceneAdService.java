package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

import com.syvetor.basis.utils.DebugUtils;

import unnamed.AppConfig;

/** The host app as the ad core sees it. */
public interface IModuleSceneAdService {
    Application getApplication();

    /** Only the pre-init (before the privacy agreement) has run: device ids must not be read yet. */
    default boolean isOnlyPreInit() {
        return !com.syvetor.basis.utils.AppSettings.getInstance().isPrivacyAgreed();
    }

    default boolean isDisableAndroidId() {
        return false;
    }

    default boolean isDebug() {
        return DebugUtils.isDebug();
    }

    default int getAppVersionCode() {
        return com.syvetor.basis.utils.AppSettings.getInstance().getVersionCode();
    }

    /** Events the host app does not want uploaded; none by default. */
    default List<String> getFilterUploadEventList() {
        return null;
    }

    /** The backend the scene requests go to: 0 the production one, 1 the test one (the debug build's). */
    default int getNetMode() {
        return com.syvetor.basis.net.NetConfig.isTestEnvironment() ? 1 : 0;
    }

    default String getPrdId() {
        return AppConfig.PRODUCT_ID;
    }
}
