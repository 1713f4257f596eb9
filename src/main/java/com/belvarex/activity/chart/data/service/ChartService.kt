/*
 * Retrofit API for the chart that fetches activity settings as a Single emitting one result or an
 * error.
 */
package com.belvarex.activity.chart.data.service

import com.belvarex.activity.settings.data.models.requests.ActivitySettingsData
import io.reactivex.Single
import retrofit2.http.GET

interface ChartService {

    @GET("/api/v2/cmx/members/~")
    fun getActivitySettings(): Single<ActivitySettingsData>

}
