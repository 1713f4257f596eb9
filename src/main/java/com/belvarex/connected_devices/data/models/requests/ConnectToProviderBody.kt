/*
 * Request body with a single field, the list of scope strings.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectToProviderBody(val scopes: List<String>)
