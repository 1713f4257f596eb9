/*
 * Moshi model for the badge count response, with one required integer.
 */
package com.belvarex.clinic.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeCount(val count: Int)
