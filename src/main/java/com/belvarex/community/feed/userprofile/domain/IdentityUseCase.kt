package com.belvarex.community.feed.userprofile.domain

import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.community.feed.userprofile.network.models.FieldFeature
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.community.feed.userprofile.presentation.model.MemberFieldsUiModel
import com.belvarex.community.user.model.CommunityUser
import java.io.File

/**
 * Profile identity operations: member fields, tags, privacy, My Why and the profile image. Where
 * uuid is null, the calls presumably refer to the signed-in member, but that depends on the
 * implementation.
 */
interface IdentityUseCase {

    /**
     * Get member fields
     */
    suspend fun getMemberFields(uuid: String? = null): MemberFieldsUiModel

    /**
     * Get all tags from category
     */
    suspend fun getCategoryTags(category: MemberTagCategoryName): List<MemberTagUiModel>

    /**
     * Get all tags from member
     */
    suspend fun getMemberTags(category: MemberTagCategoryName): List<MemberTagUiModel>

    /**
     * Save member tags
     */
    suspend fun saveTags(tagIds: List<Int>)

    /**
     * Update connect user
     */
    suspend fun updateConnectUser(communityUser: CommunityUser): CommunityUser

    /**
     * Update menopause setting
     */
    suspend fun updateMenopauseSetting(hasMenopause: Boolean)

    /**
     * Save member
     */
    suspend fun saveMember()

    /**
     * Save Privacy Settings
     */
    suspend fun savePrivacy(feature: FieldFeature, isPrivate: Boolean)

    /**
     * Save My Why
     */
    suspend fun saveMyWhy(value: String)

    /**
     * Upload user image
     */
    suspend fun uploadImage(profileImage: File): String

    /**
     * Get member dietary tags
     */
    suspend fun getDietaryTags(uuid: String? = null): String
}
