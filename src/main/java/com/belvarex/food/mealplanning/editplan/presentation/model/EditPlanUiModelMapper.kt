/*
 * Converts a WeeklyPlan into an EditPlanUiModel by building, for each of the seven days, a header
 * row, one row per planned item and an optional footer. Each header shows the day's item count and
 * the points left: the daily total minus the sum of item points, floored at zero. Monday's header
 * only counts, every other day's header also carries an add-to-plan action, and only Sunday gets
 * an add-to-plan footer. The mapper keeps no state and hands the same callbacks to every row.
 */
package com.belvarex.food.mealplanning.editplan.presentation.model

import android.content.Context

import androidx.annotation.DrawableRes

import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.mealplanning.data.model.DailyPlan
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.editplan.presentation.draganddrop.ItemDragAndDropListener
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe

class EditPlanUiModelMapper {
    /**
     * Builds all seven day models from one weekly plan, sharing the daily points budget and the
     * four callbacks across every day.
     */
    fun to(context: Context,
           weeklyPlan: WeeklyPlan,
           dailyPointsTotal: Int,
           onAddToPlanClickListener: ((WeekDay) -> Unit),
           onItemClickListener: (TrackableItem) -> Unit,
           onItemDeleteListener: (WeekDay, TrackableItem) -> Unit,
           itemDragAndDropListener: ItemDragAndDropListener): EditPlanUiModel {
        // Arguments are positional, so the Monday-to-Sunday call order must match the
        // EditPlanUiModel parameter order or days land in the wrong fields.
        return EditPlanUiModel(
                buildWeekDayEditPlanModel(context, weeklyPlan.getDailyPlan(WeekDay.MONDAY), dailyPointsTotal,
                        onAddToPlanClickListener, onItemClickListener, onItemDeleteListener, itemDragAndDropListener),
                buildWeekDayEditPlanModel(context, weeklyPlan.getDailyPlan(WeekDay.TUESDAY), dailyPointsTotal,
                        onAddToPlanClickListener, onItemClickListener, onItemDeleteListener, itemDragAndDropListener),
                buildWeekDayEditPlanModel(context, weeklyPlan.getDailyPlan(WeekDay.WEDNESDAY), dailyPointsTotal,
                        onAddToPlanClickListener, onItemClickListener, onItemDeleteListener, itemDragAndDropListener),
                buildWeekDayEditPlanModel(context, weeklyPlan.getDailyPlan(WeekDay.THURSDAY), dailyPointsTotal,
                        onAddToPlanClickListener, onItemClickListener, onItemDeleteListener, itemDragAndDropListener),
                buildWeekDayEditPlanModel(context, weeklyPlan.getDailyPlan(WeekDay.FRIDAY), dailyPointsTotal,
                        onAddToPlanClickListener, onItemClickListener, onItemDeleteListener, itemDragAndDropListener),
                buildWeekDayEditPlanModel(context, weeklyPlan.getDailyPlan(WeekDay.SATURDAY), dailyPointsTotal,
                        onAddToPlanClickListener, onItemClickListener, onItemDeleteListener, itemDragAndDropListener),
                buildWeekDayEditPlanModel(context, weeklyPlan.getDailyPlan(WeekDay.SUNDAY), dailyPointsTotal,
                        onAddToPlanClickListener, onItemClickListener, onItemDeleteListener, itemDragAndDropListener)
        )
    }

    /**
     * Assembles one day as header, items and footer; the header kind and the footer depend only on
     * the day the plan names.
     */
    private fun buildWeekDayEditPlanModel(
            context: Context,
            dailyPlan: DailyPlan,
            dailyPointsTotal: Int,
            onAddToPlanClickListener: ((WeekDay) -> Unit),
            onItemClickListener: (TrackableItem) -> Unit,
            onItemDeleteListener: (WeekDay, TrackableItem) -> Unit,
            itemDragAndDropListener: ItemDragAndDropListener): WeekDayEditListModel {
        val weekDay = WeekDay.fromName(dailyPlan.weekDay)
        // Monday gets a count-only header (type 1); all other days get the count header with an
        // add-to-plan action (type 4).
        val header: EditPlanListItemUiModel = if (weekDay == WeekDay.MONDAY)
            buildHeader(context, dailyPlan, dailyPointsTotal)
        else
            buildHeaderFooter(context, dailyPlan, dailyPointsTotal, onAddToPlanClickListener)

        // Item rows keep the plan's own order, so their positions match the dailyPlan.items
        // indices.
        val items = buildItemList(context, dailyPlan, onItemClickListener, onItemDeleteListener, itemDragAndDropListener)
        // Only Sunday gets a trailing add-to-plan row (type 3); every other day's footer is null.
        val footer: EditPlanListItemUiModel? = if (weekDay == WeekDay.SUNDAY) buildFooter(weekDay, onAddToPlanClickListener) else null

        return WeekDayEditListModel(
                header,
                items,
                footer
        )
    }

