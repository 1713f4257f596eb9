/*
 * Models a food item's details as a serializable data class whose fields decode from keyed names
 * and whose nutrient values come from one chosen portion. Construction picks that portion from the
 * portion set, then the body copies produce, protein, points and quantity from it.
 */
package com.belvarex.glp1.nutrition.model

import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * isGlpApproved is never read from input, so decoding leaves it false; picking the portion throws
 * unless exactly one portion reports isDefault.
 */
@Serializable
data class ItemDetails(
    @SerialName("_id")
    override val id: Item.Id,
    @SerialName("_displayName")
    override val name: String,
    override val versionId: String,
    @Transient
    override val isGlpApproved: Boolean = false,
    @SerialName("glpServings")
    val recipeProduce: Produce = Produce(0),
    @SerialName("proteinGrams")
    val recipeProtein: Protein = Protein(0),
    @SerialName("pointsPrecise")
    val recipePoints: Points = Points(0),
    override val sourceType: FoodSourceType,
    // Without explicit portions, a single default portion built from the recipe values is used.
    override val portions: Set<Portion> = setOf(
        Portion(
            id = Portion.Id(),
            name = "",
            defaultQuantity = Quantity(1.0),
            produce = recipeProduce,
            protein = recipeProtein,
            points = recipePoints,
        )
    ),
    override val portion: Portion = portions.single { it.isDefault },
    @Serializable(with = UuidSerializer::class)
    val favoriteEntryId: UUID? = null,
) : Item() {
    val isFavorite = favoriteEntryId != null
    // These are set once at construction from the chosen portion, so when explicit portions are
    // given, the recipe fields do not feed these values.
    override val produce: Produce = portion.produce
    override val protein: Protein = portion.protein
    override val points: Points = portion.points
    override val quantity: Quantity = portion.defaultQuantity
}
