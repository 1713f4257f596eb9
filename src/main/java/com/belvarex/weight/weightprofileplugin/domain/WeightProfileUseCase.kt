/*
 * Builds the weight summary for a profile from a list of weigh-in entries that the code treats as
 * newest first. loadWeightData first drops adjacent entries that share a date. It then takes the
 * since-start, 30-day and 60-day changes from the stats repository, or, when
 * START_WEIGHT_UNIFICATION is off, works them out from the list itself. Each private helper
 * produces one formatted string of WeightData and reads region for units and date order. The list
 * must hold at least one entry, because the helpers call first() and secondOrFirst() without
 * checking for that themselves.
 */
package com.belvarex.weight.weightprofileplugin.domain

import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.service.model.asCmxWeightItem
import com.belvarex.weight.common.util.WeightFormatter
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Locale

class WeightProfileUseCase(
    private val weightStatsRepository: WeightStatsRepository,
    private val region: Region,
    private val weightCalendarUtil: WeightCalendarUtil,
    private val userManager: UserManager,
    private val weightFormatter: WeightFormatter
) {
    /**
     * An empty list throws NoWeightEntriesException here, which keeps the first() calls in every
     * helper below from failing on an empty list.
     */
    suspend fun loadWeightData(weightItems: List<CmxWeightItem>, endDate: LocalDate): WeightData {
        if (weightItems.isEmpty()) {
            throw NoWeightEntriesException
        }

        // The deduplicated list feeds the calculations, while the raw weightItems goes into
        // WeightData and gives the last weigh-in date. Both lists share the same first element,
        // since filterDuplicateEntries always keeps index 0.
        val weights = filterDuplicateEntries(weightItems)

        if (WeightFeature.START_WEIGHT_UNIFICATION.isEnabled) {
            // When the response value is null, each change below falls back to 0 in KGS and
            // startWeightEntry becomes null.
            val weightStatsResponse = weightStatsRepository.getWeightStats()

            val sinceMyStart = weightStatsResponse.value?.sinceStart
            val thirtyDay = weightStatsResponse.value?.sinceThirtyDays
            val sixtyDay = weightStatsResponse.value?.sinceSixtyDays
            val defaultUnit = WeightUnits.KGS

            // Both since-start fields receive the same formatted value here. The else branch
            // computes them separately, and they differ there when only one entry exists.
            return WeightData(
                weightChangeSinceStart = weightFormatter.getFormattedWeight(
                    weight = sinceMyStart?.change?.toFloat() ?: 0F,
                    units = WeightUnits.from(sinceMyStart?.units, defaultUnit).toString(),
                    showChangeSign = true
                ),
                weightChangeSinceStartBDS = weightFormatter.getFormattedWeight(
                    weight = sinceMyStart?.change?.toFloat() ?: 0F,
                    units = WeightUnits.from(sinceMyStart?.units, defaultUnit).toString(),
                    showChangeSign = true
                ),
                weightChangeSinceLast = calculateWeightChangeSinceLast(weights),
                weightChangeLast30Days = weightFormatter.getFormattedWeight(
                    weight = thirtyDay?.change?.toFloat() ?: 0F,
                    units = WeightUnits.from(thirtyDay?.units, defaultUnit).toString(),
                    showChangeSign = true
                ),
                weightChangeLast60Days = weightFormatter.getFormattedWeight(
                    weight = sixtyDay?.change?.toFloat() ?: 0F,
                    units = WeightUnits.from(sixtyDay?.units, defaultUnit).toString(),
                    showChangeSign = true
                ),
                weightItems = weightItems,
                trackedWeightOnDay = calculateTrackedWeightOnDay(endDate, weights),
                lastWeighInDate = calculateLastWeighInDate(weightItems.first()),
                currentWeight = calculateCurrentWeight(endDate, weights),
                startWeightEntry = weightStatsResponse.value?.start?.asCmxWeightItem()
            )
        } else {
            return WeightData(
                weightChangeSinceStart = calculateWeightChangeSinceStart(weights),
                weightChangeSinceStartBDS = calculateWeightChangeSinceStartBDS(weights),
                weightChangeSinceLast = calculateWeightChangeSinceLast(weights),
                weightChangeLast30Days = calculateWeightChangeDaysAgo(weights, 30),
                weightChangeLast60Days = calculateWeightChangeDaysAgo(weights, 60),
                weightItems = weightItems,
                trackedWeightOnDay = calculateTrackedWeightOnDay(endDate, weights),
                lastWeighInDate = calculateLastWeighInDate(weightItems.first()),
                currentWeight = calculateCurrentWeight(endDate, weights),
                startWeightEntry = null
            )
        }
    }

    /**
     * Each item is compared with the item before it in the input, not with the last item kept. So
     * only runs of adjacent equal dates collapse to their first item: dates A, A, B, A give A, B,
     * A.
     */
    private fun filterDuplicateEntries(weightItems: List<CmxWeightItem>): List<CmxWeightItem> = buildList {
        for ((index, item) in weightItems.withIndex()) {
            if (index == 0) {
                add(item)
                continue
            }

            val lastItem = weightItems[index - 1]
            if (lastItem.weighDate != item.weighDate) {
                add(item)
            }
        }
    }

    private fun calculateWeightChangeSinceStart(weightItems: List<CmxWeightItem>): String {
        val lastItem = weightItems.first()

        // With START_WEIGHT_FIX_2024 on, the oldest entry in the list is the start. Otherwise the
        // user's stored start weight in the latest entry's units is used. It falls back to the
        // oldest entry when the units don't parse or no user or start weight comes back.
        val startWeight = if (WeightFeature.START_WEIGHT_FIX_2024.isEnabled) {
            weightItems.last().weight
        } else {
            WeightUnits.from(lastItem.units)?.let { units ->
                userManager.getUserBlocking()?.getStartWeight(units) ?: weightItems.last().weight
            } ?: weightItems.last().weight
        }

        // The result is latest minus start, so a latest 80 against a start of 85 gives -5 in the
        // latest entry's units.
        return CmxWeightItem(
            sinceStart = lastItem.weight - startWeight,
            units = lastItem.units
        ).weightChangeSinceStartWithUnits(region, false)
    }

    /**
     * With one entry, secondOrFirst returns that same entry, so the change is 0 rather than null,
     * unlike the BDS and day-window versions.
     */
    private fun calculateWeightChangeSinceLast(weightItems: List<CmxWeightItem>): String {
        return CmxWeightItem(
            change = weightItems.first().weight - weightItems.secondOrFirst().weight,
            units = weightItems.first().units
        ).weightChangeWithUnits(region, false)
    }

    private fun calculateWeightChangeSinceStartBDS(weightItems: List<CmxWeightItem>): String {
        val lastItem = weightItems.first()

        // A single entry yields a null change, left for weightChangeWithUnits to render, instead
        // of a zero difference.
        return if (weightItems.size <= 1) {
            CmxWeightItem(
                change = null,
                units = lastItem.units
            ).weightChangeWithUnits(region, false)
        } else {
            val startWeight = if (WeightFeature.START_WEIGHT_FIX_2024.isEnabled) {
                weightItems.last().weight
            } else {
                WeightUnits.from(lastItem.units)?.let { units ->
                    userManager.getUserBlocking()?.getStartWeight(units) ?: weightItems.last().weight
                } ?: weightItems.last().weight
            }

            CmxWeightItem(
                sinceStart = lastItem.weight - startWeight,
                units = lastItem.units
            ).weightChangeSinceStartWithUnits(region, false)
        }
    }

    /**
     * The change is the newest weight minus the oldest entry inside the daysAgo window. For
     * example, a newest 80 and a window's oldest 82 give -2.
     */
    private fun calculateWeightChangeDaysAgo(weightItems: List<CmxWeightItem>, daysAgo: Int): String {
        val units = weightItems.first().units

        return if (weightItems.size <= 1) {
            CmxWeightItem(
                change = null,
                units = units
            ).weightChangeWithUnits(region, false)
        } else {
            weightItems.calculateDaysAgoEntries(daysAgo).let { daysAgoEntries ->
                CmxWeightItem(
                    change = weightItems.first().weight - daysAgoEntries.weight,
                    units = units
                ).weightChangeWithUnits(region, false)
            }
        }
    }

    /**
     * An entry matches only if its date is exactly endDate, after endDate is formatted through
     * weightCalendarUtil. No weigh-in on that day gives null.
     */
    private fun calculateTrackedWeightOnDay(endDate: LocalDate, weights: List<CmxWeightItem>): String? {
        return weights.firstOrNull { it.weighDate == weightCalendarUtil.getFormattedDate(endDate.toDate()) }?.formattedWeight(region, false)
    }

    /**
     * Parses the yyyy-MM-dd date and prints it as month/day in the United States and day/month
     * elsewhere, so day 7 of month 5 shows as 5/7 or 7/5. An unparseable date is caught by
     * runCatching and yields null.
     */
    private fun calculateLastWeighInDate(cmxWeightItem: CmxWeightItem): String? {
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(cmxWeightItem.weighDate)?.let {
                val dateFormat = if (region == Region.UNITED_STATES) SimpleDateFormat("M/d", Locale.getDefault()) else SimpleDateFormat("d/M", Locale.getDefault())
                dateFormat.format(it)
            }
        }.getOrNull()
    }

    // Latest entry is the first one whose date is not after the end date (dates sort as yyyy-MM-dd strings)
    private fun calculateCurrentWeight(endDate: LocalDate, weights: List<CmxWeightItem>): String? {
        // An endDate later than every entry returns the newest entry. An endDate earlier than
        // every entry returns null.
        return weights.firstOrNull { it.weighDate <= weightCalendarUtil.getFormattedDate(endDate.toDate()) }?.formattedWeight(region, false)
    }

    companion object
}

/**
 * Throws on an empty list; loadWeightData rules that out before this point is reached.
 */
private fun <T> List<T>.secondOrFirst(): T {
    if (isEmpty()) throw NoSuchElementException("List is too small.")

    return if (size < 2) get(0)
    else get(1)
}

private fun <T : CmxWeightItem> List<T>.calculateDaysAgoEntries(daysAgo: Int): T {
    // The window counts back from today's date, not from the endDate passed to loadWeightData, so
    // it moves with the clock.
    val date = LocalDate.now().minusDays(daysAgo)
    // Relies on weighDate being yyyy-MM-dd so string comparison orders by date;
    // LocalDate.toString() uses the same form. With items newest first, last() is the oldest entry
    // within the window, e.g. 30 days back from 2024-05-31 keeps entries on or after 2024-05-01.
    // When no entry falls in the window, the newest entry is used, so the change is zero.
    return filter { it.weighDate >= date.toString() }.lastOrNull() ?: first()
}
