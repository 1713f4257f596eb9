/*
 * Holds integer min, max and base values; Moshi generates its JSON adapter.
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenanceDptRange(
    val min: Int,
    val max: Int,
    val base: Int
)
