/*
 * Retrofit endpoint that sends the diabetes flag to the member profile with an HTTP PUT.
 */
package com.belvarex.livingwithdiabetes

import retrofit2.http.Body
import retrofit2.http.PUT

interface UpdateUserHasDiabetesService {

    @PUT("api/v4/cmx/members/~/profile")
    suspend fun putUserDiabetesStatus(@Body body: UserHasDiabetesRequestBody)

}
