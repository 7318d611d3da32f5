/*
 * Serializes per-scene load decisions on one background thread so that, for each scene id, one
 * request loads at a time while the others wait or are skipped. AdRequestWrapper.enable and
 * disable call preload, which reports true when the caller must not load now and false when it
 * should load itself. An active request claims the scene by storing a CacheKey group. Inactive
 * requests that arrive meanwhile are appended to that group and loaded when the owner reports
 * loaded or failed. An inactive request that loads alone marks its scene in loadingScenes until it
 * finishes, and active requests for that scene are skipped meanwhile.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 预处理广告
 */
public class AdPreloader {

    // 广告数据缓存
    private final ConcurrentHashMap<String, ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>>>
            cacheByScene;
    // 加载中的广告
    private final CopyOnWriteArrayList<String> loadingScenes;

    // 任务执行器
    private final ExecutorService executor;

    // 单例模式
    private static class InstanceHolder {
        private static final AdPreloader instance = new AdPreloader();
    }

    public static AdPreloader getInstance() {
        return InstanceHolder.instance;
    }

    public AdPreloader() {
        cacheByScene = new  ConcurrentHashMap<>();
        loadingScenes = new CopyOnWriteArrayList<>();
        // A single thread runs every preloadInternal call in submission order, so the
        // check-then-claim steps of one preload never interleave with another preload.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 触发预处理
     */
    public void preload(AdRequestWrapper request, ResultCallback<Boolean> callback) {
        // The callback runs on the executor thread, not the caller's; AdRequestWrapper posts to
        // the main thread itself before loading.
        executor.execute(() -> preloadInternal(request, callback));
    }

    /**
     * A result of true means another request covers this scene and the caller should not load;
     * false means the caller should load itself.
     */
    private void preloadInternal(AdRequestWrapper ad, ResultCallback<Boolean> callback) {
        String scene = ad.getSceneId();
        // A request with no scene id is never tracked and is told to load itself.
        if (TextUtils.isEmpty(scene)) {
            callback.onResult(false);
            return;
        }
        CacheKey key = new CacheKey();
        key.ad = ad;
        // enable() sets this flag and disable() clears it just before calling preload.
        boolean active = ad.isActive();
        if (active) {
            // 场景已在加载中，直接返回
            if (loadingScenes.contains(scene)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ad.getSceneId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onResult(true);
                return;
            }
            ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>> group;
            // Reuses the scene's group if one exists; otherwise it registers an empty group so
            // that later calls for the scene find it.
            if (cacheByScene.containsKey(scene)) {
                group = cacheByScene.get(scene);
                if (group == null) {
                    group = new ConcurrentHashMap<>();
                }
            } else {
                group = new ConcurrentHashMap<>();
                cacheByScene.put(scene, group);
            }
            // A non-empty group means an earlier active request already owns the scene. It may be
            // this same wrapper, because CacheKey equality follows the wrapped request.
            if (!group.isEmpty()) {
                //当前场景正在等待完成
                callback.onResult(true);
                return;
            }
            // Claims the scene: this key becomes the group's owner, and its list collects the
            // inactive requests that arrive before it finishes.
            group.put(key, new CopyOnWriteArrayList<>());
            // Whether the owner loads or fails, the queued requests are loaded and the scene's
            // group is dropped, which frees the scene for the next active request. Example: A is
            // enabled for scene s, gets false and loads; B is disabled for s, is queued under A
            // and gets true; A's onAdLoaded then calls B.load().
            key.ad.addListener(new AdLoadCallback(ad) {
                @Override
                public void onAdLoaded() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ad.getSceneId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 检查之前是否有预处理记录
                    List<CacheKey> cache = findCachedEntries(ad);
                    // No group is left for the scene, so there is nothing to load or release.
                    if (cache == null) return;
                    // 在预处理缓存中存在，可以正常加载
                    for (CacheKey pre : cache) {
                        pre.ad.load();
                    }
                    cacheByScene.remove(ad.getSceneId());
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ad.getSceneId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 检查之前是否有预处理记录
                    List<CacheKey> cache = findCachedEntries(ad);
                    if (cache == null) return;
                    // 在预处理缓存中存在，可以正常加载
                    for (CacheKey pre : cache) {
                        pre.ad.load();
                    }
                    cacheByScene.remove(ad.getSceneId());
                }
            });
        } else {
            // 如果之前有缓存，则进行缓存
            if (cacheByScene.containsKey(scene)) {
                ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>> group =
                        cacheByScene.get(scene);
                if (group != null && !group.isEmpty()) {
                    Iterator<CacheKey> iterator = group.keySet().iterator();
                    if (iterator.hasNext()) {
                        // A group holds a single owner key, because a non-empty group stops
                        // further claims, so the first key is the owner.
                        CacheKey first = iterator.next();
                        CopyOnWriteArrayList<CacheKey> children = group.get(first);
                        if (children == null) {
                            children = new CopyOnWriteArrayList<>();
                            group.put(first, children);
                        }
                        children.add(key);
                        callback.onResult(true);
                        return;
                    }
                }
            }
            // 标记为加载中，加载结束后移除
            key.ad.addListener(new AdLoadCallback(ad) {
                @Override
                public void onAdLoaded() {
                    loadingScenes.remove(scene);
                }

                @Override
                public void onAdFailed(String msg) {
                    loadingScenes.remove(scene);
                }
            });
            loadingScenes.add(scene);
        }
        // Reached by an active request that has just claimed the scene and by an inactive one that
        // will load alone; both must load themselves.
        callback.onResult(false);
    }

    /**
     * Returns the queued-request list of the first key in the scene's group that has one. It
     * returns null when the scene id is null, when no group exists, or when the group is empty.
     */
    private List<CacheKey> findCachedEntries(AdRequestWrapper ad) {
        String scene = ad.getSceneId();
        if (scene == null) return null;
        if (cacheByScene.containsKey(scene)) {
            ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>> group =
                    cacheByScene.get(scene);
            if (group != null && !group.isEmpty()) {
                for (CacheKey cache : group.keySet()) {
                    CopyOnWriteArrayList<CacheKey> pair = group.get(cache);
                    if (pair != null) {
                        return pair;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A load listener registered on a request through addListener. It only carries the request;
     * the anonymous subclasses above override onAdLoaded and onAdFailed.
     */
    private static class AdLoadCallback extends AdEventLogger {

        final  AdRequestWrapper ad;

        public AdLoadCallback(AdRequestWrapper ad) {
            this.ad = ad;
        }
    }

    /**
     * Map key wrapping a request. equals and hashCode delegate to AdRequestWrapper, which does not
     * override them, so two keys are equal only when they wrap the same instance.
     */
    private static class CacheKey {

        private AdRequestWrapper ad;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) obj;
            return ad.equals(other.ad);
        }

        @Override
        public int hashCode() {
            return ad.hashCode();
        }
    }
}
