/*
 * Retrofit declarations for the member weight settings resource. There is one v2 GET and two PUTs,
 * v2 and v3, that send the same body, and the repository picks which PUT to use.
 */
package com.belvarex.weight.weightsettings.data

import com.belvarex.weight.weightsettings.data.model.WeightSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface WeightSettingsService {

    @GET("/api/v2/cmx/members/~/settings/weight")
    suspend fun getWeightSettings(): WeightSettings?

    @PUT("/api/v2/cmx/members/~/settings/weight")
    suspend fun setWeightSettings(@Body weightSettings: WeightSettings)

    @PUT("/api/v3/cmx/members/~/settings/weight")
    suspend fun setWeightSettingsV3(@Body weightSettings: WeightSettings)
}
