/*
 * Retrofit interface with one call that fetches the member's daily points totals for a date path
 * segment and a zpfMix query value, emitted once as an RxJava Single list.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.data

import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.DailyPointsTotal
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ZpfService {
    @GET("/api/v3/cmx/members/~/dpts/{date}")
    fun getUserDailyPointTotals(
        @Path("date") date: String,
        @Query("zpfMix", encoded = true) zpfMix: String // disable auto-encoding, the value is sent as given
    ): Single<List<DailyPointsTotal>>
}
