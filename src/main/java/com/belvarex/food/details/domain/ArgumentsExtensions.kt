/*
 * Extensions on Arguments that derive the item key and the screen title. The key prefers the
 * tracked item's values, and the title depends on whether an ingredient is shown and which builder
 * opened it.
 */
package com.belvarex.food.details.domain

import android.content.res.Resources

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.Arguments

fun Arguments.toIdType(): Pair<String, String> {
    // Id and source type fall back separately, so a tracked item with an id but no source type is
    // paired with the plain source type. If both are missing, the result is an empty string.
    return Pair(this.trackedItem?.id ?: this.id ?: "",
            this.trackedItem?.sourceType?.toString() ?: this.sourceType?.toString() ?: "")
}

fun Arguments.getDetailTitle(resources: Resources): String {
    // Details that are not ingredients get an empty title.
    if (!this.isIngredient) {
        return ""
    }
    return when (this.originPath) {
        PathTakenToTrack.RECIPE_BUILDER ->
            `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.update_ingredient)
        PathTakenToTrack.MEAL_BUILDER ->
            `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.update_item)
        else ->
            `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.add_ingredient_title)
    }
}
