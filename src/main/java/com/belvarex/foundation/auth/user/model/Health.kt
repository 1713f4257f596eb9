/*
 * Health data; the single field, menopause status, defaults to null when absent.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Health(val hasMenopause: Boolean? = null)
