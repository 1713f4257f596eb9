/*
 * Declares the Retrofit endpoint that returns all activities ordered by name, with locale appended
 * as a query parameter.
 */
package com.belvarex.activity.exercises.network

import com.belvarex.activity.common.model.ActivityType
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AllExercisesService {
    @GET("/api/v4/cmx/activities/?orderBy=name")
    fun getAllActivities(@Query("locale") locale: String): Single<List<ActivityType>>
}
