/*
 * Declares a Retrofit GET that fetches one Plan from a path built from four integer ids, sending a
 * no-cache header, as an RxJava Observable.
 */
package com.belvarex.growth.signup.plan.api

import com.belvarex.growth.signup.plan.model.Plan
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import rx.Observable

interface PlanApi {

    @Headers("Cache-Control: no-cache")
    @GET("/signup/v1/plans/{channelId}/{sponsorId}/{promotionId}/{uniqueId}")
    fun get(@Path("channelId") channelId: Int, @Path("sponsorId") sponsorId: Int, @Path("promotionId") promotionId: Int, @Path("uniqueId") uniqueId: Int) : Observable<Plan>
}
