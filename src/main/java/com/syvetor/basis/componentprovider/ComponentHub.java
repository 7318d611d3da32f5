package com.syvetor.basis.componentprovider;

/** The app's provider registry: each module's service is reached through {@link #getProviders()}. */
public final class ComponentHub {
    public static final ComponentHub INSTANCE = new ComponentHub();

    private final Providers providers = new Providers();

    private ComponentHub() {
    }

    public Providers getProviders() {
        return providers;
    }

    public Providers getProvider() {
        return providers;
    }
}
