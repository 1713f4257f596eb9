/*
 * Groups the tracked items of one time slot, and each list element is serialized and deserialized
 * with TrackedItemDeserializer.
 */
package com.belvarex.glp1.nutrition.net.model

import com.belvarex.glp1.nutrition.model.TrackedItem
import com.belvarex.glp1.nutrition.model.TrackedItemDeserializer
import kotlinx.serialization.Serializable

@Serializable
data class SummaryTimeDetail(
    val items: List<@Serializable(with = TrackedItemDeserializer::class) TrackedItem>
)
