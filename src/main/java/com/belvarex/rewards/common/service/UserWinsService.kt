/*
 * Retrofit call that reads one member's credits, with time_slice and index sent as query values
 * and the result delivered once through an RxJava Single.
 */
package com.belvarex.rewards.common.service

import com.belvarex.rewards.common.service.model.UserWinsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserWinsService {
    @GET("api/v3/cmx/engagement-credit/members/{uuid}/credits")
    fun getUserWins(
        @Path("uuid") uuid: String,
        @Query("time_slice") timeSlice: String,
        @Query("index") index: Int
    ): Single<UserWinsResponse>
}
