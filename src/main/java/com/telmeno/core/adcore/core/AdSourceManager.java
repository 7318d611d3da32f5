package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad sources the app has, in the order they were registered (each network registers its source
 * when its SDK is set up). A config item names its source by name; several sources may answer to one
 * name (hidden names are all empty), so a loader comes from the first of them whose factory has one
 * for the item's ad type.
 */
public final class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();
    private final List<AdSource> sources = new CopyOnWriteArrayList<>();

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /** Adds a source; one already registered (the same object) is not added twice. */
    public void register(AdSource source) {
        if (!sources.contains(source)) {
            sources.add(source);
        }
    }

    public void unregister(AdSource source) {
        sources.remove(source);
    }

    public List<AdSource> getSources() {
        return sources;
    }

    public List<String> getAdSourceNames() {
        Set<String> names = new LinkedHashSet<>();
        for (AdSource source : sources) {
            names.add(source.getSourceType());
        }
        return new ArrayList<>(names);
    }

    /** The loader for a config item from the sources of its name; null when none has one. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        String name = item.getAdPlatform() == null ? "" : item.getAdPlatform();
        for (AdSource source : sources) {
            if (source.getSourceType().equals(name)) {
                AdLoader loader = source.createLoader(context, item, listener, params, sceneAdId);
                if (loader != null) {
                    return loader;
                }
            }
        }
        return null;
    }
}
