/*
 * Wraps food tracking writes and My Day reads around four in-memory caches obtained from the base
 * class. Each write goes to the tracking service or the operation processor and, only after it
 * succeeds, calls invalidateMyDay so later reads fetch fresh data. Reads of the day summary and a
 * meal's log return a held value unless forced, otherwise fetch from MyDayService and store what
 * arrives. Meal log keys embed the current program plan, so entries stored under another plan are
 * never hit.
 */
package com.belvarex.food.common.manager

import com.belvarex.calendar.model.HealthyEatingZoneDay
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.mydaysummary.data.MyDayService
import com.belvarex.food.mydaysummary.presentation.calendar.model.HealthyEatingZoneDay as CalendarHealthyEatingZoneDay
import com.belvarex.food.tracking.operation.ModelManagerTrackingAllOperation
import com.belvarex.food.tracking.operation.ModelManagerTrackingQuickAddOperation
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation_util.TimeUtil
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.myday.summary.model.MyDaySummary
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Calendar

@Deprecated("")
class ModelManagerTracking internal constructor(
    private val trackingService: FoodTrackingService,
    private val modelManagerFoods: ModelManagerFoods,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val processor: TrackFoodsOperationProcessor,
    private val myDayService: MyDayService
) : ModelManagerBase() {

    private val myDaySummaryCache: Cache<MyDaySummary>
    /**
     * Holds Any, so reads cast with as? and a value of another type reads as a miss.
     */
    private val foodLogCache: Cache<Any>
    private val healthyEatingZoneDayCache: Cache<List<HealthyEatingZoneDay>>
    private val foodMyDaySummaryCache: Cache<com.belvarex.food.mydaysummary.data.model.MyDaySummary>

    init {
        // All four caches are created with the same arguments and only differ by name.
        myDaySummaryCache = getCache("myDaySummaryCache", 300000L, 10)
        foodLogCache = getCache("foodLogCache", 300000L, 10)
        healthyEatingZoneDayCache = getCache("healthyEating", 300000L, 10)
        foodMyDaySummaryCache = getCache("foodMyDaySummaryCache", 300000L, 10)
    }

    /**
     * Tracks foods
     */
    fun trackAllItems(date: String, request: ArrayList<Request>): Single<TrackedResponse> {
        Timber.d("trackAllItems: $date, request=$request")
        // Nothing runs until subscription; the Unconfined dispatcher starts the processing on the
        // subscribing thread.
        return rxSingle(Dispatchers.Unconfined) {
            processor.process(
                ModelManagerTrackingAllOperation(
                    trackingService,
                    date,
                    request
                )
            )
        }.doOnError { Timber.e("ModelManagerTracking, function trackAllItems failed, message: ${it.message}") }
            .doOnSuccess {
                // Runs only on success; a failure is logged and passed on with no cache touched.
                // Frequent items are refreshed as well because tracking can change them.
                invalidateMyDay(date)
                modelManagerFoods.invalidateFrequentItems()
            }
    }

    /**
     * The day's summary (points and the meals' tracked items) from My Day's service; a summary held for the date is
     * given back unless forceNetwork.
     */
    fun getMyDaySummary(date: String, forceNetwork: Boolean): Observable<com.belvarex.food.mydaysummary.data.model.MyDaySummary> {
        // forceNetwork only skips the read; the fetched result still replaces the entry for the
        // date.
        val cached = if (forceNetwork) null else foodMyDaySummaryCache.get(date)
        // A hit emits once and completes; on a miss every item the service emits is stored under
        // the date.
        return cached?.let { Observable.just(it) }
            ?: myDayService.getMyDaySummary(date).doOnNext { foodMyDaySummaryCache.put(it, date) }
    }

    /**
     * One meal's food log (the meal's tracked foods of the day and the day before, and its frequent foods) from My
     * Day's service; a log held for the date and meal under the current plan is given back unless forceNetwork.
     */
    fun getMealTimeDetail(date: String, timeOfDay: com.belvarex.food.common.TimeOfDay, forceNetwork: Boolean): rx.Observable<FoodLogDetail> {
        // Maps one TimeOfDay enum to the other by name; valueOf throws IllegalArgumentException if
        // the name is absent from the common model enum.
        val key = getCacheKey(date, TimeOfDay.valueOf(timeOfDay.name))
        val cached = if (forceNetwork) null else foodLogCache.get(key) as? FoodLogDetail
        // Unlike the other reads this returns an RxJava 1 Observable, and the service gets the
        // lower-cased meal name.
        return cached?.let { rx.Observable.just(it) }
            ?: myDayService.getMealTimeDetail(date, timeOfDay.name.lowercase()).doOnNext { foodLogCache.put(it, key) }
    }

    /**
     * The healthy eating zone days from startDate to endDate (yyyy-MM-dd), for the calendar's weeks.
     */
    fun getHealthyEatingZoneRx2(startDate: String, endDate: String): Observable<List<CalendarHealthyEatingZoneDay>> =
        myDayService.getHealthyEating(startDate, endDate)

    /**
     * Deletes tracked item
     */
    fun deleteTrackedItem(date: String, request: ArrayList<Request>): Completable {
        Timber.d("deleteTrackedItem: $date, request=$request")
        return rxCompletable(Dispatchers.Unconfined) {
            trackingService.deleteTrackedItem(date, request)
        }.doOnError { Timber.e("ModelManagerTracking, function deleteTrackedItem failed, message: ${it.message}") }
            .doOnComplete {
                invalidateMyDay(date)
            }
    }

    /**
     * Logs and rethrows, so callers still see the original failure, cancellation included.
     */
    private suspend fun <T> catchLogAndThrow(functionName: String, run: suspend () -> T): T {
        try {
            return run()
        } catch (t: Throwable) {
            Timber.e("ModelManagerTracking, function $functionName failed, message: ${t.message}")
            throw t
        }
    }

    /**
     * Unlike the other writes, the service already returns a Completable, so no coroutine bridge
     * is needed.
     */
    fun editQuickAddItem(date: String, request: QuickAddRequest): Completable {
        Timber.d("editQuickAddItem: $date, request=$request")
        return trackingService.editQuickAddItem(date, request).doOnError {
            Timber.e("MealDetailsNetworkSource, function editQuickAddItem failed, message: ${it.message}")
        }
            .doOnComplete {
                invalidateMyDay(date)
            }
    }

    /**
     * Summary and healthy eating caches are cleared whole, whatever the date, while meal logs are
     * removed only for the date and one day either side.
     */
    fun invalidateMyDay(date: String) {
        Timber.d("invalidateMyDay: $date")
        myDaySummaryCache.clear()
        foodMyDaySummaryCache.clear()
        // Neighbouring days are cleared because a meal log also carries the previous day's foods.
        invalidateMealTimeDetail(getShiftedDays(date, -1))
        invalidateMealTimeDetail(getShiftedDays(date, 1))
        invalidateMealTimeDetail(date)
        healthyEatingZoneDayCache.clear()
    }

    /**
     * Tracking quick add food
     */
    suspend fun trackQuickAddItem(date: String, request: QuickAddRequest) = catchLogAndThrow("trackQuickAddItem") {
        Timber.d("trackQuickAddItem: $date, request=$request")
        // invalidateMyDay sits after process returns, so a thrown error skips invalidation and
        // reaches catchLogAndThrow.
        return@catchLogAndThrow withContext(Dispatchers.Unconfined) {
            val response = processor
                .process(
                    ModelManagerTrackingQuickAddOperation(
                        trackingService,
                        date,
                        request
                    )
                )
            invalidateMyDay(date)
            return@withContext response
        }
    }

    /**
     * Keys are built with the current plan, so logs cached under a different plan are left in
     * place.
     */
    private fun invalidateMealTimeDetail(date: String) {
        for (timeOfDay in TimeOfDay.values()) {
            foodLogCache.remove(getCacheKey(date, timeOfDay))
        }
    }

    /**
     * Leaves foodLogCache untouched, unlike invalidateMyDay.
     */
    fun invalidateCaches() {
        myDaySummaryCache.clear()
        foodMyDaySummaryCache.clear()
        healthyEatingZoneDayCache.clear()
    }

    /**
     * Calendar.add carries over month and year boundaries, so shifting the first of a month by -1
     * gives the last day of the month before.
     */
    private fun getShiftedDays(date: String, dayCount: Int): String {
        val calendar = Calendar.getInstance()
        calendar.time = TimeUtil.parse(date, TimeUtil.SIMPLE_DAY)
        calendar.add(Calendar.DATE, dayCount)
        return TimeUtil.format(calendar.time)
    }

    /**
     * The date, the enum name and the plan's string form joined by commas; all three must match
     * for a hit.
     */
    fun getCacheKey(date: String, timeOfDay: TimeOfDay): String {
        return date + "," +
                timeOfDay.name + "," +
                pointsProgram
    }

    /**
     * Read from the use case on every access, so each key reflects the plan at call time.
     */
    val pointsProgram: ProgramPlan
        get() = programPlanUseCase.programPlan()
}
