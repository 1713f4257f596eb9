/*
 * Keeps one weight log in memory and writes weight entries through a remote service. Reads go
 * through a one-slot cache keyed by Unit and filled by fetchWeightEntries, which reads from the
 * weight stats repository or from the weight service, depending on a feature flag. Creates and
 * updates call the service first, then patch the cached log in place rather than refetching it.
 * When the flag is on, they also ask the stats repository to refresh. HTTP and I/O failures from
 * the create, update and fetch calls are rethrown as FailedException.
 */
package com.belvarex.glp1.weight.net

import com.belvarex.datamanager.weight.model.WeightStatsResponse
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.functional.Singleton
import com.belvarex.functional.SuspendLruCache
import com.belvarex.glp1.Glp1Feature
import com.belvarex.glp1.weight.log.WeightLog
import com.belvarex.glp1.weight.model.DailyTrackedWeight
import com.belvarex.glp1.weight.model.TrackedWeight
import com.belvarex.glp1.weight.model.Weight
import com.belvarex.glp1.weight.model.WeightTrackRequestBody
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The cache key is always Unit, so endDate and units do not select an entry. The one log held
 * stands for every argument until refreshLog replaces it or clearCache empties it.
 */
class WeightRepository(
    private val weightService: WeightService,
    private val weightStatsRepository: WeightStatsRepository,
    private val weightLogCache: SuspendLruCache<Unit, WeightLog> = SuspendLruCache(1),
) {

    suspend fun getLog(
        endDate: LocalDate,
        units: Weight.Units
    ): Flow<WeightLog> {
        return weightLogCache.getFlow(Unit) { fetchWeightEntries(endDate = endDate, units = units) }
    }

    suspend fun refreshLog(endDate: LocalDate, units: Weight.Units) {
        // Unlike getLog, this reloads even when a log is already cached.
        weightLogCache.update(Unit) { fetchWeightEntries(endDate = endDate, units = units) }
    }

    suspend fun createWeightEntry(
        date: LocalDate,
        weight: Weight,
        units: Weight.Units
    ): TrackedWeight? {
        // The converted float is both sent and stored in the cached entry, so the cache holds
        // exactly the value the server received.
        val displayWeight = weight.convert(units).toFloat()
        val body = WeightTrackRequestBody(date, displayWeight, units)
        val responseBody = try {
            weightService.createWeightEntry(
                body = body
            )
        } catch (e: HttpException) {
            throw FailedException(e)
        } catch (e: IOException) {
            throw FailedException(e)
        }
        // An empty body leaves no segment, so the method returns null before touching the cache or
        // the stats.
        val newWeightId = responseBody.getWeightId() ?: return null
        val newWeight = TrackedWeight(newWeightId, date, Weight(displayWeight, units))
        // The new entry is added only to a log that is already cached. An empty cache stays empty.
        weightLogCache.get(Unit)
            ?.also { weightLog ->
                weightLogCache.put(Unit, weightLog.plus(newWeight))
            }

        // With the flag on, fetchWeightEntries reads the log from the stats repository, so that
        // source is refreshed after the write.
        if (Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled) {
            weightStatsRepository.refreshWeightStats()
        }
        return newWeight
    }

    // The response names the new entry's link; its last non-empty segment is the entry id.
    private fun ResponseBody.getWeightId(): UUID? {
        // string() reads the whole body. Splitting on both '/' and '"' lets a quoted link work.
        // For example, "/weights/<id>" yields "", "", "weights", "<id>", "", and the last
        // non-empty piece is <id>. A suffix that is not a UUID makes fromString throw
        // IllegalArgumentException, which is not wrapped.
        return string()
            .split('/', '"')
            .lastOrNull {
                it.isNotEmpty()
            }
            ?.let { suffixOfLink ->
                UUID.fromString(suffixOfLink)
            }
    }
    suspend fun updateWeightEntry(
        oldWeight: TrackedWeight,
        newWeight: TrackedWeight,
        units: Weight.Units
    ) {
        val body = WeightTrackRequestBody(
            newWeight.date,
            newWeight.weight.convert(units).toFloat(),
            units
        )

        try {
            // The path uses the old entry's date but the new entry's id, so a changed date still
            // addresses the stored entry.
            weightService.updateWeightEntry(
                date = oldWeight.date,
                id = newWeight.id.toString(),
                body = body
            )
        } catch (e: HttpException) {
            throw FailedException(e)
        } catch (e: IOException) {
            throw FailedException(e)
        }

        val weightLog = weightLogCache.get(Unit)
            ?: return

        // Removing the old entry before adding the new one keeps a changed date from leaving a
        // stale copy in the log.
        weightLogCache.put(Unit, weightLog - oldWeight + newWeight)
            ?: return

        if (Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled) {
            weightStatsRepository.refreshWeightStats()
        }
    }

    suspend fun clearCache() {
        return weightLogCache.evictAll()
    }

    private suspend fun fetchWeightEntries(
        isPassthrough: Boolean? = true,
        startDate: LocalDate = LocalDate(1969, 12, 31),
        endDate: LocalDate,
        units: Weight.Units
    ): WeightLog {
        val dailyTrackedWeights = try {
            if (Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled) {
                weightStatsRepository.getWeightStats()
                    .value
                    ?.entries
                    ?.asDailyTrackedWeights()
                    .orEmpty()
            } else {
                // startDate's fixed default and isPassthrough are passed only on this path. The
                // stats path ignores them.
                weightService.getWeightEntries(
                    isPassthrough = isPassthrough,
                    startDate = startDate,
                    endDate = endDate
                )
            }
        } catch (e: HttpException) {
            throw FailedException(e)
        } catch (e: IOException) {
            throw FailedException(e)
        }

        // Each value is labelled with the requested units as it stands, with no conversion.
        // Because the result is a sorted set, entries that compare as equal collapse into one.
        return WeightLog(
            dailyTrackedWeights.map { dailyTrackedWeight ->
                TrackedWeight(
                    dailyTrackedWeight.id,
                    dailyTrackedWeight.weighDate,
                    Weight(
                        value = dailyTrackedWeight.weight,
                        unit = units
                    ),
                    source = dailyTrackedWeight.source
                )
            }.toSortedSet()
        )
    }

    /**
     * A null list maps to null, which the caller turns into an empty log. A missing date becomes
     * today in the system zone, a missing weight becomes 0, and missing units become LBS.
     */
    private fun List<WeightStatsResponse.Entry>?.asDailyTrackedWeights() = this?.map {
        DailyTrackedWeight(
            id = UUID.fromString(it.id),
            weighDate = it.date ?: Clock.System.todayIn(TimeZone.currentSystemDefault()),
            weight = it.weight ?: 0f,
            notes = it.notes.orEmpty(),
            units = it.units ?: WeightUnits.LBS.toString(),
            source = it.source.orEmpty(),
        )
    }

    companion object {
        private val instance: Singleton<BaseApplication, WeightRepository> =
            Singleton {
                WeightRepository(
                    WeightService(it),
                    WeightStatsRepository(it)
                )
            }

        operator fun invoke(app: BaseApplication) = instance.getInstance(app)
    }

    /**
     * Wraps HttpException and IOException so that callers catch one type.
     */
    class FailedException(override val cause: Throwable) : Exception()
}
