package com.belvarex.glp1.nutrition.model

import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import kotlinx.serialization.Serializable

/**
 * A food, recipe or meal as a search, browse or details screen shows it: the one portion it is
 * offered in, with that portion's values for the quantity given.
 */
@Serializable
data class SearchItem(
    override val id: Item.Id,
    override val name: String,
    val portionId: Portion.Id,
    override val sourceType: FoodSourceType,
    override val versionId: String,
    val portionName: String,
    override val produce: Produce,
    override val protein: Protein,
    override val points: Points,
    override val quantity: Quantity,
    override val isGlpApproved: Boolean = false,
) : Item() {
    override val portion: Portion
        get() = Portion(portionId, true, portionName, quantity, produce, protein, points)
    override val portions: Set<Portion>
        get() = setOf(portion)
}
