package com.telmeno.core.adcore.ad.loader.config;

/** The version of the position config (strategy) last loaded from the backend. */
public final class PolicyConfigController {
    private static final PolicyConfigController INSTANCE = new PolicyConfigController();
    private String configVersion = "";

    private PolicyConfigController() {
    }

    public static PolicyConfigController getInstance() {
        return INSTANCE;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion == null ? "" : configVersion;
    }
}
