/*
 * Both calls query the same pre-signed post endpoint; they differ only in the optional im or the
 * required ext parameter. A null im is left out of the query string.
 */
package com.belvarex.postmanager.data

import com.belvarex.postmanager.model.PreSignedPostResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MediaService {
    @GET("/api/v2/media/presigned_post")
    suspend fun getPreSignedPost(
        @Query("content_type") contentType: String,
        @Query("directory") directory: String,
        @Query("im") im: Int? = null
    ): PreSignedPostResponse

    @GET("/api/v2/media/presigned_post")
    suspend fun getVideoPreSignedPost(
        @Query("content_type") contentType: String,
        @Query("directory") directory: String,
        @Query("ext") extension: String
    ): PreSignedPostResponse
}
