package com.belvarex.exoplayer.player.presentation.list

import android.graphics.Rect
import android.view.ViewParent

/**
 * Picks, of the list's items that want to play (in their list order), those that play.
 */
fun interface PlayerSelector {

    fun select(container: WWExoRecyclerView, items: List<ExoPlayableViewHolder>): Collection<ExoPlayableViewHolder>

    companion object {
        /**
         * The first item that wants to play.
         */
        @JvmField
        val DEFAULT = PlayerSelector { _, items -> items.take(1) }

        /**
         * None plays (autoplay off).
         */
        @JvmField
        val NONE = PlayerSelector { _, _ -> emptyList() }

        /**
         * The part of the item's player view that shows (0 to 1); 0 when it is not in [parent].
         */
        @JvmStatic
        fun visibleAreaOffset(player: ExoPlayableViewHolder, parent: ViewParent?): Float {
            val view = player.getPlayerView()
            if (parent == null || view.width <= 0 || view.height <= 0) return 0f
            val visible = Rect()
            if (!view.getLocalVisibleRect(visible)) return 0f
            return visible.width().toFloat() * visible.height() / (view.width.toFloat() * view.height)
        }
    }
}
