/*
 * Gives the whole process access to one Config through a singleton that is built eagerly. Config
 * has no fields: each getter returns a fixed literal of its type, so a value never changes at run
 * time and every call gives the same answer. Settings are read only through their named getters.
 * There is no lookup by key, no setter and no way to reload.
 */
package unnamed;

/**
 * The product's build-time settings that {@link AppConfig} copies into its constants. Their values were
 * hidden with the rest of the product's strings, so each stands at its type's plain default.
 */
public final class ConfigManager {
    /**
     * Built when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * Config holds no state, so this single instance can be shared by every caller on any thread
     * without synchronization.
     */
    private final Config config = new Config();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Static and final: it can be created without a ConfigManager, and no subclass can override
     * the getters to return other values.
     */
    public static final class Config {
        public String getSettingsTitle() {
            return "";
        }

        public int getSettingsLimit() {
            return 0;
        }

        public int getConfigInt() {
            return 0;
        }

        public String getConfigB3() {
            return "";
        }

        public String getConfigC() {
            return "";
        }

        public String getConfigD() {
            return "";
        }

        public String getConfigE() {
            return "";
        }

        public String getConfigF() {
            return "";
        }

        public String getConfigG() {
            return "";
        }

        public String getConfigH() {
            return "";
        }

        public String getConfigI() {
            return "";
        }

        public String getConfigJ() {
            return "";
        }

        public String getConfigK() {
            return "";
        }

        public String getConfigL() {
            return "";
        }

        public String getConfigM() {
            return "";
        }

        public String getConfigN() {
            return "";
        }

        public String getConfigO() {
            return "";
        }

        public String getConfigP() {
            return "";
        }

        public String getConfigQ() {
            return "";
        }

        public String getConfigY() {
            return "";
        }

        public String getConfigZ() {
            return "";
        }

        public String getConfigAUpper() {
            return "";
        }

        public String getConfigCUpper() {
            return "";
        }

        public String getConfigDUpper() {
            return "";
        }

        public String getConfigEUpper() {
            return "";
        }

        public String getConfigFUpper() {
            return "";
        }

        public String getConfigGUpper() {
            return "";
        }

        public String getConfigHUpper() {
            return "";
        }

        /**
         * This is the only long-typed setting here. The other numbers are ints.
         */
        public long getConfigLong() {
            return 0L;
        }

        public String getConfigJUpper() {
            return "";
        }

        public String getConfigKUpper() {
            return "";
        }

        public String getConfigLUpper() {
            return "";
        }

        public String getConfigMUpper() {
            return "";
        }

        public String getConfigNUpper() {
            return "";
        }

        public String getConfigOUpper() {
            return "";
        }

        public String getConfigPUpper() {
            return "";
        }

        /**
         * Separate from the String getter getConfigQ, with its own value and type.
         */
        public int getConfigQInt() {
            return 0;
        }

        public String getConfigRUpper() {
            return "";
        }

        public String getConfigSUpper() {
            return "";
        }

        public String getConfigTUpper() {
            return "";
        }

        public String getConfigUUpper() {
            return "";
        }

        public String getConfigWUpper() {
            return "";
        }

        public String getConfigXUpper() {
            return "";
        }

        public String getConfigYUpper() {
            return "";
        }

        public String getConfigZUpper() {
            return "";
        }

        public String getConfigAa() {
            return "";
        }

        public String getConfigAb() {
            return "";
        }

        public String getConfigAc() {
            return "";
        }

        public String getConfigAd() {
            return "";
        }

        public String getConfigAe() {
            return "";
        }

        public String getConfigAf() {
            return "";
        }

        public String getConfigAg() {
            return "";
        }

        public String getConfigAh() {
            return "";
        }

        public String getConfigAi() {
            return "";
        }

        public String getConfigAj() {
            return "";
        }

        public String getConfigAk() {
            return "";
        }

        public String getConfigAl() {
            return "";
        }

        public String getConfigAm() {
            return "";
        }

        public String getConfigAn() {
            return "";
        }

        public String getConfigAo() {
            return "";
        }

        public int getConfigApInt() {
            return 0;
        }

        public String getConfigAq() {
            return "";
        }

        public String getAppDirName() {
            return "";
        }

        public String getProductId() {
            return "";
        }

        /**
         * Returns a literal. It does not read the installed package's version code from
         * PackageManager, so it will not follow the build.
         */
        public int getVersionCode() {
            return 0;
        }

        public String getUmengPushSecret() {
            return "";
        }

        public String getExternalActivityMarker() {
            return "";
        }

        public String getExternalCheckerClass() {
            return "";
        }

        /**
         * An int, while getChannels returns strings. Nothing here links the two.
         */
        public int getDefaultChannel() {
            return 0;
        }

        public String getProductCode() {
            return "";
        }

        public String getUrlParam() {
            return "";
        }

        /**
         * A constant, so the host cannot change between calls or at run time.
         */
        public String getDefaultHost() {
            return "";
        }

        /**
         * Collections.emptyList() is immutable, so adding to the returned list throws
         * UnsupportedOperationException. Copy it into a new list before changing it.
         */
        public java.util.List<String> getChannels() {
            return java.util.Collections.emptyList();
        }

        public String getAliToken() {
            return "";
        }
    }
}
