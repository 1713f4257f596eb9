/*
 * Holds the address fields sent for validation, marked for Moshi to read and write; every field
 * except streetAddress2 must be non-null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddressValidationRequest(val streetAddress1: String,
                                            val streetAddress2: String?,
                                            val city: String,
                                            val state: String,
                                            val postalCode: String,
                                            val country: String)
