/*
 * Retrofit multipart endpoint that posts one prepared file part to the media upload path and
 * decodes the upload response.
 */
package com.belvarex.wwchat.common.data

import com.belvarex.wwchat.common.data.model.MediaUploadResponse

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface WWChatMediaService {
    @Multipart
    @POST("/v1/media/upload")
    suspend fun uploadMedia(
        @Part file: MultipartBody.Part
    ): MediaUploadResponse
}
