/*
 * Defines the closed set of intents that the trending feed presentation layer can receive, each
 * carrying only the data its operation needs; because the class is sealed, a when over Action can
 * be exhaustive without an else branch.
 */
package com.belvarex.community.feed.trending.presentation

import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action {
    // LOAD
    data class LoadFeed(val sinceId: String?, val isp: Int?, val ip: Int?, val count: Int?) : Action()
    data object LoadGroups : Action()

    // CLEAN STATE
    data object CleanState : Action()

    // VOTE AND REPLY
    data class Vote(val pollOptionId: String, val postId: String) : Action()
    data class Reply(val postId: String, val content:String) : Action()

    // BOOKMARK
    data class SaveBookmark(val post: Post) : Action()
    data class DeleteBookmark(val post: Post) : Action()

    // LIKE POST
    data class LikePost(val post: Post, val liked: Boolean) : Action()
    data class UpdateReaction(val post: Post) : Action()

    // BLOCK USER - can be obfuscated
    data class BlockUser(val user: CommunityUser): Action(), ObfuscatedLog {
        override fun toString(): String {
            return toObfuscatedString()
        }
    }

    // EDIT / DELETE POST
    data class DeletePost(val postId: String) : Action()
    data class SetEditPost(val post: Post) : Action()

    // FOLLOW USER
    data class FollowUser(val post: Post) : Action()

    // GLP1 DIALOG
    data object MarkGlp1DialogDisplayed : Action()
    data object JoinGlp1Group : Action()
    data class MaybeTriggerGlp1Dialog(val isGlpEnabled: Boolean, val groups: List<Group>) : Action()
}
