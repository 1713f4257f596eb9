/*
 * Retrofit interface issuing a PUT whose body is the serialized FirstHealthyEatingZoneDate; the
 * ResponseBody is returned unparsed.
 */
package com.belvarex.myday.data

import com.belvarex.myday.summary.model.FirstHealthyEatingZoneDate
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.PUT

interface MyDayService {
    @PUT("/api/v2/cmx/members/~/")
    suspend fun putFirstHealthyEatingDate(@Body json: FirstHealthyEatingZoneDate): ResponseBody
}
