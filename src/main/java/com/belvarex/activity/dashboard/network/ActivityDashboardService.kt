/*
 * Declares the Retrofit endpoint that fetches ActivitySettingsData, emitted once or failed through
 * an RxJava Single.
 */
package com.belvarex.activity.dashboard.network

import com.belvarex.activity.settings.data.models.requests.ActivitySettingsData

import io.reactivex.Single

import retrofit2.http.GET

interface ActivityDashboardService {

    @GET("/api/v2/cmx/members/~")
    fun getActivitySettings(): Single<ActivitySettingsData>
}
