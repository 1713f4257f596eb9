/*
 * Holds a postal address with optional coordinates as a Moshi-serializable value.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so JSON missing any key still decodes.
 */
@JsonClass(generateAdapter = true)
public data class Address(
  public val streetAddress: String? = null,
  public val extendedAddress: String? = null,
  public val postOfficeBox: String? = null,
  public val locality: String? = null,
  public val region: String? = null,
  public val postalCode: String? = null,
  public val country: String? = null,
  public val latitude: Float? = null,
  public val longitude: Float? = null,
)
