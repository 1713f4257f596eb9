/*
 * Turns a PremadeMeal into a PremadeMealUiModel, using Android resources for every localized
 * string. The invoke operator runs four independent conversions on the same meal. The plan days
 * feed both the flat dish list and the per-day sections, the aggregated ingredients become
 * ingredient models, and the day and item counts become the counter text. Plan items go through
 * toMealSavedModel, which reads images and preparation time from the item's details.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.belvarex.food.R
import com.belvarex.food.builder.recipe.presentation.ingredients.presentation.model.RecipeBuilderIngredientUiModel
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMealPlan
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.model.PremadeMealDay
import com.belvarex.food.mealplanning.service.models.AggregatedIngredient
import com.belvarex.food.mealplanning.service.models.PlanItem
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe

class PremadeMealUiModelMapper {
    operator fun invoke(premadeMeal :PremadeMeal, context: Context): PremadeMealUiModel {
        return PremadeMealUiModel(
            toIncludedDishes(premadeMeal.plan, context),
            toIncludedIngredients(premadeMeal.aggregatedIngredients),
            toPremadeMealDays(context, premadeMeal.plan),
            getDayDishesText(context, premadeMeal.numberOfDays, premadeMeal.numberOfItems)
        )
    }

    private fun toPremadeMealDays(context: Context, plan: List<PremadeMealPlan>) =
        plan.map { day ->
            PremadeMealDay(
                title = context.getString(R.string.meal_planning_premade_meal_day).format(day.dayNumber),
                smartpoints = context.getString(R.string.meal_planning_premade_meal_smart_points).format(day.pointsUsed),
                meals = day.items.mapNotNull { item -> toMealSavedModel(item, context) },
                internalName = "day${day.dayNumber}"
            )
        }

    /**
     * Concatenates the items of all days in plan order and drops those without details, so 2 days
     * with 3 items each yield at most 6 dishes.
     */
    private fun toIncludedDishes(plan: List<PremadeMealPlan>, context: Context) =
        plan.map { it.items }.flatten().mapNotNull { planItem -> toMealSavedModel(planItem, context) }

    private fun toIncludedIngredients(ingredients: List<AggregatedIngredient>) =
        ingredients.map { ingredient -> toRecipeBuilderIngredientUiModel(ingredient) }

    /**
     * The plural resources only choose the word form, and the numbers are prepended here. So 7
     * days and 21 dishes give "7 " plus the days word, a bullet, then "21 " plus the dishes word.
     */
    private fun getDayDishesText(context: Context, dayCount: Int, dishesCount: Int): String {
        val daysText = context.resources.getQuantityString(R.plurals.days, dayCount)
        val dishesText = context.resources.getQuantityString(R.plurals.dishes, dishesCount)
        return "$dayCount $daysText • $dishesCount $dishesText"
    }

    /**
     * Missing fields fall back to empty text, 0 points or a 0 portion size. The item itself is
     * kept alongside through toTrackableItem.
     */
    private fun toRecipeBuilderIngredientUiModel(ingredient: AggregatedIngredient): WeeklyPlanIngredientModel {
        val recipeBuilderIngredientUiModel = RecipeBuilderIngredientUiModel(
            ingredient.itemId.orEmpty(),
            ingredient.name.orEmpty(),
            ingredient.points ?: 0,
            ingredient.portionSize ?: 0F,
            ingredient.portionName.orEmpty()
        )
        return WeeklyPlanIngredientModel(recipeBuilderIngredientUiModel, ingredient.toTrackableItem())
    }

    private fun toMealSavedModel(item: PlanItem, context: Context): MealSavedModel? {
        // Items without itemDetails produce null, which callers drop with mapNotNull. displayName
        // takes precedence over name when both exist.
        item.itemDetails?.let {
            val name = it.displayName ?: it.name.orEmpty()
            val smartpoints = it.points ?: 0
            val images = getImages(it)
            val preparationTime = getPrepTime(it, context)
            return MealSavedModel.PreamdeMealModel(name, smartpoints, images, preparationTime, it)
        }
        return null
    }

    /**
     * Food and Recipe expose images separately, so the type is checked. Any other item is read as
     * a Meal, and null image lists become empty.
     */
    private fun getImages(trackableItem: TrackableItem): List<RecipeImage> =
        when(trackableItem) {
            is Food -> trackableItem.images.orEmpty()
            is Recipe -> trackableItem.images.orEmpty()
            else -> (trackableItem as Meal).images.orEmpty()
        }

    @VisibleForTesting
    internal fun getPrepTime(trackableItem: TrackableItem, context: Context) : String =
        if (trackableItem is Recipe) {
            val minutes = trackableItem.preparationTime
            // The minutes value is both the plural quantity and the format argument, so 25 picks
            // the form for 25 and inserts 25. Items that are not recipes get an empty string.
            context.resources.getQuantityString(
                R.plurals.minutes, minutes, minutes
            )
        } else ""
}
