/*
 * Converts a Food into the SearchFood shape used by search results, filling fields from the food
 * and its default portion.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import android.content.Context

import com.belvarex.food.foods.model.Food
import com.belvarex.search.model.SearchFood

fun Food.toSearchFood(context: Context): SearchFood {
    // The default portion supplies the serving description, size, id and display name; its display
    // name fills two adjacent slots, and size becomes a Double only when present.
    val defaultPortion = this.defaultPortion
    return SearchFood(
        id, versionId, this.sourceType, null,
        this.displayName, ingredientName,
        defaultPortion.displayServingDesc(context), defaultPortion.size?.toDouble(),
        points, pointsPrecise, isFavorite, defaultPortion.id, defaultPortion.displayName(context),
        defaultPortion.displayName(context), null, null, null, null, null,
        null, vegetableServings, validationIssues, isZPF, null,
        isZPF, null, glpServings, proteinGrams
    )
}
