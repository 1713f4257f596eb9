package com.belvarex.food.multiadd.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.model.TrackedItem

import io.reactivex.Single

import java.util.Date

import com.belvarex.myday.common.main.common.models.TrackedResponse

/**
 * Both calls accept lists that may hold nulls; preparation yields a non-null item list for one
 * time of day, and tracking returns the tracking response.
 */
interface MultiAddTrackingUsecase {

    fun prepareItems(preparingItems: List<TrackedItem?>, timeOfDay: TimeOfDay): Single<List<TrackedItem>>
    fun trackItems(trackingItems: List<TrackedItem?>, selectedDate: Date): Single<TrackedResponse>
}
