/*
 * Builds the bulk-tracking screen model from a date and a list of trackable items, each paired
 * with a time of day that may still be unset. `to` formats the date, turns every pair into an item
 * model and enables the done button only once every pair has a time of day. Each item model
 * carries the name, servings text, points, a medium image URL for Food, Recipe or Meal items, and
 * a placeholder drawable chosen by item type. The same click callback goes to every item.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.ImageType
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class BulkTrackingUiModelMapper {

    /**
     * The done button turns off as soon as any time of day is null, so [(a, breakfast), (b, null)]
     * gives false; an empty list gives true because it contains no null.
     */
    fun to(
        context: Context,
        date: LocalDate,
        items: List<Pair<TrackableItem, TimeOfDay?>>,
        onItemTimeOfDayClick: (Int, TimeOfDay) -> Unit
    ) =
        BulkTrackingUiModel(
            displayDate = dateTo(date),
            items = items.map { item ->
                toItemUiModel(
                    context = context,
                    item = item.first,
                    timeOfDay = item.second,
                    onTimeOfDayClickListener = onItemTimeOfDayClick
                )
            },
            doneButtonEnabled = items.map { it.second }.contains(null).not()
        )

    /**
     * Joda prints the short weekday name, a comma, the short month name and the day of month
     * without padding, in the default locale.
     */
    fun dateTo(date: LocalDate) =
        DateTimeFormat.forPattern("EEE, MMM d").print(date)

    private fun toItemUiModel(
        context: Context,
        item: TrackableItem,
        timeOfDay: TimeOfDay?,
        onTimeOfDayClickListener: (Int, TimeOfDay) -> Unit
    ) =
        BulkTrackingItemUiModel(
            itemName = item.name,
            servingsText = TrackableItemUtil.getServingsText(item, context),
            points = item.points.toString(),
            imageUrl = getImageUrl(item)?.url,
            timeOfDay = timeOfDay,
            defaultThumbnail = getDefaultThumbnail(item),
            onTimeOfDayClickListener = onTimeOfDayClickListener,
            vegetableServings = item.vegetableServings
        )

    /**
     * Gives the first image of type MEDIUM, or null when the item is none of the three types or
     * has no medium image.
     */
    private fun getImageUrl(item: TrackableItem): RecipeImage? = when (item) {
        is Food -> item.images
        is Recipe -> item.images
        is Meal -> item.images
        else -> null
    }?.firstOrNull { it.imageType == ImageType.MEDIUM }

    /**
     * Any item that is neither a food nor a recipe falls through to the meal placeholder.
     */
    private fun getDefaultThumbnail(item: TrackableItem) =
        if (item.isFood()) R.drawable.ic_food_placeholder
        else if (item.isRecipe()) R.drawable.ic_recipe_placeholder
        else R.drawable.ic_meal_placeholder
}
