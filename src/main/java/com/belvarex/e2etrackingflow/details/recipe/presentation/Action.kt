/*
 * Defines the closed set of actions that recipe presentation code can receive, each subclass being
 * one event with only the data that event carries. Because Action is sealed, a when over it can
 * cover every case without an else branch. Actions with a payload get value equality, either as
 * data classes or through hand-written equals and hashCode, while payload-free objects are single
 * instances compared by identity.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe

sealed class Action {
    /**
     * Outside code builds it with the public constructor that takes the query; query is lateinit
     * with a private setter, and reading it before it is set throws
     * UninitializedPropertyAccessException, and that includes equals, hashCode and toString.
     */
    class UpdateSearchQuery protected constructor() : Action() {
        lateinit var query: String
            private set

        constructor(query: String) : this() {
            this.query = query
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateSearchQuery) return false
            return query == other.query
        }

        override fun hashCode(): Int = query.hashCode()

        override fun toString(): String = "UpdateSearchQuery(query=$query)"
    }
    /**
     * Only a protected constructor exists and servings has a private setter, so servings keeps its
     * 0.0f start value unless code inside this class assigns it.
     */
    class UpdateTrackButtonEnabled protected constructor() : Action() {
        var servings: Float = 0.0f
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateTrackButtonEnabled) return false
            // Float compareTo treats two NaN values as equal and 0.0f and -0.0f as different,
            // which matches Float.hashCode, so instances that compare equal also hash alike.
            return servings.compareTo(other.servings) == 0
        }

        override fun hashCode(): Int = servings.hashCode()

        override fun toString(): String = "UpdateTrackButtonEnabled(servings=$servings)"
    }
    /**
     * Like UpdateTrackButtonEnabled, this class can only be built through its protected
     * constructor, and isInEditMode starts false with a private setter.
     */
    class EditMode protected constructor() : Action() {
        var isInEditMode: Boolean = false
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditMode) return false
            return isInEditMode == other.isInEditMode
        }

        override fun hashCode(): Int = isInEditMode.hashCode()

        override fun toString(): String = "EditMode(isInEditMode=$isInEditMode)"
    }
    data class UpdateSelectedIngredient(val foodItemUiModel: FoodItemUiModel?) : Action()
    /**
     * Carries the same fields as UpdateIngredientServing, but data class equals also checks the
     * class, so an add and an update with identical values are never equal.
     */
    data class AddIngredient(val ingredient: FoodItemUiModel, val serving: Float, val portion: Portion, val note: String?) : Action()
    data class UpdateIngredientServing(val ingredient: FoodItemUiModel, val serving: Float, val portion: Portion, val note: String?) : Action()
    data class AddIngredientQuick(val foodItemUiModel: FoodItemUiModel?) : Action()
    data class SwipeToRemoveIngredient(val ingredient: FoodItemUiModel) : Action()
    /**
     * Carries no ingredient, unlike SwipeToRemoveIngredient, so the event names no item of its
     * own.
     */
    object RemoveIngredient : Action()
    /**
     * The serves amount stays raw text here, so an empty or non-numeric value reaches the handler
     * unchanged.
     */
    data class UpdateServesAmount(val servesAmount: String) : Action()
    data class SelectServings(val servings: Float, val servingDesc: String) : Action()
    data class SelectDate(val year: Int, val month: Int, val day: Int) : Action()
    data class SelectMealTime(val timeOfDay: TimeOfDay) : Action()
    object Track : Action()
    data class LoadMoreIngredients(val query: String) : Action()
    object LoadMorePopularIngredients : Action()
    object GetPopularIngredients : Action()
    object ResetSearchResults : Action()
    object ResetAction : Action()
    data class UpdatePrepTime(val prepTime: String) : Action()
    data class UpdateCookTime(val cookTime: String) : Action()
    /**
     * Equality and hashCode read the list's current contents, so changing the list after the
     * action is created changes how the action compares and hashes.
     */
    data class OnInstructionsChange(val instructions: MutableList<Instruction>) : Action()
    data class OnInstructionAdded(val instructions: MutableList<Instruction>) : Action()
    data class UpdateRecipeDescription(val description: String) : Action()
    data class UpdateRecipeNotes(val notes: String) : Action()
    object ToggleFavorite : Action()
    object Edit : Action()
    data class OnDisplayNameTextChange(val displayName: String) : Action()
    data class UpdateEditedRecipe(val arguments: Arguments, val editedRecipe: Recipe) : Action()
    /**
     * As a data object it gets a generated toString that prints just ClearSharedRecipe, unlike the
     * plain objects, which keep the default toString with a hash.
     */
    data object ClearSharedRecipe : Action()
    object Update : Action()
    object Delete : Action()
    data class SavedEditedRecipe(val isMemberRecipe: Boolean, val recipeId: String, val createNew: Boolean) : Action()
    data class Load(val arguments: Arguments) : Action()
    data class LoadScannedItem(val arguments: Arguments) : Action()
    data class SearchIngredients(val query: String) : Action()
    object DeleteMemberRecipe : Action()
    data class AddRecipeToGroceryList(val recipe: GroceryListRecipe, val recipeId: String) : Action()
    data class ShareRecipe(val trackableItem: TrackableItem) : Action()
}
