/*
 * Holds an address check result; the JSON key "fields" maps to changedFields, and address,
 * description and code may be null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidatedShippingAddressResponse(
        val isValid: Boolean,
        val address: ShippingAddressResponse?,
        @Json(name = "fields")
        val changedFields: List<ShippingAddressField>,
        val description: String?,
        val code: String?
)
