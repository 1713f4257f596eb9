/*
 * Holds a shipping request's eight fields, all non-null strings without defaults, so every field
 * must be present when it is parsed from JSON.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddressRequest(
    val firstName: String,
    val lastName: String,
    val streetAddress1: String,
    val streetAddress2: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val country: String
)
