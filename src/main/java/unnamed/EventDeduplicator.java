/*
 * Sends each MatchInfo to the server at most once, keyed by owner plus testName. Keys that were
 * sent successfully are kept in a named MMKV store, so they survive restarts. Keys that are in
 * flight are held in an in-memory list. submit checks both and records the key as pending before
 * calling EventUploader. onSuccess then persists the key and clears it from pending, while onError
 * only clears it, which lets a later submit try again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 事件去重器
 * 防止重复上报相同的匹配信息
 */
public class EventDeduplicator {
    /**
     * This is volatile for the double-checked locking in getInstance.
     */
    private static volatile EventDeduplicator instance;
    // 用于持久化存储去重状态
    private static final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 存储正在上报中但尚未完成的事件 key
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private EventDeduplicator() {
        // 私有构造函数
    }

    public static EventDeduplicator getInstance() {
        if (instance == null) {
            synchronized (EventDeduplicator.class) {
                if (instance == null) {
                    instance = new EventDeduplicator();
                }
            }
        }
        return instance;
    }

    /**
     * 提交一个待上报的事件。
     * 如果事件已存在于缓存（已上报成功）或正在上报中，则直接返回。
     * @param data 待上报的匹配信息
     */
    public void submit(MatchInfo data) {
        // The key is plain concatenation, so owner "u1" with testName "t2" gives "u1t2", and a
        // null field adds the text "null".
        String key = (data.owner + data.testName);
        try {
            // 从 MMKV 获取缓存实例
            MMKV cache = MmkvHelper.getInstance().getMmkv(cacheName);

            // 1. 检查是否已成功上报过（缓存命中）
            if (cache != null && cache.decodeBool(key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                return;
            }

            // 2. 检查是否正在上报中（避免重复发送）
            if (pendingKeys.contains(key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                return;
            }

            // 3. 标记为正在上报中
            pendingKeys.add(key);
            // The key is marked pending before the request starts, so a second submit made during
            // the upload is turned away at the pending check.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 4. 异步上报到服务器
            EventUploader.getInstance().post(
                    data,
                    (JSONObject responseData) -> {
                        // The key and data are captured here so that the callbacks can clear
                        // exactly this entry.
                        this.onSuccess(key, data, responseData);
                    },
                    error -> this.onError(data, key, error)
            );

        } catch (Exception e) {
            // If post throws while building the request, the key is freed so that a later submit
            // can retry.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            pendingKeys.remove(key); // 发生异常时也要从等待队列中移除
        }
    }

    /**
     * 上报成功后的处理。
     * @param key 事件标识
     * @param data 原始匹配信息
     * @param response 服务器响应数据
     */
    private void onSuccess(String key, MatchInfo data, JSONObject response) {
        // If the store cannot be opened, success is not persisted, and the event can be sent again
        // after a restart.
        MMKV cache = MmkvHelper.getInstance().getMmkv(cacheName);
        if (cache != null) {
            // 成功后写入持久化缓存，防止重启后重复上报
            cache.encode(key, true);
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + data.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The key is removed only after it has been persisted, so there is never a moment when
        // neither check would block a duplicate.
        pendingKeys.remove(key); // 成功后移除待上报标记
    }

    /**
     * 上报失败后的处理。
     * @param data 原始匹配信息
     * @param key 事件标识
     * @param error 错误对象
     */
    private void onError(MatchInfo data, String key, VolleyError error) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage()
        );
        // Nothing is written to the cache, so a later submit of the same data will upload it
        // again.
        pendingKeys.remove(key); // 失败后移除待上报标记
    }
}
