/*
 * Holds one food item's details for a details screen and routes user actions on it to the
 * tracking, favorite, meal planning, ingredient and analytics use cases. load must run first,
 * because it sets the shared details state that every other method reads and replaces with an
 * updated copy. Track, update and toggleFavorite send a copy whose selected portion size is set to
 * the current servings, then keep the returned id. setServings reruns the private recompute step
 * so servings info, portion and edit rights follow the chosen portion.
 */
package com.belvarex.food.details.food.domain

import android.content.Context
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase
import com.belvarex.food.details.domain.FavoriteDetailsUseCase
import com.belvarex.food.details.domain.createWeekDay
import com.belvarex.food.details.domain.TrackDetailsUseCase
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.mealplanning.domain.MealPlanningUseCase
import com.belvarex.foundation.auth.user.UserManager
import kotlinx.coroutines.rx2.await
import java.util.Date

class FoodDetailsUseCase internal constructor(
        private val context: Context,
        private val loadUseCase: FoodLoadDetailsUseCase,
        private val trackUseCase: TrackDetailsUseCase<Food>,
        private val favoriteUseCase: FavoriteDetailsUseCase<Food>,
        private val mealPlanningUseCase: MealPlanningUseCase,
        private val foodIngredientUseCase: FoodIngredientUseCase,
        private val userManager: UserManager,
        private val analyticsUseCase: AnalyticsDetailsUseCase<Food>) {

    /**
     * Reading this before load or another assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var details: FoodItemDetails

    suspend fun load(arguments: Arguments): FoodItemDetails {
        val foodDetails = loadUseCase.load(arguments)

        // Browse analytics are recorded on each load, together with the search position and query.
        analyticsUseCase.addBrowsedItemAnalytics(foodDetails.item, foodDetails.searchPosition, foodDetails.searchQuery)

        // The returned value is the stored copy, which carries the recomputed servings info,
        // portion and ownership.
        details = foodDetails.updateDetails()
        return details
    }

    suspend fun track(): FoodItemDetails {
        // The non-null assertion throws when no portion is selected; only the copy sent to the
        // tracker carries the serving size, while the stored details keep the original portion.
        val itemDetails = details.copy(
                selectedPortion = details.selectedPortion!!.copy(size = details.servingSize))

        val dbId = trackUseCase.track(itemDetails)

        // The value returned by the tracker is kept as the item's trackedDate.
        details = details.copy(
                item = details.item.copy(trackedDate = dbId))

        analyticsUseCase.addTrackedItemAnalytics(details.item, details.searchPosition, details.searchQuery)

        return details
    }

    suspend fun update(): FoodItemDetails {
        val itemDetails = details.copy(
                selectedPortion = details.selectedPortion!!.copy(size = details.servingSize))

        val dbId = trackUseCase.update(itemDetails)
        // Same flow as track, but no tracking analytics are sent.
        details = details.copy(item = details.item.copy(trackedDate = dbId))

        return details
    }

    suspend fun delete(): FoodItemDetails {
        // The details are returned unchanged after deletion.
        trackUseCase.delete(details)
        return details
    }

    suspend fun deleteMemberFood() = trackUseCase.deleteMemberItem(details)

    suspend fun addToPlan() {
        mealPlanningUseCase.addItemToPlan(details.createAddToPlanItem(details.servingSize), details.createWeekDay())
    }

    fun setServings(portion: Portion, servings: Float): FoodItemDetails {
        // Falls back to the item's default portion when the id is null or the lookup finds
        // nothing.
        val foundPortion = portion.id?.let { details.item.getDefaultPortionWithId(it) } ?: details.item.defaultPortion

        // Rerunning updateDetails makes servingsInfo follow the new value, so servings 2.5 gives
        // ServingsInfo(servings = 2.5).
        details = details.copy(
                item = details.item.copy(portionId = portion.id,
                        servingDesc = portion.displayServingDesc(context, servings)),
                selectedPortion = foundPortion,
                servingSize = servings).updateDetails()

        return details
    }

    fun setTimeOfDay(timeOfDay: TimeOfDay) {
        details = details.copy(
                item = details.item.copy(timeOfDay = timeOfDay))
    }

    fun setDate(year: Int, month: Int, day: Int): Pair<Date?, Date?> {
        val dateResponse = trackUseCase.getFormattedDate(year, month, day)

        // The first date of the pair becomes the tracker date, and the second becomes the item's
        // trackedDate.
        details = details.copy(item = details.item.copy(trackedDate = dateResponse.second),
                trackerDate = dateResponse.first)

        // Returns the chosen tracker date with the user's minimum tracking date.
        return dateResponse.first to UserDateUtil.getMinTrackingDate(userManager)
    }

    fun getEditInfo(): Triple<Food, Portion, IngredientType?> =
            Triple(details.item, details.selectedPortion ?: details.item.defaultPortion, details.ingredientType)

    fun isFavorite(): Boolean = favoriteUseCase.isFavorite(details)

    suspend fun toggleFavorite(): Boolean {
        val itemDetails = details.copy(
                selectedPortion = details.selectedPortion!!.copy(size = details.servingSize))

        val dbId = favoriteUseCase.toggleFavorite(itemDetails)
        // An empty id means the item is no longer a favorite, so the stored id is cleared to null.
        details = details.updateFavorite(dbId.ifEmpty { null })
        return dbId.isNotEmpty()
    }

    suspend fun addIngredient(prepNote: String): FoodItemDetails {

        val ingredientType = details.ingredientType
        val portion = details.selectedPortion
        val servings = details.servingSize
        val vegServings = details.vegetableServings

        // Vegetable servings may be null and are passed on as they are; the other three values are
        // required.
        if (ingredientType == null || portion == null || servings == null) {
            throw IllegalArgumentException("Missing parameters when adding ingredients")
        }

        // Once the Completable finishes, the current details are returned unchanged; a failure
        // surfaces as an exception from await.
        return foodIngredientUseCase.addIngredient(
                ingredientType = ingredientType,
                food = details.item,
                selectedPortion = portion,
                servings = servings,
                prepNote = prepNote,
                vegetableServings = vegServings,
                servingsCoefficient = details.servingsInfo.servings)
                .toSingleDefault(details).await()
    }

    suspend fun removeIngredient(): IngredientType =
            foodIngredientUseCase.removeIngredient(details.item, details.ingredientType).await()

    /**
     * Recomputes the servings info, portion and ownership from the item details
     */
    private fun FoodItemDetails.updateDetails(): FoodItemDetails {
        val selectedPortion = createPortion()

        val servings = selectedPortion.pointsPerServing
        // Precedence is the chosen servings, then the portion size, then 1. For example, a null
        // servingSize with a portion size of 0.5 gives 0.5.
        val size = servingSize ?: selectedPortion.size ?: 1f

        // The selectedPortion field itself is left as is; only the portion field and the servings
        // info are replaced. Edit rights come from whether the current user, read blocking, owns
        // the item.
        return copy(
                servingsInfo = ServingsInfo(
                        pointsPerServing = servings,
                        servings = size),
                portion = selectedPortion,
                isEditable = this.item.isOwnedBy(userManager.getUserBlocking()?.uuid?.toString() ?: ""))
    }

    private fun FoodItemDetails.createPortion(): Portion {
        return this.selectedPortion ?: item.defaultPortion
    }
}
