/*
 * Defines the closed set of actions the meal builder presentation layer can receive, each an
 * immutable value or singleton, so a handler can match them exhaustively. Removal is split into a
 * confirm step and a confirmed step that share the removed item through their parent class.
 */
package com.belvarex.food.builder.meal.presentation

import android.content.Context
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem

sealed class MealBuilderAction {

    /**
     * The exit flag defaults to true, so a plain Back() carries a request to leave.
     */
    data class Back(val exit: Boolean = true) : MealBuilderAction()
    data class UpdateMealItems(val updateMealItems: Boolean) : MealBuilderAction()

    data class InitializeMealModel(val mealDisplayName: String) : MealBuilderAction()
    /**
     * Bundles every possible model source with the Boolean flags that describe it, so a single
     * action carries all the data needed to build the model.
     */
    data class LoadModel(
        val trackedItems: ArrayList<ParcelableFoodItem>?,
        val trackedDate: String?,
        val trackedTimeOfDay: TimeOfDay?,
        val isEditOrCustomize: Boolean,
        val loadModelFromServerToEdit: Boolean,
        val loadLocalMeal: Boolean,
        val trackedDateExist: Boolean,
        val localMealItems: ArrayList<MealItem>?,
        val mealRequest: ParcelableFoodItem?,
        val localMeal: Meal?,
        val mealDisplayName: String
    ) : MealBuilderAction()


    data class ShowLoading(val show: Boolean) : MealBuilderAction()

    /**
     * Either argument may be null; the UI model defaults to null so callers can pass only the meal
     * item.
     */
    data class OnMealItemClick(val item: MealItem?, val foodItemUiModel: FoodItemUiModel? = null) : MealBuilderAction()

    data class CreateOrUpdate(val baseContext: Context) : MealBuilderAction()

    data object UpdatePoints : MealBuilderAction()
    data object ClearTempMeals : MealBuilderAction()

    sealed class RemoveMealItem(val item: MealItem) : MealBuilderAction() {
        class ConfirmRemoveMealItem(mealItem: MealItem) : RemoveMealItem(mealItem)
        class MealItemRemovalConfirmed(mealItem: MealItem) : RemoveMealItem(mealItem)
    }
}
