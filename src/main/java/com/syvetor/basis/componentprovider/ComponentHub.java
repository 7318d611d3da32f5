package com.syvetor.basis.componentprovider;

/** The app's provider registry: each module's service is reached through {@link #getProviders()}. */
public final class ComponentHub {
    public static final ComponentHub INSTANCE = new ComponentHub();
    public static final ComponentHub instance = INSTANCE;

    private final Providers providers = new Providers();

    private ComponentHub() {
    }

    public Providers getProviders() {
        return providers;
    }

    public Providers getProvider() {
        return providers;
    }

    public Providers providers() {
        return providers;
    }

    /** The request side's view of the providers: who the user is. */
    public static final class RequestManager {
        private static final RequestManager REQUEST_MANAGER = new RequestManager();

        public static RequestManager getInstance() {
            return REQUEST_MANAGER;
        }

        public Providers.UserProvider getUserProvider() {
            return INSTANCE.providers.getUserProvider();
        }
    }
}
