/*
 * Serializable point kinds encoded as their camelCase SerialName strings rather than the constant
 * names.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PointType {
    @SerialName("activity")
    ACTIVITY,

    @SerialName("foodZeroPoint")
    FOOD_ZERO_POINT,

    @SerialName("food")
    FOOD,
}
