/*
 * Keeps one process-wide set of ExoPlayer pools, one bounded pool per ExoCreator. requestPlayer
 * reuses a pooled player or builds a new one, and releasePlayer returns a player to its creator's
 * pool. It also converts player volume to and from VolumeInfo.
 */
package com.belvarex.exoplayer

import android.content.Context
import androidx.core.util.Pools
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.util.Util
import com.belvarex.exoplayer.player.creation.ExoCreator
import com.belvarex.exoplayer.player.playback.VolumeInfo
import com.belvarex.functional.Singleton

class WWExo private constructor(private val context: Context) {
    /**
     * Capacity of each pool is the larger of SDK level / 6 (integer) and the core count. For
     * example, SDK 30 gives 5, so an 8-core device gets 8.
     */
    private val MAX_POOL_SIZE = Math.max(Util.SDK_INT / 6, Runtime.getRuntime().availableProcessors())

    private val playerPools: MutableMap<ExoCreator, Pools.Pool<ExoPlayer>> = mutableMapOf()

    companion object {
        // Built from the application context, so the instance keeps no Activity.
        private val instance = Singleton { context: Context ->
            WWExo(context.applicationContext)
        }

        fun getInstance(context: Context): WWExo = instance.getInstance(context)
    }

    fun getVolumeInfo(player: ExoPlayer): VolumeInfo {
        val volume = player.volume
        // Only an exact 0 volume counts as muted.
        return VolumeInfo(volume == .0f, volume)
    }

    fun setVolumeInfo(player: ExoPlayer, volumeInfo: VolumeInfo) {
        // Muting writes 0 and ignores the stored volume.
        player.volume = if (volumeInfo.mute) .0f else volumeInfo.volume
    }

    fun releasePlayer(creator: ExoCreator, player: ExoPlayer) {
        // A full pool keeps no more players, and releasing a player already in the pool throws.
        getPool(creator).release(player)
    }

    fun requestPlayer(creator: ExoCreator): ExoPlayer =
            getPool(creator).acquire() ?: creator.createPlayer()

    private fun getPool(creator: ExoCreator): Pools.Pool<ExoPlayer> {
        // Pools are created lazily and keyed by the creator's equals/hashCode.
        var pool = playerPools[creator]
        if (pool == null) {
            pool = Pools.SimplePool<ExoPlayer>(MAX_POOL_SIZE)
            playerPools[creator] = pool
        }

        return pool
    }
}
