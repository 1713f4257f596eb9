/*
 * Models the closed set of requests for a single post, each carrying just the data it needs.
 * Because the class is sealed, a when over Action can cover every case without an else branch.
 */
package com.belvarex.community.feed.singlepost.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

sealed class Action {
    /**
     * ip is nullable, so a load can be requested without it.
     */
    data class LoadPost(
        val postId: String,
        val ip: Int?,
    ) : Action()

    data class SaveBookmark(val post: Post) : Action()

    data class DeleteBookmark(val post: Post) : Action()

    data class UpdateReaction(val post: Post) : Action()

    data class SetEditPost(val post: Post) : Action()

    data class Reply(
        val postId: String,
        val content: String,
    ) : Action()

    data class Vote(
        val pollOptionId: String,
        val postId: String,
    ) : Action()

    data class BlockUser(val user: CommunityUser) : Action()

    data class DeletePost(val postId: String) : Action()

    data class LikePost(
        val post: Post,
        val liked: Boolean,
    ) : Action()

    /**
     * Holds no data, so one shared object serves every use.
     */
    object CleanState : Action()
}
