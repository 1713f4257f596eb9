/*
 * Holds the service's reply. Only shouldShowClinicTab is stored; isIAP is decoded but not used.
 */
package com.belvarex.foundation.plugin.clinictabvisibility.api

import kotlinx.serialization.Serializable

@Serializable
data class ClinicTabVisibilityResponse(
    val shouldShowClinicTab: Boolean,
    val isIAP: Boolean
)
