/*
 * Retrofit API that saves water settings with a PUT of the request body to the member profile.
 */
package com.belvarex.water.watersettings.data

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PUT

interface WaterSettingsService {

    @PUT("/api/v4/cmx/members/~/profile")
    fun setWaterSettings(@Body waterSettings: WaterSettingsRequest): Completable
}
