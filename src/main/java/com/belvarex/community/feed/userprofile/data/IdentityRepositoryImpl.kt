/*
 * Adapts IdentityService to IdentityRepository by forwarding every call, doing extra work only
 * where the types differ. A single field is sent as a list, a File becomes a multipart part, and a
 * tag category is sent by its name. No call catches errors, so service failures surface to the
 * calling coroutine.
 */
package com.belvarex.community.feed.userprofile.data

import com.belvarex.community.feed.userprofile.network.IdentityService
import com.belvarex.community.feed.userprofile.network.models.FeaturePrivacy
import com.belvarex.community.feed.userprofile.network.models.ImageUploadResponse
import com.belvarex.community.feed.userprofile.network.models.MemberField
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.community.feed.userprofile.network.models.MemberTagIds
import com.belvarex.community.feed.userprofile.network.models.MemberTagsCategory
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class IdentityRepositoryImpl(private val service: IdentityService) : IdentityRepository {

    override suspend fun getMemberFields(uuid: String) = service.getMemberFields(uuid)

    override suspend fun saveMemberField(field: MemberField) {
        service.saveMemberFields(listOf(field))
    }

    override suspend fun uploadImage(image: File): ImageUploadResponse {
        // asRequestBody reads the file only when the request is written, so the file must still
        // exist while the upload runs; the declared type is image/jpg whatever the file holds.
        val requestFile = image.asRequestBody("image/jpg".toMediaType())
        // The form field name is empty, and the file's own name is sent as the part's filename.
        val multiPartBody = MultipartBody.Part.createFormData("", image.name, requestFile)
        return service.uploadImage(multiPartBody)
    }

    override suspend fun getMemberTags(uuid: String) = service.getMemberTags(uuid)

    override suspend fun saveMember() {
        service.saveMember()
    }

    /**
     * The service receives the category's name string, not the category object.
     */
    override suspend fun getCategoryTags(category: MemberTagCategoryName) = service.getCategoryTags(category.name)

    override suspend fun saveTags(tagIds: MemberTagIds) {
        service.saveTags(tagIds)
    }

    override suspend fun savePrivacy(privacy: List<FeaturePrivacy>) {
        service.setFieldPrivacy(privacy)
    }

    override suspend fun updateConnectUser(user: CommunityUser): CommunityUserResponse {
        return service.updateConnectUser(user)
    }
}
