/*
 * Holds one address validation rule for each field, all required and non-null; the Json
 * annotations map short keys such as "city" onto the ...Rule properties, and JsonClass asks for a
 * generated adapter.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationsResponse(
        @Json(name = "streetAddress1")
        val streetAddress1Rule: AddressValidationRuleResponse,
        @Json(name = "streetAddress2")
        val streetAddress2Rule: AddressValidationRuleResponse,
        @Json(name = "city")
        val cityRule: AddressValidationRuleResponse,
        @Json(name = "postalCode")
        val postalCodeRule: AddressValidationRuleResponse,
        @Json(name = "state")
        val stateRule: AddressValidationRuleResponse
)
