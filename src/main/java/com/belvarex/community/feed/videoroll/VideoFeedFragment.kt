package com.belvarex.community.feed.videoroll

import com.belvarex.exoplayer.player.presentation.list.ExoPlayableViewHolder
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView

// Empty when the layout manager is missing or a child is not attached to it
val WWExoRecyclerView.visiblePlayables: List<ExoPlayableViewHolder>
    get() {
        return buildList {
            for (i in 0 until childCount) {
                // One detached child empties the whole result rather than skipping that child.
                val child = layoutManager?.getChildAt(i) ?: return emptyList()
                (getChildViewHolder(child) as? ExoPlayableViewHolder)?.let {
                    add(it)
                }
            }
        }
    }
