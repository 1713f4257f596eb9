/*
 * Field areas: PROFILE and EVENTS use lowercase wire names, and UNKNOWN uses its constant name.
 */
package com.belvarex.identity.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FieldArea {
    @SerialName("profile")
    PROFILE,
    @SerialName("events")
    EVENTS,
    UNKNOWN
}
