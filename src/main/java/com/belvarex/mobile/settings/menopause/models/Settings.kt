/*
 * Wraps the optional health settings inside a user's settings object.
 */
package com.belvarex.mobile.settings.menopause.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    val health: HealthSettings?
)
