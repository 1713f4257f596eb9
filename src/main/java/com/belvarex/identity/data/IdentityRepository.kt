/*
 * Contract for sending a list of identity fields from a coroutine.
 */
package com.belvarex.identity.data

import com.belvarex.identity.data.model.IdentityField

internal interface IdentityRepository {
    suspend fun postIdentityFields(fields: List<IdentityField>)
}
