/*
 * Maps a search-layer BrowseFoodResult into two shapes: a browse UI row and a nutrition
 * SearchItem. Both mappings turn nullable source fields into empty strings, zeros or a default
 * instead of failing. The JvmName annotation sets the class name that Java callers see for these
 * top-level functions.
 */
@file:JvmName("BrowseResultsFoodUiModelKt")

package com.belvarex.food.browse.browseresults.presentation.model

import com.belvarex.food.R
import com.belvarex.food.common.ResourceProvider
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import com.belvarex.glp1.nutrition.model.FoodSourceType
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.Portion
import com.belvarex.glp1.nutrition.model.SearchItem
import com.belvarex.search.model.BrowseFoodResult

import kotlin.math.roundToInt

/**
 * The description is encodedDescription in lowercase when present. Otherwise it is the quantity
 * rounded with roundToInt plus the plural servings string, so quantity 2.5 gives "3 …" and a null
 * quantity gives "1 …". The source object is kept whole in obsoleteFoodResult.
 */
fun BrowseFoodResult.toBrowseUiModel(
    resourceProvider: ResourceProvider,
    textToHighlight: String,
): BrowseResultsFoodUiModel = BrowseResultsFoodUiModel(
    id = this._id.orEmpty(),
    name = this.encodedName.orEmpty(),
    description = encodedDescription?.lowercase()
        ?: "${(this.quantity ?: 1.0f).roundToInt()} ${resourceProvider.getString(R.string.servingsplural)}",
    points = points,
    textToHighlight = textToHighlight,
    obsoleteFoodResult = this,
    isZeroPointFood = this.isFoodZpf
)

/**
 * This is rebuilt on every access. The source type is matched to FoodSourceType by enum name, and
 * a null or unmatched name falls back to WWFOOD. Missing servings, protein, points and quantity
 * become 0. The name comes from _displayName, unlike encodedName in toBrowseUiModel.
 */
val BrowseFoodResult.glpNutritionData: SearchItem
    get() {
        return SearchItem(
            id = Item.Id(this._id.orEmpty()),
            name = this._displayName.orEmpty(),
            portionId = Portion.Id(this.portionId.orEmpty()),
            sourceType = FoodSourceType.values()
                .firstOrNull { source -> source.name == this.sourceType?.name } ?: FoodSourceType.WWFOOD,
            versionId = this.versionId.orEmpty(),
            portionName = this.portionName.orEmpty(),
            produce = Produce(this.pointsInfo?.glpServings ?: 0.0f),
            protein = Protein(this.pointsInfo?.proteinGrams ?: 0.0f),
            points = Points(this.points ?: 0.0f),
            quantity = Quantity(this.quantity?.toDouble() ?: 0.0)
        )
    }
