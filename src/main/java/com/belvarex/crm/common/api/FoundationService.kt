/*
 * Retrofit endpoints that read and rate an article's helpfulness, each returning the server's
 * Helpfulness as an Observable.
 */
package com.belvarex.crm.common.api

import com.belvarex.crm.article.model.Helpfulness

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FoundationService {

    @GET("help/api/v1/helpfulness/{articleId}")
    fun getHelpfulnessStatus(@Path("articleId") articleId: String) : Observable<Helpfulness>

    /**
     * The Helpfulness argument is serialized as the POST body for the given article.
     */
    @POST("help/api/v1/helpfulness/{articleId}/rate")
    fun setHelpfulnessStatus(@Path("articleId") articleId: String, @Body helpfulness: Helpfulness) : Observable<Helpfulness>
}
