/*
 * Serializable response with a string id and product names; missing keys stay null.
 */
package com.belvarex.workshopfinder.network.modelv2

import kotlinx.serialization.Serializable

@Serializable
data class ZoomResponse(
    val id: String? = null,
    val products: List<String>? = null
)
