/*
 * Turns selected items into tracked entries and submits them. prepareItems drops nulls, expands
 * each meal into its component items read from the foods manager, and gives every item the chosen
 * time of day. trackItems formats the date and sends one request, built from the non-null items,
 * to the tracking manager.
 */
package com.belvarex.food.multiadd.domain

import com.belvarex.food.common.ModelLoadException
import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.TimeOfDay as ItemTimeOfDay
import com.belvarex.food.common.requests.TrackItemRequestFactory
import com.belvarex.food.multiadd.presentation.MultiAddTrackingUsecase
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.util.TimeUtil

import io.reactivex.Single

import java.util.Date

import com.belvarex.myday.common.main.common.models.TrackedResponse

class MultiAddTrackingUsecaseImpl(
    private val modelManagerFoods: ModelManagerFoods,
    private val modelManagerTracking: ModelManagerTracking,
    private val baseApplication : BaseApplication
    ) : MultiAddTrackingUsecase {

    override fun prepareItems(
        preparingItems: List<TrackedItem?>,
        timeOfDay: TimeOfDay
    ): Single<List<TrackedItem>> {
        // fromCallable defers the work, including the blocking meal lookups, until subscription.
        // Any thrown exception arrives as the Single's error.
        return Single.fromCallable {
            val items = mutableListOf<TrackedItem>()
            for (item in preparingItems.filterNotNull()) {
                // Input order is kept: a meal followed by a food yields the meal's components
                // first, then the food.
                when {
                    item.isMeal() -> items.addAll(convertMealToTrackedItems(item, timeOfDay))
                    !item.isMeal() -> items.add(prepareNonMealItem(item, timeOfDay))
                }
            }
            items.toList()
        }
    }

    override fun trackItems(
        trackingItems: List<TrackedItem?>,
        selectedDate: Date
    ): Single<TrackedResponse> {
        // One request per item, all tracked to the selected date in a single call.
        return modelManagerTracking
                        .trackAllItems(
                                TimeUtil.format(selectedDate),
                                TrackItemRequestFactory.createTrackItemRequest(
                                        trackingItems.filterNotNull())
                        )
    }

    @Throws(ModelLoadException::class)
    private fun convertMealToTrackedItems(
        meal: TrackedItem,
        timeOfDay: TimeOfDay
    ): List<TrackedItem> {
        val items = mutableListOf<TrackedItem>()
        // The id, version and source type must be non-null or this throws. blockingFirst waits on
        // the calling thread for the first emission.
        val mealFromDatabase = modelManagerFoods.getMealNew(meal.id!!, meal.versionId!!, meal.sourceType!!).blockingFirst()
        // A null meal adds nothing, so an empty list is returned.
        mealFromDatabase?.run {
            this.items.map {
                items.add(it.toTrackedItem(this, ItemTimeOfDay.getTimeOfDay(timeOfDay.name), baseApplication.baseContext))
            }
        } ?: emptyList<TrackedItem>()
        return items.toList()
    }

    private fun prepareNonMealItem(item: TrackedItem, timeOfDay: TimeOfDay): TrackedItem {
        // The time of day is mapped by enum name into the model's TimeOfDay type and set on a
        // copy, which leaves the passed item unchanged.
        return item.copy(timeOfDay = ItemTimeOfDay.getTimeOfDay(timeOfDay.name))
    }
}
