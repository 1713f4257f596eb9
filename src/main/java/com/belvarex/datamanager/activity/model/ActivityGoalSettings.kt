/*
 * Polymorphic goal settings: JSON names the concrete subclass in a "goalType" field, and each
 * subclass supplies an integer goal.
 */
package com.belvarex.datamanager.activity.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("goalType")
sealed class ActivityGoalSettings {
    abstract val goal: Int
}
