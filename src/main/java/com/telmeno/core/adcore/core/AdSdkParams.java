package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NatureJudge;

/**
 * The params the host app starts the ad SDK with ({@link AdParams}, which the core reads), built by the
 * builder of {@link #builder()} (a setter whose argument shows no meaning keeps its obfuscated name). The channel and
 * the statistics class go where the core reads them; the other values are kept under the meaning their
 * argument shows, or under the setter's name where that is unknown (most are the product's hidden build
 * values, empty in this build).
 */
public class AdSdkParams extends AdParams {
    private final Map<String, Object> values = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    /** A value the host gave, by its meaning ("netMode", "debug", ...) or its setter's name. */
    public Object get(String key) {
        return values.get(key);
    }

    public static class Builder {
        private final AdSdkParams params = new AdSdkParams();

        private Builder put(String key, Object value) {
            params.values.put(key, value);
            return this;
        }

        /** The app id (the core reads it from the launch config, see {@link AdParams#getAppId()}). */
        public Builder a(String v) { return put("a", v); }

        /** The backend: 0 test, 1 production, 2 preview. */
        public Builder netMode(int netMode) { return put("netMode", netMode); }

        public Builder deviceStateCallback(AdSdk.DeviceStateCallback deviceStateCallback) { return put("deviceState", deviceStateCallback); }

        public Builder requestParamsProvider(RequestParamsProvider requestParams) { return put("requestParams", requestParams); }

        public Builder a(b v) { return put("bCallback", v); }

        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
            params.setThirdPartyStatisticsClass(statisticsClass);
            return this;
        }

        /** The organic-install judge. */
        public Builder natureJudge(NatureJudge natureJudge) { return put("natureJudge", natureJudge); }

        /** The channels of the environment check. */
        public Builder envChannels(List<String> channels) { return put("channels", channels); }

        public Builder logConfigs(LogConfigE[] logConfigs) { return put("logConfigs", logConfigs); }

        public Builder b(String v) { return put("b", v); }

        public Builder b(int v) { return put("bInt", v); }

        public Builder b(boolean v) { return put("bBool", v); }

        public Builder c(String v) { return put("c", v); }

        public Builder c(int v) { return put("cInt", v); }

        /** The app's install time. */
        public Builder installTime(long installTime) { return put("installTime", installTime); }

        public Builder d(String v) { return put("d", v); }

        public Builder f(String v) { return put("f", v); }

        /** 1 for a new install, 0 for an update. */
        public Builder newInstall(int newInstall) { return put("newInstall", newInstall); }

        public Builder g(String v) { return put("g", v); }

        public Builder g(int v) { return put("gInt", v); }

        public Builder h(String v) { return put("h", v); }

        public Builder h(boolean v) { return put("hBool", v); }

        public Builder debug(boolean debug) { return put("debug", debug); }

        public Builder j(String v) { return put("j", v); }

        public Builder k(String v) { return put("k", v); }

        /** The app's version code. */
        public Builder versionCode(int version) { return put("version", version); }

        public Builder l(String v) { return put("l", v); }

        public Builder m(String v) { return put("m", v); }

        public Builder channel(String channel) {
            params.setChannelName(channel);
            return this;
        }

        public Builder r(String v) { return put("r", v); }

        /** The app's name. */
        public Builder appName(String appName) { return put("appName", appName); }

        public Builder t(String v) { return put("t", v); }

        public Builder u(String v) { return put("u", v); }

        public Builder v(String v) { return put("v", v); }

        public Builder z(String v) { return put("z", v); }

        public Builder A(String v) { return put("A", v); }

        public Builder B(String v) { return put("B", v); }

        public Builder C(String v) { return put("C", v); }

        public Builder G(String v) { return put("G", v); }

        public Builder H(String v) { return put("H", v); }

        public Builder K(String v) { return put("K", v); }

        public Builder L(String v) { return put("L", v); }

        public Builder M(String v) { return put("M", v); }

        public Builder O(String v) { return put("O", v); }

        public Builder P(String v) { return put("P", v); }

        public Builder Q(String v) { return put("Q", v); }

        public Builder S(String v) { return put("S", v); }

        public Builder T(String v) { return put("T", v); }

        /** The environment check's default label of the product. */
        public Builder envLabelDefault(String label) { return put("envLabelDefault", label); }

        /** The environment check's label of the product. */
        public Builder envLabel(String label) { return put("envLabel", label); }

        public Builder ah(String v) { return put("ah", v); }

        public Builder ai(String v) { return put("ai", v); }

        /** The app's name again (the caller gives it twice). */
        public Builder aj(String appName) { return put("aj", appName); }

        public Builder ak(String v) { return put("ak", v); }

        public AdSdkParams build() {
            return params;
        }
    }
}
