package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.RequestBuilder;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import unnamed.CompositeAdListener;
import unnamed.EventRelay;
import unnamed.NoOpAdListener;

/**
 * The ad of one position, as the host loads and shows it: {@link #load} asks the backend for the
 * position's config, makes a loader for each of its ad sources through the source's network factory
 * ({@link AdSourceManager}), loads them stratify group after stratify group until one group has a
 * winner (the highest price), and {@link #show} shows the winner once the show guards
 * ({@link EventRelay}: shows per network in a time window, repeats of an ad id in a day) let it. The
 * listener hears loaded or failed, then the show's events.
 */
public class AdWorker {
    /** The show guards' event type of a show that took place. */
    private static final int SHOWN = 20001;
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final CompositeAdListener listener;
    private final List<AdLoader> loaders = new ArrayList<>();
    private final List<AdLoaderStratifyGroup> groups = new ArrayList<>();
    private PositionConfigBean positionConfig;
    private AdLoader winner;
    private boolean loading;
    private Object pendingConfig;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = new CompositeAdListener(listener, Collections.singletonList(new NoOpAdListener() {
            @Override
            public void onAdShowed() {
                if (winner != null) {
                    String network = winner.getSource().getSourceType();
                    EventRelay.recordWithCount(winner.getPositionId(), getSceneId(), network, SHOWN, network);
                }
            }
        }));
    }

    /** Loads the position's ad; a load already under way goes on. */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        release();
        final Object token = new Object();
        pendingConfig = token;
        JSONObject body = new JSONObject();
        try {
            body.put("adPositionId", getSceneId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        RequestBuilder.create(RequestQueueProvider.getRequestQueue(context))
                .url(UrlBuilder.buildUrl(UrlBuilder.getHost(), null, null))
                .method(Request.Method.POST)
                .json(body)
                .success(reply -> {
                    if (pendingConfig == token) {
                        onConfig(reply.optJSONObject("data"));
                    }
                })
                .fail(error -> {
                    if (pendingConfig == token) {
                        fail("position config: " + error);
                    }
                })
                .build()
                .send();
    }

    private void onConfig(JSONObject data) {
        PositionConfigBean config = data == null ? null : JSON.parseObject(data.toString(), PositionConfigBean.class);
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            fail("no ad source for position " + getSceneId());
            return;
        }
        positionConfig = config;
        EventRelay.dispatchBatch(config.getFrequencyWindowSeconds(), config.getFrequencyMaxCount(),
                config.getRepeatBlockPercent(), config.getRepeatLimitAdIds());
        TreeMap<Integer, AdLoaderStratifyGroup> byPriority = new TreeMap<>();
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdLoader loader = AdSourceManager.getInstance().createLoader(context, item, listener, params, getSceneId());
            if (loader == null) {
                continue;
            }
            loaders.add(loader);
            byPriority.computeIfAbsent(item.getPriorityS(),
                    priority -> new AdLoaderStratifyGroup(priority, config.getStratifyTimeout(), groupCallback))
                    .addLoader(loader);
        }
        groups.addAll(byPriority.values());
        if (groups.isEmpty()) {
            fail("no loader for position " + getSceneId());
            return;
        }
        groups.get(0).load();
    }

    private final AdLoaderStratifyGroup.Callback groupCallback = new AdLoaderStratifyGroup.Callback() {
        @Override
        public void onGroupLoaded(AdLoaderStratifyGroup group, AdLoader loader) {
            if (!groups.contains(group)) {
                return;
            }
            loading = false;
            winner = loader;
            listener.onAdLoaded();
        }

        @Override
        public void onGroupFailed(AdLoaderStratifyGroup group) {
            if (!groups.contains(group)) {
                return;
            }
            int next = groups.indexOf(group) + 1;
            if (next < groups.size()) {
                groups.get(next).load();
            } else {
                fail("no ad loaded for position " + getSceneId());
            }
        }
    };

    private void fail(String message) {
        loading = false;
        listener.onAdFailed(message);
    }

    /** Shows the loaded ad; the listener hears a show failure when there is none or a show guard stops it. */
    public void show(Activity activity) {
        if (winner == null || winner.isShow()) {
            listener.onAdShowFailed();
            return;
        }
        String network = winner.getSource().getSourceType();
        int limit = EventRelay.tryAcquire(getSceneId(), network, winner.getPositionId(), false, false);
        if (limit > 0) {
            listener.onAdShowFailed(new ErrorInfo(limit, "show limited"));
            return;
        }
        EventRelay.onAdEvent(winner.getPositionId(), getSceneId(), network);
        winner.show(activity);
    }

    public boolean isReady() {
        return winner != null && !winner.isShow();
    }

    /** The loaded ad's source, ad id and price, as JSON text; empty before a load. */
    public String getAdInfo() {
        if (winner == null) {
            return "";
        }
        JSONObject info = new JSONObject();
        try {
            info.put("adPositionId", getSceneId());
            info.put("source", winner.getSource().getSourceType());
            info.put("adId", winner.getPositionId());
            info.put("ecpm", winner.getEcpmByProperty());
            info.put("bidding", winner.isBiddingMode());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    public String getSceneId() {
        return request.getAdId();
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public AdLoader getLoader() {
        return winner;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public void resume() {
        if (winner != null) {
            winner.resume();
        }
    }

    public void destroy() {
        pendingConfig = null;
        loading = false;
        release();
    }

    private void release() {
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        loaders.clear();
        groups.clear();
        winner = null;
    }
}
