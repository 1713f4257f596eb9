/*
 * Fetches weight entries and rounds each weight to one decimal place with half-even rounding.
 * Entries in stones when the region is the United Kingdom pass through unchanged. The suspend and
 * Flow versions always call the weight service. When the start-weight unification feature is on,
 * the Single version instead reads the stored weight stats and ignores the dates. All three apply
 * the same per-item rounding, so they agree for the same source data.
 */
package com.belvarex.weight.common.data

import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.weight.common.service.CmxWeightService
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.service.model.asCmxWeightItems
import com.belvarex.weight.feature.WeightFeature

import io.reactivex.Single

import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.rxSingle

class WeightEntriesProviderImpl(
    private val cmxWeightService: CmxWeightService,
    private val region: Region,
    private val weightStatsRepository: WeightStatsRepository,
) : WeightEntriesProvider {

    @Deprecated("Deprecated in Java", ReplaceWith("getWeightEntriesSuspend(startDate, endDate)"))
    override fun getWeightEntries(startDate: String, endDate: String): Single<List<CmxWeightItem>> =
        if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
            // Unconfined starts the block on the subscribing thread; a missing stats value or
            // entry list yields an empty list, not an error.
            rxSingle(Dispatchers.Unconfined) {
                weightStatsRepository.getWeightStats().value?.entries?.asCmxWeightItems() ?: listOf()
            }
        } else {
            cmxWeightService.getWeightEntries(true, startDate, endDate)
        }.map { nonEmptyList ->
            nonEmptyList.map { cmxWeightItem ->
                if (!shouldUseStones(cmxWeightItem.units)) {
                    // Float.toBigDecimal goes through the float's text form, so 72.45 stays
                    // exactly 72.45 and half-even rounds it to 72.4, as it does 72.35.
                    cmxWeightItem.copy(
                        weight = cmxWeightItem.weight.toBigDecimal().setScale(1, RoundingMode.HALF_EVEN).toFloat()
                    )
                } else {
                    cmxWeightItem
                }
            }
        }

    override suspend fun getWeightEntriesSuspend(startDate: String, endDate: String): List<CmxWeightItem> {
        return cmxWeightService.getWeightEntriesSuspend(true, startDate, endDate).map { cmxWeightItem ->
            if (!shouldUseStones(cmxWeightItem.units)) {
                cmxWeightItem.copy(
                    weight = cmxWeightItem.weight.toBigDecimal().setScale(1, RoundingMode.HALF_EVEN).toFloat()
                )
            } else {
                cmxWeightItem
            }
        }
    }

    /**
     * Emits one list after the service call returns, and the call runs again on each new
     * collection.
     */
    override fun getWeightEntriesFlow(startDate: String, endDate: String): Flow<List<CmxWeightItem>> = flow {
        val items = cmxWeightService.getWeightEntriesSuspend(true, startDate, endDate).map { cmxWeightItem ->
            if (!shouldUseStones(cmxWeightItem.units)) {
                cmxWeightItem.copy(
                    weight = cmxWeightItem.weight.toBigDecimal().setScale(1, RoundingMode.HALF_EVEN).toFloat()
                )
            } else {
                cmxWeightItem
            }
        }
        emit(items)
    }

    /**
     * Both conditions must hold: a stones entry outside the United Kingdom, or any other unit
     * inside it, is still rounded.
     */
    private fun shouldUseStones(units: String): Boolean = WeightUnits.STONES.toString() == units && region == Region.UNITED_KINGDOM
}
