/*
 * Retrofit endpoints for fetching projects and search data, all sending version header 5 plus
 * screen-name and block-version headers. Slugs use encoded=true, so they go into the path
 * unescaped and any slash in a slug stays a path separator.
 */
package com.belvarex.mole.api

import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.api.model.search.SearchResultsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MoleService {

    /**
     * Retrofit leaves out the two nullable headers when they are null.
     */
    @Headers("Mole-Accepts-Version: 5")
    @GET("/mole/projects/{projectSlug}")
    suspend fun getProject(
        @Header("X-ScreenName") screenName: String,
        @Header("Mole-Accepts-Blocks") blockVersion: String,
        @Header("override-collection-suffix") darcCollectionSuffix: String?,
        @Header("darc-canary") darcCanary: Boolean?,
        @Path(value = "projectSlug", encoded = true) projectSlug: String
    ): MoleProjectResponse

    /**
     * This shares its path with getSearchFeature but adds query, page and every filters entry as
     * query parameters, and it returns search results instead of a project.
     */
    @Headers("Mole-Accepts-Version: 5")
    @GET("/mole/search/{searchSlug}")
    suspend fun searchResults(
        @Header("X-ScreenName") screenName: String,
        @Header("Mole-Accepts-Blocks") blockVersion: String,
        @Path(value = "searchSlug", encoded = true) projectSlug: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @QueryMap filters: Map<String, String>
    ): SearchResultsResponse

    @Headers("Mole-Accepts-Version: 5")
    @GET("/mole/search/{searchSlug}")
    suspend fun getSearchFeature(
        @Header("X-ScreenName") screenName: String,
        @Header("Mole-Accepts-Blocks") blockVersion: String,
        @Path(value = "searchSlug", encoded = true) projectSlug: String
    ): MoleProjectResponse
}
