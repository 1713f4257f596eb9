/*
 * Declares a Retrofit interface for the identity and media endpoints. Retrofit builds the
 * implementation, and each suspend method makes one HTTP call. The response body is converted to
 * the declared return type, or discarded when the method returns Unit. Reads pass a uuid or type
 * as a query parameter. Writes other than saveMember send their argument as the request body.
 */
package com.belvarex.community.feed.userprofile.network

import com.belvarex.community.feed.userprofile.network.models.FeaturePrivacy
import com.belvarex.community.feed.userprofile.network.models.ImageUploadResponse
import com.belvarex.community.feed.userprofile.network.models.MemberField
import com.belvarex.community.feed.userprofile.network.models.MemberTagIds
import com.belvarex.community.feed.userprofile.network.models.MemberTagsCategory
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface IdentityService {

    /**
     * Sends a POST with no body and no parameters.
     */
    @POST("/v1/identity/member")
    suspend fun saveMember()

    @GET("/v1/identity/member/tags")
    suspend fun getMemberTags(@Query("uuid") uuid: String): List<MemberTagsCategory>

    @POST("/v1/identity/member/tags")
    suspend fun saveTags(@Body tagIds: MemberTagIds)

    @GET("/v1/identity/category/tags")
    suspend fun getCategoryTags(@Query("type") category: String): List<MemberTagsCategory>

    @GET("/v1/identity/member/field")
    suspend fun getMemberFields(@Query("uuid") uuid: String): List<MemberField>

    @POST("/v1/identity/member/field")
    suspend fun saveMemberFields(@Body fields: List<MemberField>)

    /**
     * Posts to the same path as saveMemberFields. Only the body's element type differs:
     * FeaturePrivacy here instead of MemberField.
     */
    @POST("/v1/identity/member/field")
    suspend fun setFieldPrivacy(@Body privacy: List<FeaturePrivacy>)

    /**
     * Sends the image as a single multipart part. The caller builds the MultipartBody.Part,
     * including its form name and content type.
     */
    @Multipart
    @POST("/v1/media/upload")
    suspend fun uploadImage(@Part image: MultipartBody.Part): ImageUploadResponse

    @PUT("/v1/identity/connect/profile")
    suspend fun updateConnectUser(@Body user: CommunityUser): CommunityUserResponse

}
