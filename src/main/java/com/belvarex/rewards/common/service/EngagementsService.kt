/*
 * Declares one Retrofit call that fetches the engagement credit rules as a list, wrapped in an
 * RxJava Single.
 */
package com.belvarex.rewards.common.service

import com.belvarex.rewards.common.service.model.EngagementsResponse
import io.reactivex.Single
import retrofit2.http.GET

interface EngagementsService {
    @GET("api/v3/cmx/engagement-credit/credit-rules")
    fun getEngagements(): Single<List<EngagementsResponse>>
}
