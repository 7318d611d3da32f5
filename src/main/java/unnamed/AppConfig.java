/*
 * Exposes application settings as static constants that the rest of the program reads directly.
 * Almost all values come from ConfigManager.getInstance().getConfig() through one getter per
 * field; only the first block is built by b.a instead. Every initializer runs once, in source
 * order, when AppConfig is first initialized. ConfigManager must therefore already hold its final
 * configuration by then, and values it changes afterwards are never seen here. An exception from
 * any getter fails the whole class initialization, and each later access to AppConfig then fails
 * with NoClassDefFoundError.
 */
package unnamed;

public class AppConfig {

    /**
     * These nine strings are produced by b.a from two byte arrays at class initialization. A
     * method call is not a compile-time constant, so the value is not inlined into other classes
     * and is computed once here.
     */
    public static final String configR = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configS = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configT = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configU = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configV = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configW = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configX = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configB = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    public static final String configVUpper = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    /**
     * Settings2 is a separate nested class, so its two fields are fetched only when Settings2
     * itself is first touched. That can happen later than AppConfig's own initialization, or
     * without it.
     */
    public static class Settings2 {
        /**
         * The config rules above apply here too. A change made to ConfigManager's config before
         * Settings2 is first used is reflected, and one made after is not.
         */
        public static final String settingsTitle = ConfigManager.getInstance().getConfig().getSettingsTitle();

        /**
         * Like every field in this file, this one repeats the getInstance().getConfig() chain
         * rather than sharing one config reference with its neighbours.
         */
        public static final int settingsLimit = ConfigManager.getInstance().getConfig().getSettingsLimit();
    }

    /**
     * Primitive fields like this one copy the getter's result, so no later change to the config
     * object can alter them.
     */
    public static final int configInt = ConfigManager.getInstance().getConfig().getConfigInt();

    /**
     * String fields hold whatever reference the getter returns. A null from the config stays null
     * here, and callers reading these constants must handle that.
     */
    public static final String configB3 = ConfigManager.getInstance().getConfig().getConfigB3();

    public static final String configC = ConfigManager.getInstance().getConfig().getConfigC();

    public static final String configD = ConfigManager.getInstance().getConfig().getConfigD();

    public static final String configE = ConfigManager.getInstance().getConfig().getConfigE();

    public static final String configF = ConfigManager.getInstance().getConfig().getConfigF();

    public static final String configG = ConfigManager.getInstance().getConfig().getConfigG();

    public static final String configH = ConfigManager.getInstance().getConfig().getConfigH();

    public static final String configI = ConfigManager.getInstance().getConfig().getConfigI();

    public static final String configJ = ConfigManager.getInstance().getConfig().getConfigJ();

    public static final String configK = ConfigManager.getInstance().getConfig().getConfigK();

    public static final String configL = ConfigManager.getInstance().getConfig().getConfigL();

    public static final String configM = ConfigManager.getInstance().getConfig().getConfigM();

    public static final String configN = ConfigManager.getInstance().getConfig().getConfigN();

    public static final String configO = ConfigManager.getInstance().getConfig().getConfigO();

    public static final String configP = ConfigManager.getInstance().getConfig().getConfigP();

    public static final String configQ = ConfigManager.getInstance().getConfig().getConfigQ();

    public static final String configY = ConfigManager.getInstance().getConfig().getConfigY();

    public static final String configZ = ConfigManager.getInstance().getConfig().getConfigZ();

    public static final String configAUpper = ConfigManager.getInstance().getConfig().getConfigAUpper();

    public static final String configCUpper = ConfigManager.getInstance().getConfig().getConfigCUpper();

    public static final String configDUpper = ConfigManager.getInstance().getConfig().getConfigDUpper();

    public static final String configEUpper = ConfigManager.getInstance().getConfig().getConfigEUpper();

    public static final String configFUpper = ConfigManager.getInstance().getConfig().getConfigFUpper();

    public static final String configGUpper = ConfigManager.getInstance().getConfig().getConfigGUpper();

    public static final String configHUpper = ConfigManager.getInstance().getConfig().getConfigHUpper();

    /**
     * The value is fixed at class initialization like the others and is never re-read.
     */
    public static final long configLong = ConfigManager.getInstance().getConfig().getConfigLong();

    public static final String configJUpper = ConfigManager.getInstance().getConfig().getConfigJUpper();

    public static final String configKUpper = ConfigManager.getInstance().getConfig().getConfigKUpper();

