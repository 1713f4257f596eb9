/*
 * Holds the meal shown on a details screen and routes its edits and tracking calls. load must run
 * first, because it sets the working details and keeps a snapshot. isMealDetailChanged compares
 * the working details against that snapshot by name, items, note and id. Local edits (ingredients,
 * name, note, time of day, date) replace details with copies and recompute meal totals in memory.
 * track, update and their nonBds variants then pass the result to TrackDetailsUseCase, and a
 * changed meal on update is deleted at its snapshot and tracked again rather than updated in
 * place.
 */
package com.belvarex.e2etrackingflow.details.meal.domain

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.domain.ingredients.AddMealIngredientUseCase
import com.belvarex.e2etrackingflow.domain.search.GetPopularMealIngredientsUseCase
import com.belvarex.e2etrackingflow.utils.UserDateUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.details.domain.FavoriteDetailsUseCase
import com.belvarex.food.details.domain.TrackDetailsUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import java.util.Date

class MealDetailsUseCase(
    private val loadUseCase: MealLoadDetailsUseCase,
    private val trackUseCase: TrackDetailsUseCase<Meal>,
    private val favoriteUseCase: FavoriteDetailsUseCase<Meal>,
    private val getPopularMealIngredientsUseCase: GetPopularMealIngredientsUseCase,
    private val addMealIngredientUseCase: AddMealIngredientUseCase,
    private val detailsHeaderUiModelMapper: DetailsHeaderUiModelMapper,
    private val userManager: UserManager,
    private val globalTrackingDataManager: GlobalTrackingDataManager,
) {
    /**
     * Working details that every edit replaces with a copy; being lateinit, any read before load
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var details: MealItemDetails
    /**
     * Snapshot from the last load; only load assigns it, so it keeps the loaded value while
     * details is replaced by copies.
     */
    private var detailCopy: MealItemDetails? = null

    suspend fun load(arguments: Arguments) = loadUseCase.load(arguments).also { loaded ->
        details = loaded
        detailCopy = loaded
    }

    // Compares the current meal with the snapshot taken when the details were loaded.
    private fun isMealDetailChanged(): Boolean {
        val item = detailCopy?.item
        val currentItem = details.item
        return item?.name != currentItem.name ||
            item?.items != currentItem.items ||
            item?.note != currentItem.note ||
            item?.id != currentItem.id
    }

    /**
     * Tracks details as they stand and stores the tracked date that the track call returns.
     */
    suspend fun track(): MealItemDetails {
        if (isMealDetailChanged()) {
            details = details.copy(
                item = details.item.copy(timeOfDay = details.item.timeOfDay),
            )
        }
        details = details.copy(item = details.item.copy(trackedDate = trackUseCase.track(details)))
        // The global tracked status for FOOD is raised once the entry is tracked.
        globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.FOOD, TrackingAction.Add())
        return details
    }

    /**
     * Same tracking call as track, but a changed meal is first run through updateMeal, keeping the
     * locally chosen time of day over whatever that call returns; no global tracked status is
     * raised here.
     */
    suspend fun nonBdsTrack(): MealItemDetails {
        if (isMealDetailChanged()) {
            details = details.copy(item = addMealIngredientUseCase.updateMeal(details.item).copy(timeOfDay = details.item.timeOfDay))
        }
        details = details.copy(item = details.item.copy(trackedDate = trackUseCase.track(details)))
        return details
    }

    /**
     * Refreshes a changed meal through AddMealIngredientUseCase without tracking it; the time of
     * day and tracked date held locally overwrite those in the returned meal.
     */
    suspend fun updateMeal(): MealItemDetails {
        if (!isMealDetailChanged()) return details

        details = details.copy(
            item = addMealIngredientUseCase.updateMeal(details.item).copy(
                timeOfDay = details.item.timeOfDay,
                trackedDate = details.item.trackedDate,
            ),
        )
        return details
    }

    // A changed meal replaces the original entry: the original is deleted and the edited meal tracked anew.
    suspend fun update(): MealItemDetails {
        if (!isMealDetailChanged()) {
            // Unchanged meal: the existing entry is updated in place and the tracked date returned
            // by update is stored.
            details = details.copy(item = details.item.copy(trackedDate = trackUseCase.update(details)))
            return details
        }

        details = details.copy(
            item = details.item.copy(
                timeOfDay = details.item.timeOfDay,
            ),
        )
        // The snapshot is deleted with the current tracked date put in its place. run yields the
        // delete call's result, so a null snapshot or a null result returns early without tracking
        // the edited meal.
        detailCopy?.run {
            trackUseCase.delete(
                copy(
                    item = item.copy(trackedDate = details.item.trackedDate),
                ),
            )
        } ?: return details

        // Tracking happens only after the delete call returns, so the old entry is removed before
        // the edited one is added.
        details = details.copy(item = details.item.copy(trackedDate = trackUseCase.track(details)))

        return details
    }

    suspend fun nonBdsUpdate(): MealItemDetails {
        if (!isMealDetailChanged()) {
            details = details.copy(item = details.item.copy(trackedDate = trackUseCase.update(details)))
            return details
        }

        // updateMeal runs before the delete, so if it throws, the original entry is left
        // untouched.
        val updatedMeal = addMealIngredientUseCase.updateMeal(details.item).copy(
            timeOfDay = details.item.timeOfDay,
            trackedDate = details.item.trackedDate,
        )
        detailCopy?.run {
            trackUseCase.delete(
                copy(
                    item = item.copy(trackedDate = details.item.trackedDate),
                ),
            )
        } ?: return details

        details = details.copy(item = updatedMeal)
        // The refreshed meal is tracked anew and its trackedDate replaced with the value track
        // returns.
        details = details.copy(item = details.item.copy(trackedDate = trackUseCase.track(details)))
        return details
    }

    suspend fun deleteMemberMeal() = trackUseCase.deleteMemberItem(details)

    suspend fun getPopularIngredients(pageLimit: Long) = getPopularMealIngredientsUseCase.getPopularIngredients(pageLimit)

    /**
     * Converts the UI model and merges it into the meal; nothing is persisted until a track or
     * update call.
     */
    fun addIngredient(ingredient: FoodItemUiModel): MealItemDetails {
        val mealItem = ingredient.toMealItem()
        val updatedMeal = addOrUpdateIngredient(mealItem)
        details = details.copy(item = updatedMeal)
        return details
    }

    fun updateDisplayName(title: String?): MealItemDetails {
        details = details.copy(
            item = details.item.copy(
                name = title,
            ),
        )

        return details
    }

    fun updateNote(note: String?): MealItemDetails {
        details = details.copy(
            item = details.item.copy(
                note = note,
            ),
        )

        return details
    }

    private fun addOrUpdateIngredient(ingredient: MealItem): Meal {
        val meal = details.item
        var found = false

        // map runs eagerly, so found is settled before the check below; every existing entry with
        // the same item, version and portion is merged.
        val updatedItems = meal.items.map { existingItem ->
            if (isSameMealIngredient(existingItem, ingredient)) {
                found = true
                updateMealIngredient(existingItem, ingredient)
            } else {
                existingItem
            }
        }.toMutableList()

        // No match: the ingredient is appended as a new entry.
        if (!found) {
            updatedItems.add(ingredient)
        }

        // Meal totals grow by the new ingredient alone, whether it merged or was appended: meal
        // points 5 plus ingredient points 3 gives 8.
        return meal.copy(
            items = updatedItems,
            points = calculateNewPoints(meal, ingredient),
            pointsPrecise = calculateNewPointsPrecise(meal, ingredient),
            proteinGrams = calculateNewProteinGrams(meal, ingredient),
            glpServings = calculateNewGlpServings(meal, ingredient),
        )
    }

    private fun isSameMealIngredient(mealItem1: MealItem, mealItem2: MealItem): Boolean =
        mealItem1.itemId == mealItem2.itemId &&
            mealItem1.itemVersionId == mealItem2.itemVersionId &&
            mealItem1.portionId == mealItem2.portionId

    /**
     * The merged entry keeps the new ingredient's fields but sums quantity and whole points, e.g.
     * quantity 1 + 2 = 3 and points 2 + 3 = 5. pointsPrecise then becomes 5.0, so any fraction in
     * the old precise values is dropped.
     */
    private fun updateMealIngredient(existingMealIngredient: MealItem, newMealIngredient: MealItem): MealItem {
        val newQuantity = (existingMealIngredient.quantity + newMealIngredient.quantity)
        val newPoints = (existingMealIngredient.points ?: 0) + (newMealIngredient.points ?: 0)
        val newPointsEnhanced = newPoints.toFloat()
        return newMealIngredient.copy(
            quantity = newQuantity,
            points = newPoints,
            pointsPrecise = newPointsEnhanced,
        )
    }

    private fun calculateNewPoints(meal: Meal, mealItem: MealItem) = (meal.points ?: 0) +
        (mealItem.points ?: 0)

    /**
     * Falls back to the ingredient's whole points when it has no precise value: a meal at 4.5 plus
     * an ingredient with points 2 and no precise value gives 6.5.
     */
    private fun calculateNewPointsPrecise(meal: Meal, mealItem: MealItem) = (meal.pointsPrecise ?: 0f) +
        (mealItem.pointsPrecise ?: mealItem.points?.toFloat() ?: 0f)

    /**
     * GLP servings and protein come from the food's default portion for this portion id; an
     * ingredient without food adds 0.
     */
    private fun calculateNewGlpServings(meal: Meal, mealItem: MealItem): Float = (meal.glpServings ?: 0f) +
        (mealItem.food?.getDefaultPortionGlp1Serving(mealItem.portionId) ?: 0f)

    private fun calculateNewProteinGrams(meal: Meal, mealItem: MealItem): Float = (meal.proteinGrams ?: 0f) +
        (mealItem.food?.getDefaultPortionProtein(mealItem.portionId) ?: 0f)

    fun removeMealIngredient(ingredient: FoodItemUiModel): MealItemDetails {
        val mealItem = ingredient.toMealItem()
        val meal = details.item
        // Removal matches on item and portion, so only the ingredient passed in is dropped, in line
        // with the totals subtracted below. The version is left out: the ingredient details screen
        // hands back the loaded food's version, not the one stored in the meal.
        val updatedItems = meal.items.filterNot {
            it.itemId == mealItem.itemId && it.portionId == mealItem.portionId
        }

        // Whole points subtract the UI model's points and are not clamped, and precise points fall
        // back to those whole points. GLP servings and protein are floored at 0: 0.5 servings
        // minus a 1.0 portion gives 0, not -0.5.
        val updatedMeal = meal.copy(
            items = updatedItems,
            points = (meal.points ?: 0) - (ingredient.points),
            pointsPrecise = (meal.pointsPrecise ?: 0f) - (mealItem.pointsPrecise ?: ingredient.points.toFloat()),
            glpServings = updateDeleteGlpServings(details.item, mealItem).coerceAtLeast(0f),
            proteinGrams = updateDeleteProteinGrams(details.item, mealItem).coerceAtLeast(0f),
        )
        details = details.copy(item = updatedMeal)
        return details
    }

    private fun updateDeleteGlpServings(meal: Meal, mealItem: MealItem): Float =
        (meal.glpServings ?: 0f) -
            (mealItem.food?.getDefaultPortionGlp1Serving(mealItem.portionId) ?: 0f)

    private fun updateDeleteProteinGrams(meal: Meal, mealItem: MealItem): Float =
        (meal.proteinGrams ?: 0f) -
            (mealItem.food?.getDefaultPortionProtein(mealItem.portionId) ?: 0f)

    fun setTimeOfDay(timeOfDay: TimeOfDay) {
        details = details.copy(item = details.item.copy(timeOfDay = timeOfDay))
    }

    /**
     * getFormattedDate yields two dates: the first goes to trackerDate and is returned, and the
     * second becomes the item's trackedDate. The returned pair's second element is the user's
     * minimum tracking date.
     */
    fun setDate(year: Int, month: Int, day: Int): Pair<Date, Date> {
        val (trackedDate, formattedDate) = trackUseCase.getFormattedDate(year, month, day)

        details =
            details.copy(item = details.item.copy(trackedDate = formattedDate), trackerDate = trackedDate)

        return Pair(trackedDate, UserDateUtil.getMinTrackingDate(userManager))
    }

    fun isFavorite(): Boolean = favoriteUseCase.isFavorite(details)

    /**
     * An empty id counts as no favorite: details stores null and the method returns false, while a
     * non-empty id is stored and returns true.
     */
    suspend fun toggleFavorite(): Boolean {
        val favoriteId = favoriteUseCase.toggleFavorite(details)
        details = details.updateFavorite(favoriteId?.takeIf { it.isNotEmpty() })
        return favoriteId?.isNotEmpty() ?: false
    }
}
