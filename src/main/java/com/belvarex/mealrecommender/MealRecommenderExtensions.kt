/*
 * Formats points ranges as localized labels and opens a recipe's details screen by deep link. The
 * URI is built on the calling thread, and only the navigation runs in a coroutine on the receiver
 * scope.
 */
package com.belvarex.mealrecommender

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.dl_food.DetailsUriModel
import com.belvarex.foundation.util.routeToScreen
import com.belvarex.foundation_data.TimeOfDay
import com.belvarex.mealrecommender.ui.MAX_POINTS_RANGE
import com.belvarex.mealrecommender.ui.Recipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A single value prints once: 2..2 gives "2 " plus the unit, 2..5 gives "2 – 5 " plus the unit,
 * and a range ending at the maximum adds "+".
 */
@Composable
fun IntRange.getPointsText(abbreviated: Boolean = false): String {
    val leftSentinel = first.toString()
    val rightSentinel = if (first == last) "" else " – $last"
    // A range ending at the maximum is open-ended.
    val nPlusOne = if (last == MAX_POINTS_RANGE.last) "+ " else " "
    val unit = stringResource(if (abbreviated) R.string.points_unit_abbreviated else R.string.points_unit)
    return leftSentinel + rightSentinel + nPlusOne + unit
}

internal fun CoroutineScope.routeToRecipeDetails(
    context: Context,
    timeOfDay: TimeOfDay,
    recipe: Recipe
) {
    // Entry, date and quantity are blank or zero because a recipe carries no such values here.
    val deepLinkUri = DetailsUriModel(
        sourceType = recipe.sourceType.name,
        id = recipe.id,
        entryId = "",
        trackedDate = "",
        displayName = recipe.title,
        quantity = 0f,
        portionId = recipe.portionId,
        timeOfDay = timeOfDay.name
    ).getUri(context)

    // Cancelling the scope before this coroutine starts drops the navigation.
    launch {
        context.routeToScreen(deepLinkUri)
    }
}
