/*
 * Retrofit interface holding the single call that uploads identity fields.
 */
package com.belvarex.identity.data

import com.belvarex.identity.data.model.IdentityField
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Identity Service
 */

internal interface IdentityService {
    /**
     * The whole list is the request body, and the leading slash resolves the path from the base
     * URL's host root.
     */
    @POST("/v1/identity/member/field")
    suspend fun postIdentityFields(@Body fields: List<IdentityField>)
}
