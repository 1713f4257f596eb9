/*
 * Loads one day's summary from the service for the current user, removes UNSUPPORTED food items,
 * and keeps the result in a cache keyed by date. getMealLogs and getNutritionData both read
 * summaries through getMyDaySummaryFlow, so they use the same cached entry for a date.
 * refreshMyDaySummary and clearCache act on that same cache. HTTP and IO failures during a fetch
 * come out as FailedException.
 */
package com.belvarex.glp1.nutrition.net

import android.util.Log
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.functional.Singleton
import com.belvarex.functional.SuspendLruCache
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Water
import com.belvarex.glp1.GlpMyDayFeature
import com.belvarex.glp1.nutrition.log.MealLogs
import com.belvarex.glp1.nutrition.model.FoodSourceType
import com.belvarex.glp1.nutrition.model.NutritionData
import com.belvarex.glp1.nutrition.net.model.MyDaySummary
import com.belvarex.networking.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import com.belvarex.glp1.nutrition.log.MealLog

class MyDayRepository(
    private val regionProvider: Region.Provider,
    private val myDayService: MyDayService,
    private val userManager: UserManager,
    private val myDaySummaryCache: SuspendLruCache<LocalDate, MyDaySummary> = SuspendLruCache(16),
) {
    /**
     * Only HttpException and IOException are wrapped here, so callers can catch one type; any
     * other exception from the fetch escapes unwrapped.
     */
    class FailedException(override val cause: Throwable) : Exception()

    /**
     * The user is read from userFlow.value at call time, so a fetch for the same date can target a
     * different uuid after the user changes.
     */
    private suspend fun fetchMyDaySummary(date: LocalDate): MyDaySummary {
        return try {
            val user = userManager.userFlow.value
            val isAddRoundingEnabled = GlpMyDayFeature.ADD_MY_DAY_ROUNDING.isEnabled
            val rawSummary = myDayService.getMyDaySummaryNew(
                date = date.toString(),
                uuid = user.uuid.toString(),
                useRounded = isAddRoundingEnabled
            )

            // Filter out UNSUPPORTED food items from each meal
            val trackedSummary = rawSummary.trackedSummary
            // The four meal slots are filtered in the same way. A null meal stays null, and a meal
            // whose items are all UNSUPPORTED stays present with an empty list. The rest of
            // rawSummary is carried over unchanged by the outer copy.
            trackedSummary.copy(
                morning = trackedSummary.morning?.let { it.copy(items = it.items.filter { item -> item.sourceType != FoodSourceType.UNSUPPORTED }) },
                midday = trackedSummary.midday?.let { it.copy(items = it.items.filter { item -> item.sourceType != FoodSourceType.UNSUPPORTED }) },
                evening = trackedSummary.evening?.let { it.copy(items = it.items.filter { item -> item.sourceType != FoodSourceType.UNSUPPORTED }) },
                anytime = trackedSummary.anytime?.let { it.copy(items = it.items.filter { item -> item.sourceType != FoodSourceType.UNSUPPORTED }) },
            ).let { filteredTrackedSummary ->
                rawSummary.copy(trackedSummary = filteredTrackedSummary)
            }
        } catch (e: HttpException) {
            throw FailedException(e)
        } catch (e: IOException) {
            throw FailedException(e)
        }
    }

    private fun getMyDaySummaryFlow(date: LocalDate): Flow<MyDaySummary> {
        // The loader lambda is the only path from this cache to the network, and it goes through
        // the same filtering and wrapping as a refresh.
        return myDaySummaryCache.getFlow(date) {
            fetchMyDaySummary(date)
        }
    }

    fun getMealLogs(date: LocalDate): Flow<MealLogs> = getMyDaySummaryFlow(date).map { it.toMealLogs() }

    fun getNutritionData(date: LocalDate): Flow<NutritionData> = getMyDaySummaryFlow(date).map { summary ->
        if (summary.pointsDetails.glp.pointsConsumed < 0.0){
            Timber.log(Log.ERROR, "MyDayRepository", null, "illegal pointsConsumed from server: ${summary.pointsDetails.glp.pointsConsumed}")
        }
        NutritionData(
            date = date,
            points = Points(if (summary.pointsDetails.glp.pointsConsumed < 0.0) 0 else summary.pointsDetails.glp.pointsConsumed),
            pointsTarget = Points(summary.pointsDetails.glp.pointsGoal),
            produce = Produce(summary.pointsDetails.glp.produceConsumed),
            produceTarget = Produce(summary.pointsDetails.glp.produceGoal),
            protein = Protein(summary.pointsDetails.glp.proteinConsumed),
            proteinTarget = Protein(summary.pointsDetails.glp.proteinGoal),
            water = Water(summary.pointsDetails.glp.waterConsumed),
            waterTarget = summary.pointsDetails.glp.convertWaterGoalToCups(
                regionProvider.getCurrentRegion()
            ),
        )
    }

    suspend fun refreshMyDaySummary(date: LocalDate) {
        myDaySummaryCache.update(date) {
            fetchMyDaySummary(date)
        }
    }

    suspend fun clearCache() {
        myDaySummaryCache.evictAll()
    }

    companion object {
        /**
         * One repository per Singleton, built with the default cache; invoke returns that shared
         * instance instead of constructing a new one.
         */
        private val instance = Singleton { app: BaseApplication ->
            MyDayRepository(
                regionProvider = app.appComponent.regionProvider(),
                myDayService = MyDayService(app),
                userManager = app.appComponent.userManager()
            )
        }

        operator fun invoke(app: BaseApplication): MyDayRepository = instance.getInstance(app)
    }
}

/**
 * Maps morning, midday, evening and anytime to breakfast, lunch, dinner and snacks, with a missing
 * meal giving an empty set. toSortedSet orders items by their natural ordering, and items that
 * compare equal collapse into one entry.
 */
internal fun MyDaySummary.toMealLogs(): MealLogs = MealLogs(
    breakfast = MealLog.TrackedItems(trackedSummary.morning?.items?.toSortedSet() ?: emptySet()),
    lunch = MealLog.TrackedItems(trackedSummary.midday?.items?.toSortedSet() ?: emptySet()),
    dinner = MealLog.TrackedItems(trackedSummary.evening?.items?.toSortedSet() ?: emptySet()),
    snacks = MealLog.TrackedItems(trackedSummary.anytime?.items?.toSortedSet() ?: emptySet()),
    water = MealLog.WaterLog(value = Water(pointsDetails.glp.waterConsumed)),
)
