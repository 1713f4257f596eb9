/*
 * Represents one logged food entry. It wraps an Item with the chosen Portion and the amount eaten,
 * and acts as an Item itself. The id, name, source and version come straight from the wrapped
 * item. Protein, produce and points are recomputed from the portion for the tracked quantity.
 * Decoding from JSON goes through TrackedItemDeserializer.
 */
package com.belvarex.glp1.nutrition.model

import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable(with = TrackedItemDeserializer::class)
data class TrackedItem(
        private val entryId: Id,
        private val item: Item,
        override val portion: Portion,
        override val quantity: Quantity,
) : Item() {

    override val id: Item.Id = item.id
    override val isGlpApproved = item.isGlpApproved
    override val name = item.name
    override val portions: Set<Portion> = item.portions
    /**
     * Nutrition values are stored per portion.defaultQuantity, so each is divided down to one unit
     * and then multiplied by the tracked amount. For example, protein 10 with a default quantity
     * of 2, tracked at 3, gives 10 / 2 * 3 = 15.
     */
    override val protein: Protein = portion.protein / portion.defaultQuantity * quantity
    override val produce: Produce = portion.produce / portion.defaultQuantity * quantity
    override val points: Points = portion.points / portion.defaultQuantity * quantity
    override val sourceType: FoodSourceType = item.sourceType
    override val versionId: String = item.versionId

    init {
        // Recipe items (WWRECIPE, MEMBERRECIPE) may use a portion that is not in their portions
        // set. Any other source type must use one of its own portions, or construction throws
        // IllegalArgumentException.
        require(listOf(FoodSourceType.WWRECIPE, FoodSourceType.MEMBERRECIPE).contains(item.sourceType) || item.portions.contains(portion))
    }

    @Serializable
    @JvmInline
    value class Id(
            @Serializable(with = UuidSerializer::class)
            val value: UUID = UUID.randomUUID()
    )

}

// A nutrition value per default quantity, scaled by the tracked quantity.
private operator fun Protein.div(quantity: Quantity): Protein = div(quantity.value as Number)
private operator fun Protein.times(quantity: Quantity): Protein = times(quantity.value as Number)
private operator fun Produce.div(quantity: Quantity): Produce = div(quantity.value as Number)
private operator fun Produce.times(quantity: Quantity): Produce = times(quantity.value as Number)
private operator fun Points.div(quantity: Quantity): Points = div(quantity.value as Number)
private operator fun Points.times(quantity: Quantity): Points = times(quantity.value as Number)
