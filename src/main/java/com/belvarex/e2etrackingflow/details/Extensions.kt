/*
 * Converts between food UI models and navigation Arguments, maps between MealTime and TimeOfDay,
 * and supplies list divider composables. Arguments built from a FoodItemUiModel carry a tracked or
 * trackable item, and toFoodItemUiModel prefers that embedded item over the flat fields when
 * reading back. The three TimeOfDay mappings share one rule: MORNING, MIDDAY and EVENING map to
 * breakfast, lunch and dinner, and every other value falls back to snack.
 */
package com.belvarex.e2etrackingflow.details

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.MealTime
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.theme.WWTheme

/**
 * timeOfDay defaults to null, so callers that omit it pass no meal slot in the Arguments.
 */
fun FoodItemUiModel.toArguments(timeOfDay: TimeOfDay? = null): Arguments {
    return Arguments(
        id = this.id,
        version = this.versionId,
        portionId = this.portionId,
        quantity = this.quantity,
        sourceType = this.sourceType,
        timeOfDay = timeOfDay,
        trackedItem = this.toTrackedItem(),
    )
}

/**
 * Differs from toArguments by embedding toTrackableItem() instead of toTrackedItem() and by not
 * passing timeOfDay.
 */
fun FoodItemUiModel.toArgumentsWithTrackableItem(): Arguments {
    return Arguments(
        id = this.id,
        version = this.versionId,
        portionId = this.portionId,
        quantity = this.quantity,
        sourceType = this.sourceType,
        trackedItem = this.toTrackableItem(),
    )
}

fun Arguments.toFoodItemUiModel(): FoodItemUiModel {
    // When no embedded item exists, the model is rebuilt from the flat fields: missing version and
    // name become empty strings, missing points become 0, and isSaved is always false.
    return trackedItem?.let {
        FoodItemUiModelMapper.toFoodItemUiModel(it)
    } ?: FoodItemUiModel(
        id = id,
        versionId = version ?: "",
        sourceType = sourceType,
        points = points ?: 0,
        displayName = name ?: "",
        isSaved = false,
        servingsStringRes = null,
        servingsDesc = "",
        aiImportedRecipeInfo = aiImportedRecipeInfo
    )
}

@Composable
fun ListDividers(
    index: Int,
    itemCount: Int,
) {
    // Skips the divider after the last row, so with itemCount 3 only indices 0 and 1 draw one.
    if (index != itemCount - 1) {
        Divider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 1.dp,
            color = WWTheme.systemTokens.border.colorRef,
        )
    }
}

@Composable
fun BDSListDividers(
    index: Int,
    itemCount: Int,
) {
    if (index != itemCount - 1) {
        // Same rule as ListDividers, drawn with HorizontalDivider instead of Divider.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 1.dp,
            color = WWTheme.systemTokens.border.colorRef,
        )
    }
}

fun MealTime.toTimeOfDay(): TimeOfDay {
    return when (this) {
        MealTime.BREAKFAST -> TimeOfDay.MORNING
        MealTime.LUNCH -> TimeOfDay.MIDDAY
        MealTime.DINNER -> TimeOfDay.EVENING
        else -> TimeOfDay.ANYTIME
    }
}

fun TimeOfDay.toMealTime() =
    when (this) {
        TimeOfDay.MORNING -> MealTime.BREAKFAST
        TimeOfDay.MIDDAY -> MealTime.LUNCH
        TimeOfDay.EVENING -> MealTime.DINNER
        else -> MealTime.SNACK
    }

@StringRes
fun TimeOfDay.toStringMealTime() =
    when (this) {
        TimeOfDay.MORNING -> R.string.breakfast
        TimeOfDay.MIDDAY -> R.string.lunch
        TimeOfDay.EVENING -> R.string.dinner
        else -> R.string.snack
    }
