/*
 * Opens the detail screen for a trackable item and builds the text that describes its servings for
 * meal-planning screens. goToDetail packs the item into one Arguments object and starts
 * DetailsBottomSheetActivity for a result, picking the call by whether the item is a food, recipe
 * or meal. getServingsText joins a fraction of the quantity with a portion or plural "servings"
 * label. Both methods treat a null quantity as one.
 */
package com.belvarex.food.mealplanning.util

import android.app.Activity
import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Food

object TrackableItemUtil {

    fun goToDetail(
        trackableItem: TrackableItem,
        activity: Activity,
        isWeeklyPlanner: Boolean = true
    ) {
        // Built once for every branch: a null quantity becomes 1f, the ingredient type is always
        // NOT_INGREDIENT and the origin path is always WEEKLY_PLAN.
        val args = Arguments(
            trackableItem.id,
            trackableItem.versionId,
            trackableItem.portionId,
            trackableItem.name,
            trackableItem.points,
            quantity = trackableItem.quantity ?: 1f,
            ingredientType = IngredientType.NOT_INGREDIENT,
            originPath = PathTakenToTrack.WEEKLY_PLAN,
            sourceType = trackableItem.sourceType
        )
        // Only the food branch passes isWeeklyPlanner, and every branch uses request code 1000. An
        // item that matches none of the three checks starts nothing.
        when {
            trackableItem.isFood() ->
                activity.startActivityForResult(
                    DetailsBottomSheetActivity.getIntent(
                        activity, args, isWeeklyPlanner
                    ), 1000
                )
            trackableItem.isRecipe() ->
                activity.startActivityForResult(
                    DetailsBottomSheetActivity.getIntent(
                        activity, args
                    ), 1000
                )
            trackableItem.isMeal() ->
                activity.startActivityForResult(
                    DetailsBottomSheetActivity.getIntent(
                        activity, args
                    ), 1000
                )
        }
    }

    fun getServingsText(item: TrackableItem, context: Context): String {
        // A null quantity shows as one, and the plural count below treats it as one as well.
        val quantity = item.quantity ?: 1f
        // Plural count: singular only when the item's quantity is exactly one
        val count = if (quantity == 1f) 1 else 2
        val fractionText = FractionUtil.getDisplayString(quantity)

        // For a Food the label is the display name of the portion whose id equals portionId, then
        // portionName, then the plural string. For example, quantity 0.5 gives count 2 and the
        // plural form.
        val textRes = if (item is Food) {
            (item.portions.find { it.id == item.portionId })?.displayName(context)
                ?: item.portionName
                ?: `$InternalALPlugin`.getQuantityStringNoDefaultValue(context.resources, R.plurals.servings, count)
        } else {
            item.portionName
                ?: `$InternalALPlugin`.getQuantityStringNoDefaultValue(context.resources, R.plurals.servings, count)
        }

        val itemString = "$fractionText $textRes"
        // A Food's non-null servingDesc replaces the whole composed text, fraction included.
        return if (item is Food) item.servingDesc ?: itemString else itemString
    }
}
