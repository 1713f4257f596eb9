/*
 * Retrofit suspend call that GETs /api/v1/tags and returns the decoded tag list.
 */
package com.belvarex.community.connect.tag.network

import com.belvarex.community.connect.tag.model.TagListResponse
import retrofit2.http.GET

interface TagService {

    @GET("/api/v1/tags")
    suspend fun popularTags(): TagListResponse
}
