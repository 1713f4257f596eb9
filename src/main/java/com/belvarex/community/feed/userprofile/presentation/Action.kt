/*
 * Describes the requests the user profile presentation layer can receive, each holding the ids or
 * models one step needs. They cover loading the feed and user, post interactions such as voting,
 * replying, liking and reactions, blocking, editing, bookmarks, and follower lists. CleanState is
 * the only one that carries no data.
 */
package com.belvarex.community.feed.userprofile.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

sealed class Action {
    object CleanState : Action()
    data class Vote(val pollOptionId: String, val postId: String) : Action()
    data class UpdateReaction(val post: Post) : Action()
    data class Reply(val postId: String, val content: String) : Action()
    data class LikePost(val post: Post, val liked: Boolean) : Action()
    data class BlockUser(val user: CommunityUser) : Action()

    /**
     * sinceId and ip are nullable, so a feed load can be requested without either.
     */
    data class LoadUserFeed(val userId: String, val sinceId: String?, val ip: Int?) : Action()
    data class LoadUser(val username: String, val isSelf: Boolean) : Action()

    // Edit actions
    data class SetEditPost(val post: Post) : Action()
    data class DeletePost(val postId: String) : Action()

    // Bookmarks
    data class SaveBookmark(val post: Post) : Action()
    data class DeleteBookmark(val post: Post) : Action()
    //Followers & Following
    data class LoadFollowers(val uuid: String) : Action()
    /**
     * Carries the relationship to apply together with the user it applies to.
     */
    data class UpdateRelationship(val relationship: CommunityUserRelationship, val user: CommunityUser) : Action()
    data class LoadFollowing(val uuid: String) : Action()
}
