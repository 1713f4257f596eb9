/*
 * Retrofit declarations for paged member searches on a fixed search index, with page, filters and
 * page size sent as query parameters.
 */
package com.belvarex.community.groups.common.network

import com.belvarex.community.groups.common.model.GroupsMemberSearchResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GroupsSearchService {

    @GET("/api/v2/search/generic?cmxIndex=CONNECT-USERS-GROUPS")
    fun getMembers(
        @Query("query") query: String? = null,
        @Query("page") page: Int,
        @Query("facetFilters") facetFilters: String,
        @Query("hitsPerPage") hitsPerPage: Int = 20
    ): Single<GroupsMemberSearchResult>

    /**
     * Same endpoint and parameters as getMembers, so the results differ only by the facetFilters
     * the caller passes.
     */
    @GET("/api/v2/search/generic?cmxIndex=CONNECT-USERS-GROUPS")
    fun searchNonGroupMembers(
        @Query("query") query: String? = null,
        @Query("page") page: Int,
        @Query("facetFilters") facetFilters: String,
        @Query("hitsPerPage") hitsPerPage: Int = 20
    ): Single<GroupsMemberSearchResult>

    companion object
}
