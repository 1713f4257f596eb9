/*
 * Settings holding one optional health section that defaults to null.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    val health: Health? = null
)
