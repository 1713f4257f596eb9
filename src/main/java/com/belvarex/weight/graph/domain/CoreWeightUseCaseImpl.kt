/*
 * Builds the graph-ready CoreWeightData from daily weight records. invoke fetches the records
 * itself, choosing a source by a feature flag, while bdsWeightGraphInvoke takes records the caller
 * already has. Both paths hand the records to WeightGraphDataProvider, using
 * getXValueFloatRepresentation to turn each date into an x-axis value. They then mark whether any
 * resulting entry falls in the current week, as judged by WeightCalendarUtil.
 */
package com.belvarex.weight.graph.domain

import androidx.annotation.VisibleForTesting
import com.belvarex.datamanager.weight.feature.WeightManagerFeature
import com.belvarex.datamanager.weight.model.WeightStatsResponse
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel
import com.belvarex.weight.graph.data.network.WeightRepository
import com.belvarex.weight.graph.domain.models.CoreWeightData
import com.belvarex.weight.graph.domain.models.CoreWeightEntry
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import com.belvarex.weight.graph.domain.utils.WeightGraphDataProvider
import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Use case to fetch weight data.
 */
class CoreWeightUseCaseImpl(
    private val repository: WeightRepository,
    private val weightStatsRepository: WeightStatsRepository,
    private val weightGraphDataProvider: WeightGraphDataProvider,
    private val weightCalendarUtil: WeightCalendarUtil
) : CoreWeightUseCase {

    /**
     * startDate and endDate matter only when the unification flag is off, because only the period
     * repository receives them.
     */
    override suspend operator fun invoke(startDate: Date, endDate: Date): CoreWeightData {
        return weightGraphDataProvider
            .mapToCoreWeightEntries(getWeightModels(startDate, endDate)) { getXValueFloatRepresentation(it) }
            .run {
                // hasEntriesThisWeek is true once any mapped entry's trackedDate passes
                // isWithinTheWeek, so an empty result yields false.
                CoreWeightData(
                    this,
                    hasEntriesThisWeek = this.values.any { weightCalendarUtil.isWithinTheWeek(it.trackedDate) }
                )
            }
    }

    /**
     * Runs the same mapping and week check as invoke, but does no fetching and has no flag
     * dependency.
     */
    override suspend fun bdsWeightGraphInvoke(weightModel: List<DailyTrackedWeightModel>): CoreWeightData {
        return weightGraphDataProvider
            .mapToCoreWeightEntries(weightModel) { getXValueFloatRepresentation(it) }
            .run {
                CoreWeightData(
                    this,
                    hasEntriesThisWeek = this.values.any { weightCalendarUtil.isWithinTheWeek(it.trackedDate) }
                )
            }
    }

    private suspend fun getWeightModels(
        startDate: Date,
        endDate: Date,
    ): List<DailyTrackedWeightModel> {
        // With the flag on, the stats repository is asked for all its stats, and the requested
        // date range is not applied.
        return if (WeightManagerFeature.START_WEIGHT_UNIFICATION.isEnabled()) {
            val response = weightStatsRepository.getWeightStats()

            // A null response value or a null entries list gives an empty list, so the graph gets
            // no points rather than an error.
            response.value?.entries?.toDailyTrackedWeightModel() ?: emptyList()
        } else {
            // With the flag off, both dates are converted to strings by WeightCalendarUtil before
            // the period request.
            repository.getWeightsForPeriod(
                weightCalendarUtil.getFormattedDate(startDate),
                weightCalendarUtil.getFormattedDate(endDate)
            )
        }
    }

    /**
     * Missing fields get defaults so every entry maps: weight 0f, today's date in the device time
     * zone, pounds as the unit, and empty strings for text.
     */
    private fun List<WeightStatsResponse.Entry>.toDailyTrackedWeightModel(): List<DailyTrackedWeightModel> {
        // Produces one model per entry and keeps the response order.
        return this.map { entry ->
            DailyTrackedWeightModel(
                id = entry.id.orEmpty(),
                weight = entry.weight?.toFloat() ?: 0f,
                date = entry.date?.toString() ?: Clock.System.todayIn(TimeZone.currentSystemDefault()).toString(),
                source = entry.source.orEmpty(),
                notes = entry.notes.orEmpty(),
                units = entry.units?.toString() ?: WeightUnits.LBS.toString(),
            )
        }
    }

    /**
     * Visible for testing so the date-to-x conversion can be checked directly; it only delegates
     * to getDaysSinceEpochTime.
     */
    @VisibleForTesting
    internal fun getXValueFloatRepresentation(date: Date): Float {
        return weightCalendarUtil.getDaysSinceEpochTime(date)
    }
}
