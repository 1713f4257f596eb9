/*
 * JSON model holding the clinic's optinStudio flag, which is null when absent.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClinicResponse(
    val optinStudio: Boolean? = null
)
