/*
 * Carries out user-feed operations by delegating to repositories, the user manager and the
 * settings client. loadSelf fetches the remote user, stores it locally and refreshes the video
 * upload limits in preferences. updateRelationship sends the change to the server, then passes the
 * returned user to the feeds so cached entries match.
 */
package com.belvarex.community.feed.userprofile.domain

import com.belvarex.community.common.settings.network.SettingClient
import com.belvarex.community.feed.data.FeedRepository
import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.ProfileRepository
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

class UserFeedUseCaseImpl(
    private val postRepository: PostRepository,
    private val profileRepository: ProfileRepository,
    private val communityUserManager: CommunityUserManager,
    private val settingClient: SettingClient,
    private val connectSettingsPreferences: ConnectSettingsPreferences,
    private val feedRepository: FeedRepository
) : UserFeedUseCase {

    override suspend fun loadPosts(userId: String, sinceId: String?, ip: Int?): List<Post> =
        postRepository.getUserPosts(userId, sinceId, ip)

    /**
     * The !! throws a NullPointerException when no user is found for the username, so callers get
     * an exception, not null.
     */
    override suspend fun loadUser(username: String): CommunityUser = profileRepository.getUserByUsername(username)!!

    override suspend fun loadSelf(): CommunityUser? {
        val communityUser = communityUserManager.getRemoteCommunityUser()
        // Only a non-null remote user replaces the stored one. A null result leaves the local copy
        // untouched and is still returned.
        communityUser?.let { communityUserManager.updateCommunityUser(it) }
        // Video settings are fetched even when the user load gave null. A limit is written only if
        // the server sends it, so missing fields keep their earlier preference values.
        settingClient.getVideoSettings().also {
            it.maxDuration?.let { connectSettingsPreferences.setUgcMaxVideoLength(it) }
            it.pingInterval?.let { connectSettingsPreferences.setUgcEncodingStatusInterval(it) }
        }
        return communityUser
    }

    override suspend fun updateRelationship(relationship: CommunityUserRelationship, user: CommunityUser): CommunityUser =
        profileRepository.updateRelationship(user.uuid, relationship).also {
            // Feeds get the user the server returned, not the one passed in, so they show the
            // server's relationship state.
            feedRepository.updateUserInFeeds(it)
        }
}
