/*
 * Declares the callbacks a user profile screen gives its views for profile, follow, chat and
 * avatar actions, for loading more posts and for navigation. connectFeedOnScroll is a property
 * holding a scroll listener.
 */
package com.belvarex.community.feed.userprofile

import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

interface UserProfileScreenListeners {
    fun onChatClicked(communityUser: CommunityUser)
    fun onCreatePostFromEmptyState()
    fun onMemberActionsMenuButtonClick()
    fun onEditProfileButton()
    fun onProfileSettingsButtonClick()
    /**
     * The caller passes in the current relationship and the privacy flag.
     */
    fun onFollowButton(
        currentRelationship: CommunityUserRelationship,
        isPrivate: Boolean
    )

    fun onEditAvatar()
    val connectFeedOnScroll: RecyclerInfiniteScrollListener
    fun onLoadMorePosts()
    fun onNavigateToConnect()
}
