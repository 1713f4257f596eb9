/*
 * Sends profile edits to the user service and keeps the user cached in the manager in step with
 * the reply. Uploads a profile image through a pre-signed post, after first pointing the cached
 * avatar at the local file.
 */
package com.belvarex.community.common.settings.domain

import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.network.CommunityUserService
import com.belvarex.postmanager.data.MediaRepository
import java.io.File

class UserSettingsUseCase(
    private val communityUserService: CommunityUserService,
    private val mediaRepository: MediaRepository,
    private val communityUserManager: CommunityUserManager
) {

    suspend fun updateUser(communityUser: CommunityUser?): CommunityUser? {
        var responseUser: CommunityUser? = communityUserService.updateUser(communityUser).user

        // The cache is overwritten only when the reply's uuid matches the sent one, ignoring case;
        // otherwise the cached user is returned in place of the reply.
        if (communityUser != null && responseUser!!.uuid.equals(communityUser.uuid, ignoreCase = true)) {
            communityUserManager.updateCommunityUser(responseUser)
        } else {
            responseUser = communityUserManager.getCommunityUser()
        }

        return responseUser
    }

    suspend fun uploadImage(profileImage: File): String {
        // update community user manager with local image url
        communityUserManager.getCommunityUser()?.let {
            val user = it.copy(avatarURL = "file://${profileImage.absolutePath}")
            user?.let {
                communityUserManager.updateCommunityUser(user)
            }
        }

        val post = mediaRepository.getUserImagePreSignedPost()

        // The result is whatever string the repository returns for the upload.
        return mediaRepository.uploadToAws(post, profileImage, null)
    }
}