    public static final String configLUpper = ConfigManager.getInstance().getConfig().getConfigLUpper();

    public static final String configMUpper = ConfigManager.getInstance().getConfig().getConfigMUpper();

    public static final String configNUpper = ConfigManager.getInstance().getConfig().getConfigNUpper();

    public static final String configOUpper = ConfigManager.getInstance().getConfig().getConfigOUpper();

    public static final String configPUpper = ConfigManager.getInstance().getConfig().getConfigPUpper();

    public static final int configQInt = ConfigManager.getInstance().getConfig().getConfigQInt();

    public static final String configRUpper = ConfigManager.getInstance().getConfig().getConfigRUpper();

    public static final String configSUpper = ConfigManager.getInstance().getConfig().getConfigSUpper();

    public static final String configTUpper = ConfigManager.getInstance().getConfig().getConfigTUpper();

    public static final String configUUpper = ConfigManager.getInstance().getConfig().getConfigUUpper();

    public static final String configWUpper = ConfigManager.getInstance().getConfig().getConfigWUpper();

    public static final String configXUpper = ConfigManager.getInstance().getConfig().getConfigXUpper();

    public static final String configYUpper = ConfigManager.getInstance().getConfig().getConfigYUpper();

    public static final String configZUpper = ConfigManager.getInstance().getConfig().getConfigZUpper();

    public static final String configAa = ConfigManager.getInstance().getConfig().getConfigAa();

    public static final String configAb = ConfigManager.getInstance().getConfig().getConfigAb();

    public static final String configAc = ConfigManager.getInstance().getConfig().getConfigAc();

    public static final String configAd = ConfigManager.getInstance().getConfig().getConfigAd();

    public static final String configAe = ConfigManager.getInstance().getConfig().getConfigAe();

    public static final String configAf = ConfigManager.getInstance().getConfig().getConfigAf();

    public static final String configAg = ConfigManager.getInstance().getConfig().getConfigAg();

    public static final String configAh = ConfigManager.getInstance().getConfig().getConfigAh();

    public static final String configAi = ConfigManager.getInstance().getConfig().getConfigAi();

    public static final String configAj = ConfigManager.getInstance().getConfig().getConfigAj();

    public static final String configAk = ConfigManager.getInstance().getConfig().getConfigAk();

    public static final String configAl = ConfigManager.getInstance().getConfig().getConfigAl();

    public static final String configAm = ConfigManager.getInstance().getConfig().getConfigAm();

    public static final String configAn = ConfigManager.getInstance().getConfig().getConfigAn();

    public static final String configAo = ConfigManager.getInstance().getConfig().getConfigAo();

    public static final int configApInt = ConfigManager.getInstance().getConfig().getConfigApInt();

    public static final String configAq = ConfigManager.getInstance().getConfig().getConfigAq();

    /**
     * PRODUCT_ID, VERSION_CODE and the fields after them have constant-style upper-case names but
     * are still runtime values from the config, not compile-time constants. Switch case labels and
     * annotation arguments therefore cannot use them.
     */
    public static final String PRODUCT_ID = ConfigManager.getInstance().getConfig().getProductId();

    public static final int VERSION_CODE = ConfigManager.getInstance().getConfig().getVersionCode();

    public static final String UMENG_PUSH_SECRET = ConfigManager.getInstance().getConfig().getUmengPushSecret();

    public static final String externalActivityMarker = ConfigManager.getInstance().getConfig().getExternalActivityMarker();

    public static final String externalCheckerClass = ConfigManager.getInstance().getConfig().getExternalCheckerClass();

    public static final int DEFAULT_CHANNEL = ConfigManager.getInstance().getConfig().getDefaultChannel();

    public static final String productCode = ConfigManager.getInstance().getConfig().getProductCode();

    public static final String URL_PARAM = ConfigManager.getInstance().getConfig().getUrlParam();

    public static final String DEFAULT_HOST = ConfigManager.getInstance().getConfig().getDefaultHost();

    /**
     * final fixes only the CHANNELS reference. The list object returned by getChannels is stored
     * by reference, so its contents can still change if that list allows it, and the field is null
     * if the getter returns null.
     */
    public static final java.util.List<String> CHANNELS = ConfigManager.getInstance().getConfig().getChannels();

    /**
     * This is the last initializer, so it runs after every field above. An exception here still
     * discards all earlier values, because class initialization fails as a whole.
     */
    public static final String aliToken = ConfigManager.getInstance().getConfig().getAliToken();
}
