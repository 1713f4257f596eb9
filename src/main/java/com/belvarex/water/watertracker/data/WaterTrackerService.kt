/*
 * Declares the Retrofit endpoints for one day's water log. All three share one path, whose {date}
 * segment is filled from the date argument, and they differ only by HTTP method.
 */
package com.belvarex.water.watertracker.data

import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse
import com.belvarex.water.watertracker.data.model.WaterTrackerPostBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WaterTrackerService {
    @GET("/api/v1/cmx/members/~/water/{date}")
    fun getWaterLogForDate(@Path("date") date: String): Single<WaterTrackedDayResponse>

    @POST("/api/v1/cmx/members/~/water/{date}")
    fun postWaterLogForDate(@Path("date") date: String, @Body body: WaterTrackerPostBody): Single<WaterTrackedDayResponse>

    /**
     * There is no response body, so only success or failure reaches the caller.
     */
    @DELETE("/api/v1/cmx/members/~/water/{date}")
    fun deleteWaterLogForDate(@Path("date") date: String): Completable
}
