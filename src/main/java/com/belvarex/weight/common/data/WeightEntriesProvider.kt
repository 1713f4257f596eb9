/*
 * Supplies weight entries between a start and an end date string in three forms: an RxJava Single,
 * a suspend call and a Flow.
 */
package com.belvarex.weight.common.data

import com.belvarex.weight.common.service.model.CmxWeightItem

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface WeightEntriesProvider {

    fun getWeightEntries(startDate: String, endDate: String): Single<List<CmxWeightItem>>
    suspend fun getWeightEntriesSuspend(startDate: String, endDate: String): List<CmxWeightItem>
    fun getWeightEntriesFlow(startDate: String, endDate: String): Flow<List<CmxWeightItem>>
}
