/*
 * Names three goal kinds, each serialized as its lowercase SerialName string instead of the
 * constant name.
 */
package com.belvarex.datamanager.activity.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GoalType {
    @SerialName("steps")
    STEPS,

    @SerialName("minutes")
    MINUTES,

    @SerialName("weeklies")
    WEEKLIES,
}