    private fun buildHeader(context: Context, dailyPlan: DailyPlan, dailyPointsTotal: Int): EditPlanListItemUiModel {
        val itemCount = dailyPlan.items.size
        // getQuantityText picks the plural form for itemCount in the current locale; the string
        // template below turns it into plain text.
        val itemText = context.resources.getQuantityText(R.plurals.items, itemCount)
        // Items without points count as zero; for example, points of 5, null and 12 sum to 17.
        val totalPoints = dailyPlan.items.sumBy { it.points ?: 0 }
        // With a budget of 23 and 17 used this gives 6; if 30 were used, the result clamps to 0
        // instead of going negative.
        val smartpoints = Math.max(dailyPointsTotal - totalPoints, 0)
        val smartpointsText = context.resources.getQuantityText(R.plurals.smartpoints, smartpoints)
        return EditPlanListItemUiModel(
                WeekDay.fromName(dailyPlan.weekDay),
                "$itemCount $itemText • $smartpoints $smartpointsText")
    }

    private fun buildItemList(
            context: Context,
            dailyPlan: DailyPlan,
            onItemClickListener: (TrackableItem) -> Unit,
            onItemDeleteListener: (WeekDay, TrackableItem) -> Unit,
            itemDragAndDropListener: ItemDragAndDropListener): List<EditPlanListItemUiModel> {

        // listPosition is the 0-based index within this day's items, not the row's index in the
        // whole list, because headers are not counted.
        return dailyPlan.items.mapIndexed { index, item ->
            item.toEditPlanListItemUiModel(index, context, WeekDay.fromName(dailyPlan.weekDay), onItemClickListener, onItemDeleteListener, itemDragAndDropListener)
        }
    }

    private fun buildFooter(weekDay: WeekDay, onAddToPlanClickListener: ((WeekDay) -> Unit)): EditPlanListItemUiModel {
        return EditPlanListItemUiModel(
                weekDay,
                onAddToPlanClickListener
        )
    }

    /**
     * Gathers the image, placeholder, points label and servings text for one item and wraps them
     * with the callbacks into a type 2 row.
     */
    private fun TrackableItem.toEditPlanListItemUiModel(listPosition: Int,
                                                        context: Context,
                                                        weekDay: WeekDay,
                                                        onItemClickListener: (TrackableItem) -> Unit,
                                                        onItemDeleteListener: (WeekDay, TrackableItem) -> Unit,
                                                        itemDragAndDropListener: ItemDragAndDropListener): EditPlanListItemUiModel {

        val image = this.getMediumImage()
        // Null when the item has no matching image or is not a Food, Recipe or Meal;
        // defaultImageRes is supplied either way.
        val imageUrl = image?.url
        val defaultImageRes = this.getDefaultIcon()
        val pointsCoinValue = toPointsCoinValue()
        val servingsText = TrackableItemUtil.getServingsText(this, context)
        return EditPlanListItemUiModel(
                listPosition,
                weekDay,
                this,
                imageUrl,
                defaultImageRes,
                pointsCoinValue,
                servingsText,
                onItemClickListener,
                onItemDeleteListener,
                itemDragAndDropListener
        )
    }

    private fun TrackableItem.toPointsCoinValue(): String? {
        // Gives one of three results: null when the item reports missing points info, the points
        // as text when present, and "?" when points are null but not reported missing; the elvis
        // applies only inside the else branch.
        return if (this.isMissingPointsInfo()) null else this.points?.toString() ?: "?"
    }

    /**
     * Builds the same text as buildHeader but uses the type 4 constructor so the header also holds
     * the add-to-plan callback; a change to the count text must be made in both.
     */
    private fun buildHeaderFooter(context: Context, dailyPlan: DailyPlan, dailyPointsTotal: Int, onAddToPlanClickListener: ((WeekDay) -> Unit)): EditPlanListItemUiModel {
        val weekDay = WeekDay.fromName(dailyPlan.weekDay)
        val itemCount = dailyPlan.items.size
        val itemText = context.resources.getQuantityText(R.plurals.items, itemCount)
        val totalPoints = dailyPlan.items.sumBy { it.points ?: 0 }
        val smartpoints = Math.max(dailyPointsTotal - totalPoints, 0)
        val smartpointsText = context.resources.getQuantityText(R.plurals.smartpoints, smartpoints)
        return EditPlanListItemUiModel(
                weekDay,
                "$itemCount $itemText • $smartpoints $smartpointsText",
                onAddToPlanClickListener
        )
    }

    /**
     * Only Food, Recipe and Meal provide an images list here; any other TrackableItem yields null.
     */
    private fun TrackableItem.getMediumImage(): RecipeImage? {
        return when (this) {
            is Food -> RecipeImage.find(this.images)
            is Recipe -> RecipeImage.find(this.images)
            is Meal -> RecipeImage.find(this.images)
            else -> null
        }
    }

    @DrawableRes
    private fun TrackableItem.getDefaultIcon(): Int {
        // Checks run in order and the first match wins; items matching none of the three
        // predicates get the takeout placeholder. These predicates, not the type checks above,
        // choose the icon.
        return when {
            this.isFood() -> R.drawable.ic_food_placeholder
            this.isRecipe() -> R.drawable.ic_recipe_placeholder
            this.isMeal() -> R.drawable.ic_meal_placeholder
            else -> R.drawable.takeout_placeholder
        }
    }
}
