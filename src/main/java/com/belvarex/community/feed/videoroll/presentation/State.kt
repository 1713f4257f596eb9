/*
 * Mavericks screen state with one Async field per operation, plus a plain BlockingUser record.
 * Apart from LoadedFeed, each Async carries a marker object, so only the status of the call
 * matters.
 */
package com.belvarex.community.feed.videoroll.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

data class State
/**
 * Every parameter has a default, so State() starts all operations Uninitialized with no user being
 * blocked.
 */
constructor(
        val loadedFeed: Async<LoadedFeed> = Uninitialized,
        val deletedPost: Async<DeletedPost> = Uninitialized,
        val likedPost: Async<LikedPost> = Uninitialized,
        val savedBookmark: Async<SavedBookmark> = Uninitialized,
        val deletedBookmark: Async<DeletedBookmark> = Uninitialized,
        val updatedReaction: Async<UpdateReaction> = Uninitialized,
        val setEditPost: Async<SetEditPost> = Uninitialized,
        val blockedUser: BlockingUser = BlockingUser()
) : MavericksState {
    data class LoadedFeed(val posts: List<Post>) : ObfuscatedLog {

        override fun toString(): String {
            return toObfuscatedString()
        }
    }

    object SetEditPost

    object DeletedPost

    object LikedPost

    object SavedBookmark

    object DeletedBookmark

    object UpdateReaction

    // Not wrapped in Async, so it is a plain pair of the target user and an isBlocking flag.
    data class BlockingUser(
            val user: CommunityUser? = null,
            val isBlocking: Boolean = false
    )
}
