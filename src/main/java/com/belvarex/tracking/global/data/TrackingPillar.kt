/*
 * Holds one tracked category decoded from JSON, with its type, private status, message and success
 * fields, and its interval data. The nested enum maps lowercase JSON names to types, each with a
 * fixed sort position.
 */
package com.belvarex.tracking.global.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingPillar (
    val type: Type,
    private val status: String,
    private val message: String,
    private val success: Boolean,
    val value: TrackingPillarData
){
    /**
     * sortPosition runs from 1 for FOOD to 5 for GLUCOSE, so it gives each type an order.
     */
    enum class Type(val sortPosition: Int) {
        @SerialName("food")
        FOOD(sortPosition = 1),
        @SerialName("activity")
        ACTIVITY(sortPosition = 2),
        @SerialName("water")
        WATER(sortPosition = 3),
        @SerialName("weight")
        WEIGHT(sortPosition = 4),
        @SerialName("glucose")
        GLUCOSE(sortPosition = 5),
    }

}
