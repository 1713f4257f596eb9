package com.belvarex.growth.iaf.data.timeline

import com.belvarex.growth.iaf.data.timeline.model.TimelineResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TimelineApi {

    /**
     * Returns a list of existing timeline cards for a given user and country code.
     */
    @GET("/timeline/v2/users/{uuid}/cards")
    fun getUserCards(@Path("uuid") uuid: String, @Query("countryCode") countryCode: String): Single<List<TimelineResponse>>

}
