package com.belvarex.community.feed.reactions.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.connect.likedusers.model.Like

/**
 * A record that represents the current state of the screen.
 */
data class State(val loadedLikes: Async<LoadedLikes> = Uninitialized) : MavericksState {
  /**
   * Wraps the loaded list so the Async state holds one value; an empty list is a successful load
   * with no likes.
   */
  data class LoadedLikes(
    val likes: List<Like>,
  )
}
