/*
 * Holds one food item's details in memory and applies the detail screen's edits to it before
 * passing it to the tracking and favorite use cases. load must run first, since it sets the
 * lateinit details that every other method reads; reading it before then throws. Each edit
 * (servings, time of day, date) replaces the stored copy. track, update and toggleFavorite send a
 * copy whose selectedPortion size equals servingSize and then store the result they get back.
 */
package com.belvarex.e2etrackingflow.details.food.domain

import android.content.Context
import com.belvarex.e2etrackingflow.utils.UserDateUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.details.domain.FavoriteDetailsUseCase
import com.belvarex.food.details.domain.TrackDetailsUseCase
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.domain.ServingsInfo
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import java.util.Date

class FoodDetailsUseCase(
    private val context: Context,
    private val loadUseCase: FoodLoadDetailsUseCase,
    private val trackUseCase: TrackDetailsUseCase<Food>,
    private val favoriteUseCase: FavoriteDetailsUseCase<Food>,
    private val userManager: UserManager,
    private val globalTrackingDataManager: GlobalTrackingDataManager
) {
    /**
     * Replaced with a new copy by each setter rather than changed in place; public methods return
     * the latest copy.
     */
    private lateinit var details: FoodItemDetails

    /**
     * Returns the stored details, which have servingsInfo, selectedPortion and isMyFood filled
     * in by updateDetails.
     */
    suspend fun load(arguments: Arguments): FoodItemDetails {
        val foodItemDetails = loadUseCase.load(arguments)
        details = updateDetails(foodItemDetails)

        return details
    }

    suspend fun track(): FoodItemDetails {
        // Reported before trackUseCase.track runs, so the status is updated even if that call then
        // throws.
        globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.FOOD, TrackingAction.Add())

        // Only the copy sent out has its portion size set to servingSize; the stored
        // selectedPortion keeps its old size.
        val refreshDetails = details.run {
            copy(selectedPortion = selectedPortion.copy(size = servingSize))
        }
        val trackableItemId = trackUseCase.track(refreshDetails)

        // The value returned by track is written into item.trackedDate of the stored details.
        details = details.run {
            copy(item = item.copy(trackedDate = trackableItemId))
        }
        return details
    }

    suspend fun update(): FoodItemDetails {
        val refreshDetails = details.run {
            copy(selectedPortion = selectedPortion.copy(size = servingSize))
        }
        val trackableItemId = trackUseCase.update(refreshDetails)

        details = details.run {
            copy(item = item.copy(trackedDate = trackableItemId))
        }
        return details
    }

    suspend fun delete(): FoodItemDetails {
        // The stored details are left as they were and returned unchanged.
        trackUseCase.delete(details)
        return details
    }

    suspend fun deleteMemberFood() {
        trackUseCase.deleteMemberItem(details)
    }

    fun setServings(portion: Portion, servings: Float): FoodItemDetails {
        // A portion with no id, or an id that getDefaultPortionWithId cannot match, falls back to
        // defaultPortion, while portionId still takes portion.id.
        val chosenPortion = portion.id?.let { details.item.getDefaultPortionWithId(it) }
            ?: details.item.defaultPortion

        // Passed through updateDetails so that servingsInfo is rebuilt from the new servingSize;
        // for example, 2.5 servings gives ServingsInfo(pointsPerServing, 2.5).
        details = updateDetails(
            details.run {
                copy(
                    item = item.copy(
                        portionId = portion.id,
                        servingDesc = portion.displayServingDesc(context, servings)
                    ),
                    selectedPortion = chosenPortion,
                    servingSize = servings
                )
            }
        )
        return details
    }

    fun setTimeOfDay(timeOfDay: TimeOfDay) {
        details = details.run {
            copy(item = item.copy(timeOfDay = timeOfDay))
        }
    }

    fun setDate(year: Int, month: Int, day: Int): Pair<Date, Date> {
        val dateWithTime = trackUseCase.getFormattedDate(year, month, day)
        details = details.run {
            // The second date goes to item.trackedDate and the first goes to trackerDate.
            copy(item = item.copy(trackedDate = dateWithTime.second), trackerDate = dateWithTime.first)
        }
        // Returns the chosen date together with the user's minimum tracking date from
        // UserDateUtil.
        return dateWithTime.first to UserDateUtil.getMinTrackingDate(userManager)
    }

    fun isFavorite(): Boolean {
        return favoriteUseCase.isFavorite(details)
    }

    suspend fun toggleFavorite(): Boolean {

        val refreshDetails = details.run {
            copy(
                selectedPortion = selectedPortion.copy(
                    size = servingSize
                )
            )
        }
        val favoriteId = favoriteUseCase.toggleFavorite(refreshDetails)
        // An empty id is stored as null, and the method then returns false.
        details = details.updateFavorite(favoriteId.ifEmpty { null })

        return favoriteId.isNotEmpty()
    }

    /**
     * Only a servingSize of exactly zero counts as invalid; a negative size passes.
     */
    fun isDataValid(): Boolean = details.servingSize != 0.0f

    private fun updateDetails(foodItemDetails: FoodItemDetails): FoodItemDetails {
        val selectedPortion = createPortion(foodItemDetails)
        // The serving count falls back from servingSize to the portion size and then to 1.0; for
        // example, no servingSize and a portion size of 3.0 gives 3.0.
        val servingsInfo = ServingsInfo(
            selectedPortion.pointsPerServing,
            foodItemDetails.servingSize
                ?: selectedPortion.size
                ?: 1.0f
        )
        val item = foodItemDetails.item
        // The result becomes isEditable on the returned details.
        val isMyFood = item.isOwnedBy(userManager.getUserBlocking()?.uuid?.toString() ?: "")

        return foodItemDetails.copy(
            servingsInfo = servingsInfo,
            selectedPortion = selectedPortion,
            isEditable = isMyFood,
        )
    }

    /**
     * Returns the portion already on the details unchanged, so updateDetails keeps selectedPortion
     * as given.
     */
    private fun createPortion(foodItemDetails: FoodItemDetails): Portion {
        return foodItemDetails.selectedPortion
    }
}
