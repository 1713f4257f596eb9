/*
 * Retrofit endpoint for article search that returns an Observable of ArticleSearchResult.
 */
package com.belvarex.crm.common.api

import com.belvarex.crm.article.model.ArticleSearchResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CMXService {

    @GET("/api/v2/search/generic?cmxIndex=HELP")
    fun getArticles(@Query("query") query: String?,
                    @Query("facetFilters") facetFilter: String,
                    @Query("page") page: Int,
                    @Query("hitsPerPage") hitsPerPage: Int,
                    @Query("tagFilters") tagFilter: String?,
                    @Query("analyticsTags") analyticsTags: String?): Observable<ArticleSearchResult>
}
