/*
 * Holds a shipping address as read from JSON, where only streetAddress2 may be absent or null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddressResponse(
  val streetAddress1: String,
  val streetAddress2: String? = null,
  val city: String,
  val state: String,
  val postalCode: String,
  val country: String
)
