/*
 * Data class for the provider-connect reply, holding a nullable redirectUrl.
 */
package com.belvarex.connected_devices.data.models.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectToProviderResponse(val redirectUrl: String?)
