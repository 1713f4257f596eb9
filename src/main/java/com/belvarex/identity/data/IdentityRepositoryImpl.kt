/*
 * Passes the field list unchanged to the Retrofit service and catches nothing, so any failure from
 * the call reaches the caller.
 */
package com.belvarex.identity.data

import com.belvarex.identity.data.model.IdentityField

internal class IdentityRepositoryImpl(
    private val service: IdentityService
) : IdentityRepository {
    override suspend fun postIdentityFields(fields: List<IdentityField>) {
        service.postIdentityFields(fields)
    }
}
