/*
 * Deletes a weight entry and then marks reflection data for refresh. Under start weight
 * unification it also refreshes weight stats before completion reaches the subscriber.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightreflection.data.WeightReflectionRepository

import io.reactivex.Completable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class DeleteWeightEntryUseCaseImpl(
        private val repository: WeightReflectionRepository,
        private val weightStatsRepository: WeightStatsRepository
) : DeleteWeightEntryUseCase {
    override fun deleteWeightEntry(cmxWeightItem: CmxWeightItem): Completable {
        // requireRefresh() is called while the chain is built, but its Completable is subscribed
        // only after the delete completes, so a failed delete skips it.
        return repository.deleteWeightEntry(cmxWeightItem)
                .andThen(repository.requireRefresh())
                .doOnComplete {
                    if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
                        // runBlocking holds the completing thread until refreshWeightStats
                        // returns. An exception there isn't caught, so RxJava delivers it to the
                        // subscriber as an error after the entry is gone.
                        runBlocking(Dispatchers.Unconfined) {
                            weightStatsRepository.refreshWeightStats()
                        }
                    }
                }
    }
}
