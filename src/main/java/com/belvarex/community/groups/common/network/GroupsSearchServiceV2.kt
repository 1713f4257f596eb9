/*
 * A suspending Retrofit call that searches groups for the user id in the path and returns
 * GroupsSearch directly, without an Rx wrapper.
 */
package com.belvarex.community.groups.common.network

import com.belvarex.community.groups.common.model.GroupsSearch
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Groups search API.
 */
interface GroupsSearchServiceV2 {

    /**
     * Retrofit drops any nullable query value that is left null from the URL.
     */
    @GET("/search/{userId}?cmxIndex=CONNECT-GROUPS")
    suspend fun searchGroups(
        @Path("userId") uuid: String,
        @Query("locale") locale: String,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("facetFilters") facetFilters: String?,
        @Query("hitsPerPage") hitsPerPage: Int?,
        @Query("distinct") distinct: Int?
    ): GroupsSearch
}
