/*
 * Keeps tiered pools of config values, each tagged with an integer id, and moves them from pending
 * lists (pq1–pq5) to committed lists (sq1–sq5). Assigning configMap fills the pending pools. The
 * commit methods pass entries to ProxyPreloader.getInstance().preload and then append them to the
 * committed pools. The pick methods return a random committed value, falling back to the oldest
 * pending value, then to an empty string.
 */
package unnamed

import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.random.Random

class AdSlotManager private constructor() {

    companion object {
        val instance: AdSlotManager get() = Holder.INSTANCE
        // the Kotlin callers ask for getInstance(); its JVM name must differ from the property getter
        @JvmName("obtain")
        fun getInstance(): AdSlotManager = instance
        /**
         * Holder is initialized on first access to INSTANCE, so the single manager is built lazily
         * the first time instance is read.
         */
        private object Holder {
            val INSTANCE = AdSlotManager()
        }
    }

    // Config keys
    val defaultKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each ...Id is the integer tag stored beside a config value and each ...Key names a configMap
     * entry; cornerId has no key of its own and is read only as the tag for exitKey's value.
     */
    val bannerId = 1000001
    val bannerKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val splashId = 1000002
    val splashKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val feedId = 1000003
    val feedKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val videoId = 1000004
    val videoKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val rewardId = 1000005
    val rewardKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val interstitialId = 1000011
    val interstitialKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val nativeId = 1000012
    val nativeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val drawId = 1000013
    val drawKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val popupId = 1000021
    val popupKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val exitId = 1000031
    val exitKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val cornerId = 1000041

    // queues
    private val pq1 = ArrayList<Pair<String, Int>>()
    private val pq2 = ArrayList<Pair<String, Int>>()
    private val pq3 = ArrayList<Pair<String, Int>>()
    private val pq4 = ArrayList<Pair<String, Int>>()
    private val pq5 = ArrayList<Pair<String, Int>>()
    /**
     * Committed entries are never removed, so the pick methods choose among everything committed
     * so far.
     */
    private val sq1 = ArrayList<Pair<String, Int>>()
    private val sq2 = ArrayList<Pair<String, Int>>()
    private val sq3 = ArrayList<Pair<String, Int>>()
    private val sq4 = ArrayList<Pair<String, Int>>()
    private val sq5 = ArrayList<Pair<String, Int>>()

    /**
     * A null assignment is ignored and keeps the previous map; each non-null assignment appends
     * without clearing, so setting the same map twice queues every value twice.
     */
    var configMap: Map<String, String>? = null
        set(value) {
            if (value == null) return
            field = value
            initQueue()
        }

    /**
     * Each lookup that finds a value adds (value, id) to a pending pool; missing keys add nothing,
     * and configMap!! holds because the setter stores the field first.
     */
    private fun initQueue() {
        configMap!![defaultKey]?.let { pq1.add(Pair(it, bannerId)) }
        configMap!![bannerKey]?.let { pq1.add(Pair(it, splashId)) }
        configMap!![splashKey]?.let { pq1.add(Pair(it, feedId)) }
        configMap!![feedKey]?.let { pq1.add(Pair(it, videoId)) }
        configMap!![videoKey]?.let { pq1.add(Pair(it, rewardId)) }
        configMap!![rewardKey]?.let { pq2.add(Pair(it, interstitialId)) }
        configMap!![interstitialKey]?.let { pq2.add(Pair(it, nativeId)) }
        configMap!![nativeKey]?.let { pq2.add(Pair(it, drawId)) }
        configMap!![drawKey]?.let { pq3.add(Pair(it, popupId)) }
        configMap!![popupKey]?.let { pq4.add(Pair(it, exitId)) }
        configMap!![exitKey]?.let { pq5.add(Pair(it, cornerId)) }
    }

    /**
     * Moves at most the oldest entry from each of pq1, pq2 and pq3; with pq1 holding five entries,
     * three calls leave two pending.
     */
    fun commitPrimaryPools() {
        if (pq1.size > 0) {
            val p: Pair<String, Int> = pq1.removeFirst()
            ProxyPreloader.getInstance().preload(p.first, p.second)
            sq1.add(p)
        }
        if (pq2.size > 0) {
            val p: Pair<String, Int> = pq2.removeFirst()
            ProxyPreloader.getInstance().preload(p.first, p.second)
            sq2.add(p)
        }
        if (pq3.size > 0) {
            val p: Pair<String, Int> = pq3.removeFirst()
            ProxyPreloader.getInstance().preload(p.first, p.second)
            sq3.add(p)
        }
    }

    fun commitQuinaryPools() {
        if (pq5.size > 0) {
            val p: Pair<String, Int> = pq5.removeFirst()
            ProxyPreloader.getInstance().preload(p.first, p.second)
            sq5.add(p)
        }
        if (pq4.size > 0) {
            val p: Pair<String, Int> = pq4.removeFirst()
            ProxyPreloader.getInstance().preload(p.first, p.second)
            sq4.add(p)
        }
    }

    /**
     * Drains all pending pools in the order 1, 2, 3, 5, 4; each list is cleared after its loop
     * because removing during the for loop would throw.
     */
    fun commitAllPending() {
        for (p in pq1) { ProxyPreloader.getInstance().preload(p.first, p.second); sq1.add(p) }
        pq1.clear()
        for (p in pq2) { ProxyPreloader.getInstance().preload(p.first, p.second); sq2.add(p) }
        pq2.clear()
        for (p in pq3) { ProxyPreloader.getInstance().preload(p.first, p.second); sq3.add(p) }
        pq3.clear()
        for (p in pq5) { ProxyPreloader.getInstance().preload(p.first, p.second); sq5.add(p) }
        pq5.clear()
        for (p in pq4) { ProxyPreloader.getInstance().preload(p.first, p.second); sq4.add(p) }
        pq4.clear()
    }

    fun pickPrimaryKey(): String {
        // idx is uniform in 0..size-1 (0, 1 or 2 for three entries) or -1 when sq1 is empty; -1
        // only reaches the log, since the next check returns before indexing.
        val idx = if (sq1.size > 0) (0 until sq1.size).random(Random.Default) else -1
        LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sq1.size + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + idx)
        if (sq1.size > 0) return sq1[idx].first
        // The fallback returns the oldest pending value without moving it.
        if (pq1.size > 0) return pq1[0].first
        return ""
    }

    fun pickSecondaryKey(): String {
        if (sq2.size > 0) return sq2[(0 until sq2.size).random(Random.Default)].first
        if (pq2.size > 0) return pq2[0].first
        return ""
    }

    fun pickTertiaryKey(): String {
        if (sq3.size > 0) return sq3[(0 until sq3.size).random(Random.Default)].first
        if (pq3.size > 0) return pq3[0].first
        return ""
    }

    fun pickQuinaryKey(): String {
        if (sq5.size > 0) return sq5[(0 until sq5.size).random(Random.Default)].first
        if (pq5.size > 0) return pq5[0].first
        return ""
    }

    /**
     * Pool 4 is read here and pool 5 by pickQuinaryKey, matching commitQuinaryPools, which serves
     * pq5 first.
     */
    fun pickQuaternaryKey(): String {
        if (sq4.size > 0) return sq4[(0 until sq4.size).random(Random.Default)].first
        if (pq4.size > 0) return pq4[0].first
        return ""
    }
}
