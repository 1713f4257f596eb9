/*
 * Wraps the health tracking REST interface for favorite activities. Adding and removing a favorite
 * run as suspend calls on an injected dispatcher. Reading favorites stays on RxJava: the response
 * is mapped to ActivityFavorites and then handed to the caller's observer.
 */
package com.belvarex.activity.favorites.network

import com.belvarex.activity.common.model.HtsFavorites
import com.belvarex.activity.common.network.BaseActivityClient
import com.belvarex.activity.favorites.model.ActivityFavorites
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * dispatcher defaults to Dispatchers.IO, and another dispatcher can be passed in to run the add
 * and remove calls elsewhere.
 */
class FavoriteActivityRepository(
    private val healthTrackingService: HealthTrackingService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseActivityClient() {
    suspend fun addHtsActivityToFavorite(activityId: String) {
        // Suspends until the request completes, and any exception from the call propagates to the
        // calling coroutine.
        withContext(dispatcher) { healthTrackingService.addActivityToFavorite(activityId) }
    }

    suspend fun removeHtsActivityFromFavorite(activityId: String) {
        withContext(dispatcher) { healthTrackingService.removeActivityFromFavorite(activityId) }
    }

    fun getFavoriteActivities(subscriber: SingleObserver<ActivityFavorites>) {
        // Relies on the interface defaults, so only limit 20 and offset 0 are requested.
        initHtsSingle(healthTrackingService.getFavorites(), subscriber, Function { it.toActivityFavorites() })
    }


    private fun HtsFavorites.toActivityFavorites(): ActivityFavorites {
        // total is read from the response summary, not counted from the mapped list.
        val total = summary.total
        val favorites = favorites.map { it.toActivityFavorite() }
        return ActivityFavorites(favorites, total)
    }

    /**
     * The mapper is applied before observeOn, so conversion runs on the io scheduler and only the
     * result or error reaches the observer on the main thread. The observer receives its
     * Disposable through onSubscribe.
     */
    private fun <T, R> initHtsSingle(single: Single<T>, subscriber: SingleObserver<R>, mapper: Function<in T, out R>) {
        single.subscribeOn(Schedulers.io())
            .map(mapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }
}
