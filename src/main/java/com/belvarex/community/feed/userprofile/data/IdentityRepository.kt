/*
 * Declares the suspend operations the profile code uses to read and save member fields and tags,
 * set privacy, upload an image and update the community user. IdentityRepositoryImpl fulfils each
 * one with a single IdentityService call.
 */
package com.belvarex.community.feed.userprofile.data

import com.belvarex.community.feed.userprofile.network.models.FeaturePrivacy
import com.belvarex.community.feed.userprofile.network.models.ImageUploadResponse
import com.belvarex.community.feed.userprofile.network.models.MemberField
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.community.feed.userprofile.network.models.MemberTagIds
import com.belvarex.community.feed.userprofile.network.models.MemberTagsCategory
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserResponse
import java.io.File

interface IdentityRepository {
    suspend fun getMemberFields(uuid: String): List<MemberField>
    /**
     * Takes one field at a time; the implementation wraps it in a one-element list for the
     * service.
     */
    suspend fun saveMemberField(field: MemberField)
    suspend fun uploadImage(image: File): ImageUploadResponse
    suspend fun getMemberTags(uuid: String): List<MemberTagsCategory>
    suspend fun saveMember()
    /**
     * The category is passed as a typed value; the implementation sends only its name to the
     * service.
     */
    suspend fun getCategoryTags(category: MemberTagCategoryName): List<MemberTagsCategory>
    suspend fun saveTags(tagIds: MemberTagIds)
    suspend fun savePrivacy(privacy: List<FeaturePrivacy>)
    suspend fun updateConnectUser(user: CommunityUser): CommunityUserResponse
}
