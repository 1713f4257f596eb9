package com.belvarex.community.feed.videoroll.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action {

    /**
     * Only postId is required, and sinceId and groupId may be null.
     */
    data class LoadVideoFeed(val postId: String,
                             val sinceId: String?,
                             val groupId: String?) : Action() {
        override fun toString(): String {
            return "LoadVideoFeed(postId=$postId, sinceId=$sinceId, groupId=$groupId)"
        }
    }

    /**
     * The liked flag gives the target state, so the same action serves both like and unlike.
     */
    data class LikePost(val post: Post, val liked: Boolean) : Action() {

        override fun toString(): String {
            return "LikePost(post=$post, liked=$liked)"
        }
    }

    data class SaveBookmark(val post: Post) : Action() {

        override fun toString(): String {
            return "SaveBookmark(post=$post)"
        }
    }

    data class UpdateReaction(val post: Post) : Action() {

        override fun toString(): String {
            return "UpdateReaction(post=$post)"
        }
    }

    data class DeletePost(val postId: String) : Action() {
        override fun toString(): String {
            return "DeletePost(postId=$postId)"
        }

    }

    data class DeleteBookmark(val post: Post) : Action() {
        override fun toString(): String {
            return "DeleteBookmark(post=$post)"
        }
    }

    data class SetEditPost(val post: Post) : Action() {
        override fun toString(): String {
            return "SetEditPost(post=$post)"
        }
    }

    data class BlockUser(val user: CommunityUser) : Action(), ObfuscatedLog {

        override fun toString(): String {
            return toObfuscatedString()
        }
    }

    /**
     * Has no payload, so every use is the same instance with the default object toString.
     */
    object CleanState : Action()
}
