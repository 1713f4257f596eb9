/*
 * Defines a serializable sealed base type for food entries, exposing name, points, portion
 * choices, nutrient amounts, source type and approval flag, and gives every entry a total order.
 */
package com.belvarex.glp1.nutrition.model

import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
sealed class Item : Comparable<Item> {
    abstract val name: String
    abstract val points: Points
    abstract val portions: Set<Portion>
    abstract val portion: Portion

    abstract val quantity: Quantity
    abstract val versionId: String

    @JvmInline
    @Serializable
    value class Id(
        val value: String
    ) : Comparable<Id> {
        /**
         * Ids sort as plain strings, so "10" comes before "9".
         */
        override fun compareTo(other: Id): Int = value.compareTo(other.value)
    }

    abstract val id: Id

    abstract val protein: Protein
    abstract val produce: Produce

    abstract val sourceType: FoodSourceType

    abstract val isGlpApproved: Boolean

    /**
     * Entries are ordered by name first, then portion, quantity, versionId and id in turn; for
     * example, two entries both named "Apple" with equal portion and quantity fall back to
     * versionId and then id.
     */
    override fun compareTo(other: Item): Int = compareValuesBy(this, other,
        Item::name, Item::portion, Item::quantity, Item::versionId, Item::id
    )
}
