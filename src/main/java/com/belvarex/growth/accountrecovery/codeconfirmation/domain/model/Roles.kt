/*
 * Holds a single isActive flag read from a JSON object.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Roles(
    val isActive: Boolean
)
