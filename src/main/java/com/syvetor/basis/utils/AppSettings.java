package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own switches, kept in {@link ActivityHelper}. The privacy flag is one value: set by
 * {@link #agreePrivacy()}, read as {@link #isPrivacyAgreed()} and {@link #isInitialized()}.
 */
public final class AppSettings {
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_AUDIT_MODE = "audit_mode";
    private static final String KEY_DEBUG_VERSION_CODE = "debug_version_code";
    private static final String KEY_BACKGROUND_INTERVAL = "background_interval_seconds";
    private static final String KEY_ENABLED = "back_navigation_enabled";
    private static final String KEY_RELAUNCH_DISABLED = "relaunch_disabled";
    private static final String KEY_SETTING_ENABLED = "setting_enabled";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_EVENT_ID = "event_id";
    private static final String KEY_CONFIG_VALUE = "config_value";
    private static final String KEY_CHANNEL_CHECK = "channel_check_enabled";
    private static final String KEY_FIRST_PACKAGE_MODE = "first_package_mode";
    private static final String KEY_REQUEST_IMEI = "request_imei";
    private static final String KEY_NEWS_ENABLED = "news_enabled";
    private static final String KEY_BID_ID = "bid_id";
    private static final String KEY_SHOWN_COUNT = "shown_count";
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public static AppSettings get() {
        return INSTANCE;
    }

    private static ActivityHelper store() {
        return ActivityHelper.getInstance(AppContext.getContext());
    }

    /** How many ads were shown today, as stored; 0 when none is. */
    public static long getShownCount() {
        return store().getLong(KEY_SHOWN_COUNT, 0L);
    }

    public boolean isPrivacyAgreed() {
        return store().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public boolean isInitialized() {
        return isPrivacyAgreed();
    }

    public void agreePrivacy() {
        store().putBoolean(KEY_PRIVACY_AGREED, true).commit();
    }

    public boolean isAuditMode() {
        return store().getBoolean(KEY_AUDIT_MODE, false);
    }

    public int getDebugVersionCode() {
        return store().getInt(KEY_DEBUG_VERSION_CODE, 0);
    }

    /** Seconds in the background after which coming back counts as a new visit; below 0 the default is used. */
    public long getBackgroundIntervalSeconds() {
        return store().getLong(KEY_BACKGROUND_INTERVAL, -1L);
    }

    /** Whether coming back from the background opens the return page; off until switched on. */
    public boolean isEnabled() {
        return store().getBoolean(KEY_ENABLED, false);
    }

    /** The bidding id that the debug panel sets; 0 when unset. */
    public int getBidId() {
        return store().getInt(KEY_BID_ID, 0);
    }

    public void setBidId(int bidId) {
        store().putInt(KEY_BID_ID, bidId).commit();
    }

    public int getVersionCode() {
        Context context = AppContext.getContext();
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getChannel() {
        return AppContext.getChannel();
    }

    /** The event the app is running for the user (0 when none). */
    public int getEventId() {
        return store().getInt(KEY_EVENT_ID, 0);
    }

    /** The config value the backend last handed out (empty before). */
    public String getConfigValue() {
        return store().getString(KEY_CONFIG_VALUE, "");
    }

    public boolean isRelaunchDisabled() {
        return store().getBoolean(KEY_RELAUNCH_DISABLED, false);
    }

    /** The settings can be read once the app has put itself in AppContext. */
    public boolean isReady() {
        return AppContext.getContext() != null;
    }

    public boolean isSettingEnabled() {
        return store().getBoolean(KEY_SETTING_ENABLED, false);
    }

    /** The signed-in user's nickname; empty when unknown. */
    public String getNickName() {
        return store().getString(KEY_NICK_NAME, "");
    }

    public boolean isChannelCheckEnabled() {
        return store().getBoolean(KEY_CHANNEL_CHECK, false);
    }

    /** Whether the home screen opens with the first of the entry packages. */
    public boolean isFirstPackageMode() {
        return store().getBoolean(KEY_FIRST_PACKAGE_MODE, true);
    }

    public boolean shouldRequestImei() {
        return store().getBoolean(KEY_REQUEST_IMEI, false);
    }

    public boolean isNewsEnabled() {
        return store().getBoolean(KEY_NEWS_ENABLED, true);
    }

    public void setNewsEnabled(boolean enabled) {
        store().putBoolean(KEY_NEWS_ENABLED, enabled).commit();
    }

    public void revokePrivacy() {
        store().putBoolean(KEY_PRIVACY_AGREED, false).commit();
    }
}
