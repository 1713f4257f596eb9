/*
 * Lists the parts of a day a value can belong to, serialized under lowercase names.
 */
package com.belvarex.foundation_data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TimeOfDay {
    @SerialName("morning")
    MORNING,

    @SerialName("midday")
    MIDDAY,

    @SerialName("evening")
    EVENING,

    @SerialName("anytime")
    ANYTIME,

    /**
     * Serializes as the string "unknown".
     */
    @SerialName("unknown")
    UNKNOWN
}
