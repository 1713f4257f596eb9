/*
 * Wraps AllExercisesService so callers pass only an observer. The locale comes from getMarket, and
 * the resulting Single is handed to initSingle.
 */
package com.belvarex.activity.exercises.network

import android.content.Context
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.network.BaseActivityClient
import io.reactivex.SingleObserver

class AllExercisesClient(private val context: Context, private val allExercisesService: AllExercisesService) : BaseActivityClient() {
    fun getAllExercises(subscriber: SingleObserver<List<ActivityType>>) {
        initSingle(allExercisesService.getAllActivities(getMarket(context)), subscriber)
    }
}
