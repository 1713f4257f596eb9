/*
 * Declares the set of use cases the user-profile dependency graph must expose. These cover the
 * feed and identity data, user settings and follow lists, plus post interactions: inline replies,
 * saving, poll votes, editing, options and actions. Each is a read-only property, and the
 * interface holds no state and needs no call order.
 */
package com.belvarex.community.feed.userprofile.di

import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersUseCase
import com.belvarex.community.common.settings.domain.UserSettingsUseCase
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.feed.userprofile.domain.UserFeedUseCase
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase

interface UserProfileComponent {
    /**
     * Profile screens read these as read-only properties, so the graph decides which instance each
     * one returns.
     */
    val userFeedUseCase: UserFeedUseCase
    val identityUseCase: IdentityUseCase
    val userSettingsUseCase: UserSettingsUseCase
    val followingFollowersUseCase: FollowingFollowersUseCase
    val inLineReplyUseCase: InLineReplyUseCase
    val savePostUseCase: SavePostUseCase
    val pollVoteUseCase: PollVoteUseCase
    val editPostUseCase: EditPostUseCase
    val postOptionsUseCase: PostOptionsUseCase
    val postActionsUseCase: PostActionsUseCase
}
