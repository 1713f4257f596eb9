/*
 * Holds a single connected activity device string, empty by default, serialized through Moshi.
 */
package com.belvarex.connected_devices.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyDevices(val connectedActivityDevice: String = "")
