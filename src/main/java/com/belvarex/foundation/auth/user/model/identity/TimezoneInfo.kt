/*
 * Timezone name and offset as strings; each defaults to null when absent.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimezoneInfo(
    val timezoneName: String? = null,
    val timezoneOffset: String? = null
)
