/*
 * Plays one warning sound through a single shared `SoundPool`, reached through `getInstance`.
 * `loadSound` must run before `play2` so that `soundId` names the loaded sample, and `release2`
 * frees the pool.
 */
package com.syvetor.answer.manager

import android.media.SoundPool
import com.syvetor.answer.R
import com.syvetor.basis.utils.AppContext

class SoundPoolManager private constructor() {

    /**
     * Stays 0 until `loadSound` runs, and `SoundPool` plays nothing for id 0.
     */
    private var soundId = 0
    /**
     * 延迟实例化
     */
    private val soundPool by lazy { SoundPool.Builder().build() }

    fun loadSound() {
        // `load` returns an id at once, but the sample decodes asynchronously, so an immediate
        // `play2` may be silent.
        soundId = soundPool.load(AppContext.getContext(), R.raw.time_out_warn, 1)
    }

    fun release2() {
        soundPool.release()
    }

    fun unload2(soundID: Int) {
        soundPool.unload(soundID)
    }

    fun play2() {
        soundPool.play(/* soundID = */ soundId,
                       /* leftVolume = */ 1f,
                       /* rightVolume = */ 1f,
                       /* priority = */ 1,
                       /* loop = */ 0,
                       /* rate = */ 1f)
    }

    companion object {
        private val instance: SoundPoolManager = Holder.instance

        fun getInstance(): SoundPoolManager {
            return instance
        }
    }

    object Holder {
        val instance: SoundPoolManager = SoundPoolManager()
    }
}
