package com.telmeno.core.base.services;

import java.util.HashMap;
import java.util.Map;

/** The ad core's service registry: a module registers the implementation of each service interface. */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
