/*
 * Retrofit definition of the endpoint that returns a single experiment's variation as a string.
 */
package com.belvarex.community.common.optimizely.network

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Single

interface OptimizelyService {

    @GET("/api/v1/optimizely/get_variations")
    fun getVariant(
            @Query("experiment_key") experiment: String
    ):Single<String>

    companion object
}
