/*
 * Holds one provider record decoded by a generated Moshi adapter. Fields absent from the JSON take
 * these defaults, such as empty scope lists and a false isSynchronizable.
 */
package com.belvarex.connected_devices.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtsProvider (
    val id: String? = null,
    val providerId: String? = null,
    val connectedAt: String? = null,
    val synchronizedAt: String? = null,
    val isSynchronizable: Boolean = false,
    val supportedScopes: List<ProviderScope> = listOf(),
    val grantedScopes: List<ProviderScope> = listOf(),
    val enabledScopes: List<ProviderScope> = listOf(),
    val statusCode: String = ""
)
