/*
 * Maps a WeeklyPlan into UI models for two screens: the weekly plan view and the about-your-week
 * summary. `to` builds the header, divider and item rows for one displayed day and picks that
 * day's radio id; both entry points add a three-slot preview strip and a days-and-dishes counter.
 * `toAboutYourWeek` also maps the plan's aggregated ingredients. The mapper keeps no state, and
 * all strings and plurals are resolved through the Context passed in. The click callbacks are
 * handed into the row models unchanged.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.model

import android.content.Context

import com.belvarex.food.R
import com.belvarex.food.builder.recipe.presentation.ingredients.presentation.model.RecipeBuilderIngredientUiModel
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.mealplanning.aboutyourweek.presentation.model.AboutYourWeekUiModel
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.WeeklyPlanIngredientModel
import com.belvarex.food.mealplanning.data.model.DineOut
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.service.models.AggregatedIngredient
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.mealplanning.weeklyplan.presentation.model.DailyPlanListItemUiModel.DailyPlanDividerItem
import com.belvarex.food.mealplanning.weeklyplan.presentation.model.DailyPlanListItemUiModel.DailyPlanHeaderItem
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import kotlin.math.max

class WeeklyPlanUiModelMapper {

    /**
     * Builds the full weekly screen model; only the rows depend on displayedWeekDay, while the
     * preview and counter are computed from the whole week.
     */
    fun to(
        context: Context,
        weeklyPlan: WeeklyPlan,
        displayedWeekDay: WeekDay,
        dailyPointsTotal: Int,
        onBulkTrackClickedAction : () -> Unit,
        onItemClickListener: (TrackableItem) -> Unit
    ): WeeklyPlanUiModel {
        // Items from every daily plan are flattened into one list; its emptiness sets the
        // has-items flag, and its first three entries feed the preview.
        val allItemsForWeek = weeklyPlan.allPlans().map { it.items }.flatten()
        return WeeklyPlanUiModel(
            getSelectedRadioId(displayedWeekDay), allItemsForWeek.isNotEmpty(),
            buildDailyPlanUiModels(
                context,
                weeklyPlan,
                displayedWeekDay,
                dailyPointsTotal,
                onBulkTrackClickedAction,
                onItemClickListener
            ),
            buildPreviewImageUiModel(allItemsForWeek),
            getDayDishesCounterText(context,
                weeklyPlan.numberOfPlannedDays(), weeklyPlan.numberOfDishes())
        )
    }

    /**
     * Shares the preview and counter builders with `to`, so both screens show the same three
     * thumbnails and the same counts for a given plan.
     */
    fun toAboutYourWeek(context: Context, weeklyPlan: WeeklyPlan): AboutYourWeekUiModel {
        val allItemsForWeek = weeklyPlan.allPlans().map { it.items }.flatten()
        return AboutYourWeekUiModel(
            weeklyPlan.aggregatedIngredients.toIncludedIngredients(),
            buildPreviewImageUiModel(allItemsForWeek),
            getDayDishesCounterText(context,
                weeklyPlan.numberOfPlannedDays(), weeklyPlan.numberOfDishes())
        )
    }

    /**
     * Row image URL comes from the medium image and can be null; the placeholder icon is always
     * set.
     */
    private fun TrackableItem.toDailyPlanListItemUiModel(
            context: Context, onItemClickListener: (TrackableItem) -> Unit
    ) =
        DailyPlanListItemUiModel.DailyPlanTrackableItem(
            this,
            getMediumImage(this)?.url,
            getDefaultIcon(this),
            toPointsCoinValue(),
            TrackableItemUtil.getServingsText(this, context),
            onItemClickListener
        )

    /**
     * Order matters: the missing-points flag wins even when points is set, giving null; otherwise
     * points 5 gives "5", and null points give "?".
     */
    private fun TrackableItem.toPointsCoinValue(): String? =
        when {
            isMissingPointsInfo() -> null
            this.points != null -> "${this.points}"
            else -> "?"
        }

    /**
     * Rows are returned in a fixed order: one header, one divider, then one row per item of the
     * displayed day in plan order.
     */
    private fun buildDailyPlanUiModels(
        context: Context,
        weeklyPlan: WeeklyPlan,
        displayedWeekday : WeekDay,
        dailyPointsTotal: Int,
        onBulkTrackClickedAction: () -> Unit,
        onItemClickListener: (TrackableItem) -> Unit
    ): List<DailyPlanListItemUiModel> {
        val uiItems = mutableListOf<DailyPlanListItemUiModel>()

        // Counter shows remaining points as dailyPointsTotal minus the day's plan value; for
        // example, a total of 23 and a plan value of 30 gives -7, which the text builder shows as
        // 0.
        uiItems.add(DailyPlanHeaderItem(
            titleText = displayedWeekday.getFullName(context),
            enableBulkTrackButton = isBulkTrackEnable(weeklyPlan.getDailyPlan(displayedWeekday).items),
            counterText = getItemsSmartPointsText(
                context,
                weeklyPlan.getDailyPlan(displayedWeekday).items.size,
                dailyPointsTotal - weeklyPlan.getDailyPlan(displayedWeekday).pointsValue()),
            onBulkTrackClicked = onBulkTrackClickedAction))

        // Item rows therefore start at index 2 of the list.
        uiItems.add(DailyPlanDividerItem)

        uiItems.addAll(
            weeklyPlan.getDailyPlan(displayedWeekday).items.map {
                it.toDailyPlanListItemUiModel(
                    context, onItemClickListener
                )
            }.toList())

        return uiItems
    }

    /**
     * The when has no else branch, so a new WeekDay constant will not compile until it is given a
     * coin id here.
     */
    private fun getSelectedRadioId(weekDay: WeekDay) : Int {
        return when (weekDay) {
            WeekDay.MONDAY -> R.id.monday_coin
            WeekDay.TUESDAY -> R.id.tuesday_coin
            WeekDay.WEDNESDAY -> R.id.wednesday_coin
            WeekDay.THURSDAY -> R.id.thursday_coin
            WeekDay.FRIDAY -> R.id.friday_coin
            WeekDay.SATURDAY -> R.id.saturday_coin
            WeekDay.SUNDAY -> R.id.sunday_coin
        }
    }

    /**
     * Only Food, Recipe and Meal carry images; any other item gets null, and its row relies on the
     * placeholder icon.
     */
    private fun getMediumImage(item: TrackableItem): RecipeImage? {
        val image = when (item) {
            is Food -> RecipeImage.find(item.images)
            is Recipe -> RecipeImage.find(item.images)
            is Meal -> RecipeImage.find(item.images)
            else -> null
        }
        return image
    }

    /**
     * Same type dispatch as getMediumImage, but picks the smallest image for the preview
     * thumbnails.
     */
    private fun getSmallImage(item: TrackableItem): RecipeImage? {
        val image = when (item) {
            is Food -> RecipeImage.findSmallest(item.images)
            is Recipe -> RecipeImage.findSmallest(item.images)
            is Meal -> RecipeImage.findSmallest(item.images)
            else -> null
        }
        return image
    }

    /**
     * Chooses by the item's is-checks rather than its class; an item for which none of the three
     * checks holds gets the takeout placeholder.
     */
    private fun getDefaultIcon(item: TrackableItem): Int {
        val id = when {
            item.isFood() -> R.drawable.ic_food_placeholder
            item.isRecipe() -> R.drawable.ic_recipe_placeholder
            item.isMeal() -> R.drawable.ic_meal_placeholder
            else -> R.drawable.takeout_placeholder
        }
        return id
    }

    private fun buildPreviewImageUiModel(items: List<TrackableItem>): PreviewImageUiModel {
        // Both lists are mapped from the same items and trimmed to three, so they have equal
        // length and line up slot by slot; an entry in images may be null, leaving only the icon
        // for that slot.
        val images = items.map { getSmallImage(it) }.take(3)
        val icons = items.map { getDefaultIcon(it) }.take(3)

        // Equals min(items.size, 3); for example, 5 items give three visible slots, 1 item gives
        // only the first, and none hides all three.
        val numberOfImages = max(images.size, icons.size)

        return PreviewImageUiModel(
            previewImageOneVisible = numberOfImages > 0,
            previewImageTwoVisible = numberOfImages > 1,
            previewImageThreeVisible = numberOfImages > 2,
            previewImageOneUrl = images.getOrNull(0)?.url,
            previewImageOneAlternate = icons.getOrNull(0),
            previewImageTwoUrl = images.getOrNull(1)?.url,
            previewImageTwoAlternate = icons.getOrNull(1),
            previewImageThreeUrl = images.getOrNull(2)?.url,
            previewImageThreeAlternate = icons.getOrNull(2)
        )
    }

    /**
     * For example, 3 planned days and 12 dishes give "3 <days plural> • 12 <dishes plural>", each
     * plural chosen by its own count.
     */
    private fun getDayDishesCounterText(
         context: Context,
        plannedDaysForWeek: Int,
        plannedDishesForWeek: Int
    ): String {
        val daysText = context.resources.getQuantityString(R.plurals.days,
            plannedDaysForWeek)
        val dishesText = context.resources.getQuantityString(R.plurals.dishes,
            plannedDishesForWeek)

        return "$plannedDaysForWeek $daysText • $plannedDishesForWeek $dishesText"
    }

    private fun getItemsSmartPointsText(
        context: Context,
        numberOfPlannedItemsForDay: Int,
        smartPointsRemainingForDay: Int
    ): String {
        // For example, 2 items and 7 remaining points give "2 <items plural> • 7 <smartpoints
        // plural>".
        val itemsText = context.resources.getQuantityString(R.plurals.items,
            numberOfPlannedItemsForDay)
        val spText = context.resources.getQuantityString(R.plurals.smartpoints,
            smartPointsRemainingForDay)

        // The remaining value is clamped at zero, so a day that goes over its total shows 0 rather
        // than a negative number.
        return "$numberOfPlannedItemsForDay $itemsText • " + "${max(smartPointsRemainingForDay, 0)} $spText"
    }

    private fun List<AggregatedIngredient>.toIncludedIngredients(): List<WeeklyPlanIngredientModel> {
        return map {
            toRecipeBuilderIngredientUiModel(it)
        }
    }

    /**
     * Missing id, name and unit become empty strings, and missing points and portion size become
     * zero; vegetableServings is passed through unchanged.
     */
    private fun toRecipeBuilderIngredientUiModel(
        aggregatedIngredient: AggregatedIngredient
    ): WeeklyPlanIngredientModel {
        return WeeklyPlanIngredientModel(
            ingredient = RecipeBuilderIngredientUiModel(
                id = aggregatedIngredient.itemId ?: "",
                name = aggregatedIngredient.name ?: "",
                points = aggregatedIngredient.points ?: 0,
                servingSize = aggregatedIngredient.portionSize ?: 0.0f,
                servingUnit = aggregatedIngredient.portionName ?: "",
                vegetableServings = aggregatedIngredient.vegetableServings
            ),
            trackableItem = aggregatedIngredient.toTrackableItem()
            )
    }

    // Bulk track is allowed when at least one item is not a dine out item
    internal fun isBulkTrackEnable(items: List<TrackableItem>) : Boolean = items.any { it !is DineOut }



}
