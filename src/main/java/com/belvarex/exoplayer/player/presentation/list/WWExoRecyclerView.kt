package com.belvarex.exoplayer.player.presentation.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.exoplayer.player.playback.PlaybackInfo

/**
 * A list whose video items play as it scrolls: when it comes to rest, the [playerSelector] picks which of the items that
 * want to play do; the others pause. An item that leaves the list is released, and the list keeps where it was (by the
 * [cacheManager]'s key for its place, else by its place) to resume it there.
 */
open class WWExoRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var playerSelector: PlayerSelector = PlayerSelector.DEFAULT
        set(value) {
            field = value
            selectPlayers()
        }

    var cacheManager: CacheManager? = null

    private val playbackInfos = mutableMapOf<Any, PlaybackInfo>()
    private val initialized = mutableSetOf<ExoPlayableViewHolder>()

    private fun keyOf(player: ExoPlayableViewHolder): Any =
        cacheManager?.getKeyForOrder(player.playerOrder) ?: player.playerOrder

    fun getPlaybackInfo(order: Int): PlaybackInfo =
        playbackInfos[cacheManager?.getKeyForOrder(order) ?: order] ?: PlaybackInfo()

    /**
     * The items on screen that play video, in their list order.
     */
    fun playables(): List<ExoPlayableViewHolder> = (0 until childCount)
        .mapNotNull { getChildViewHolder(getChildAt(it)) as? ExoPlayableViewHolder }
        .sortedBy { it.playerOrder }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) selectPlayers()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (scrollState == SCROLL_STATE_IDLE) selectPlayers()
    }

    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        (getChildViewHolder(child) as? ExoPlayableViewHolder)?.let { player ->
            if (initialized.remove(player)) {
                playbackInfos[keyOf(player)] = player.currentPlaybackInfo
                player.pause()
                player.release()
            }
        }
    }

    override fun onDetachedFromWindow() {
        initialized.toList().forEach {
            playbackInfos[keyOf(it)] = it.currentPlaybackInfo
            it.release()
        }
        initialized.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Plays what the selector picks of the items that want to play, and pauses the rest.
     */
    fun selectPlayers() {
        val candidates = playables().filter { it.wantsToPlay() }
        val chosen = playerSelector.select(this, candidates).toSet()
        playables().filter { it !in chosen && it.isPlaying }.forEach { it.pause() }
        chosen.forEach { player ->
            if (initialized.add(player)) player.initialize(this, playbackInfos[keyOf(player)] ?: PlaybackInfo())
            if (!player.isPlaying) player.play()
        }
    }
}
