/*
 * Builds profile UI models from IdentityRepository data and wraps single values into MemberField
 * or FeaturePrivacy payloads for saving. Member lookups use the given uuid, or else the signed-in
 * user's uuid from UserManager. Tag lists come from the repository's category catalog, and
 * getTagText supplies each label. updateConnectUser also refreshes CommunityUserManager's cached
 * user when the server returns that same user.
 */
package com.belvarex.community.feed.userprofile.domain

import android.annotation.SuppressLint
import android.content.Context
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.community.feed.userprofile.data.IdentityRepository
import com.belvarex.community.feed.userprofile.network.models.FeaturePrivacy
import com.belvarex.community.feed.userprofile.network.models.FieldArea
import com.belvarex.community.feed.userprofile.network.models.FieldFeature
import com.belvarex.community.feed.userprofile.network.models.FieldName
import com.belvarex.community.feed.userprofile.network.models.FieldPrivacy
import com.belvarex.community.feed.userprofile.network.models.MemberField
import com.belvarex.community.feed.userprofile.network.models.MemberTag
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.community.feed.userprofile.network.models.MemberTagIds
import com.belvarex.community.feed.userprofile.presentation.model.MemberFieldsUiModel
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.user.UserManager
import java.io.File

internal class IdentityUseCaseImpl(
    private val repository: IdentityRepository,
    private val userManager: UserManager,
    private val context: Context,
    private val communityUserManager: CommunityUserManager,
) : IdentityUseCase {
    override suspend fun getMemberFields(uuid: String?): MemberFieldsUiModel {
        // With no uuid and no signed-in user, toString on the null result gives the text "null",
        // and that text is what reaches the repository.
        val memberUuid = uuid ?: userManager.getUserBlocking()?.uuid.toString()
        val allFields = repository.getMemberFields(memberUuid)
        // A missing field becomes an empty string here, and the privacy flag reads false unless
        // the dietary-tags field holds a true value.
        return MemberFieldsUiModel(
            myWhy = getFieldValueByName(allFields, FieldName.MY_WHY),
            imageUrl = getFieldValueByName(allFields, FieldName.MEMBER_IMAGE),
            isDietaryTagsPrivate = getIsDietaryTagsPrivate(allFields)
        )
    }

    override suspend fun saveMyWhy(value: String) {
        repository.saveMemberField(
            MemberField(
                feature = FieldFeature.ABOUT,
                area = FieldArea.PROFILE,
                name = FieldName.MY_WHY,
                privacy = FieldPrivacy.PUBLIC,
                fieldValue = value
            )
        )
    }

    override suspend fun uploadImage(profileImage: File): String {
        // The upload runs before the save, so the stored field points at the uploaded file.
        // first() throws if the response has no URLs, and then nothing is saved.
        val imageUrl = repository.uploadImage(profileImage).downloadUrls.first()
        repository.saveMemberField(
            MemberField(
                feature = FieldFeature.ABOUT,
                area = FieldArea.PROFILE,
                name = FieldName.MEMBER_IMAGE,
                privacy = FieldPrivacy.PUBLIC,
                fieldValue = imageUrl
            )
        )
        return imageUrl
    }

    override suspend fun updateMenopauseSetting(hasMenopause: Boolean) {
        repository.saveMemberField(
            MemberField(
                feature = FieldFeature.HEALTH,
                area = FieldArea.SETTINGS,
                name = FieldName.HAS_MENOPAUSE,
                privacy = FieldPrivacy.PRIVATE,
                fieldValue = hasMenopause.toString()
            )
        )
    }

    override suspend fun getDietaryTags(uuid: String?): String {
        val memberUuid = uuid ?: userManager.getUserBlocking()?.uuid.toString()
        val allMemberTags = repository.getMemberTags(memberUuid)
        // first() throws when the member has no DIETARY category. Tags whose labels are "Vegan"
        // and "Gluten free" come back as "Vegan, Gluten free".
        val dietaryTagsCategory = allMemberTags.first { it.name == MemberTagCategoryName.DIETARY }
        return dietaryTagsCategory.tags.joinToString(", ") { getTagText(it) }
    }

    override suspend fun saveMember() {
        return repository.saveMember()
    }

    override suspend fun getMemberTags(category: MemberTagCategoryName): List<MemberTagUiModel> {
        val memberUuid = userManager.getUserBlocking()?.uuid.toString()
        val allTagCategories = repository.getCategoryTags(category)
        // The catalog decides which tags are listed. If the category is absent from the catalog,
        // the result is an empty list.
        val memberTagCategory = allTagCategories.firstOrNull { it.name == category }
        val allMemberTagCategories = repository.getMemberTags(memberUuid)
        // If the member has no tags in this category, every catalog tag comes back unselected.
        val memberTagCategoryName = allMemberTagCategories.firstOrNull { it.name == category }
        return mutableListOf<MemberTagUiModel>().also {
            memberTagCategory?.tags?.forEach {tag ->
                it.add(
                    MemberTagUiModel(
                        label = getTagText(tag),
                        id = tag.id,
                        name = tag.name,
                        selected = memberTagCategoryName?.tags?.contains(tag) == true,
                        analyticsName = tag.displayName
                    )
                )
            }
        }

    }

    override suspend fun getCategoryTags(category: MemberTagCategoryName): List<MemberTagUiModel> {
        val allTagCategories = repository.getCategoryTags(category)
        val memberTagCategory = allTagCategories.firstOrNull { it.name == category }

        // Same mapping as getMemberTags, but with no member lookup. Every tag is unselected, and
        // an absent category gives an empty list.
        return memberTagCategory?.tags?.map { tag ->
            MemberTagUiModel(
                label = getTagText(tag),
                id = tag.id,
                name = tag.name,
                selected = false,
                analyticsName = tag.displayName
            )
        } ?: emptyList()
    }

    override suspend fun saveTags(tagIds: List<Int>) {
        repository.saveTags(
            tagIds = MemberTagIds(
                tagIds = tagIds.distinct()
            )
        )
    }

    override suspend fun savePrivacy(feature: FieldFeature, isPrivate: Boolean) {
        repository.savePrivacy(
            listOf(
                FeaturePrivacy(
                    area = FieldArea.PROFILE,
                    feature = feature,
                    value = isPrivate.toString(),
                    privacy = if (isPrivate) FieldPrivacy.PRIVATE else FieldPrivacy.PUBLIC,
                )
            )
        )
    }

    override suspend fun updateConnectUser(communityUser: CommunityUser): CommunityUser {
        val user = repository.updateConnectUser(communityUser).user
        // The uuids are compared ignoring case. The cache is updated only when the server echoes
        // the same user; otherwise the cached user is returned, or the input user if the cache is
        // empty.
        return if (user.uuid.equals(communityUser.uuid, true)) {
            communityUserManager.updateCommunityUser(user)
            user
        } else {
            communityUserManager.getCommunityUser() ?: communityUser
        }
    }

    private fun getFieldValueByName(list: List<MemberField>, fieldName: FieldName): String {
        // Only the first field with this name is used. A missing field or a null value yields "".
        return list.firstOrNull { it.name == fieldName }?.fieldValue ?: ""
    }

    private fun getIsDietaryTagsPrivate(list: List<MemberField>): Boolean {
        // Only the first DIETARY_TAGS field counts. toBoolean is true only for "true" in any
        // letter case, so any other text or a missing field gives false.
        return list
            .firstOrNull { it.feature == FieldFeature.DIETARY_TAGS }
            ?.fieldValue?.toBoolean() ?: false
    }

    // Uses the localized "identity_tag_<name>" string when it exists, else the server's display name.
    @SuppressLint("DiscouragedApi")
    fun getTagText(tag: MemberTag): String {
        val name = "identity_tag_${tag.name}"
        // A tag named "vegan" is looked up as identity_tag_vegan among this package's string
        // resources, and getIdentifier returns 0 when no such resource exists.
        val resourceId = context.resources.getIdentifier(name, "string", context.packageName)

        // Valid resource ids are positive, so any value above zero means the lookup found a
        // string.
        return if (resourceId > 0) {
            context.resources.getString(resourceId)
        } else {
            tag.displayName
        }
    }
}
