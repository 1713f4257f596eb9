package com.belvarex.weight.weightreflection.domain

import com.belvarex.connected_devices.data.models.requests.TrackWeightRequest
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightreflection.common.ProcessMode
import com.belvarex.weight.weightreflection.data.WeightReflectionRepository

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import okhttp3.ResponseBody

class CreateWeightEntryUseCaseImpl(
        private val repository: WeightReflectionRepository,
        private val weightStatsRepository: WeightStatsRepository
) : CreateWeightEntryUseCase {

    override fun createNewWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody> {
        // The server id is cleared so the item is sent as a new entry even when it is a copy of an
        // existing one.
        return repository.createWeightEntry(cmxWeightItem.copy(id = null))
                .flatMap { responseBody ->
                    repository.requireRefresh().toSingleDefault(responseBody)
                }
                .doOnSuccess {
                    // Stats refresh only under start weight unification. runBlocking holds the
                    // subscriber's thread until it ends. A failure here is kept from the stream,
                    // since the entry was already saved.
                    if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
                        runBlocking(Dispatchers.Unconfined) {
                            try {
                                weightStatsRepository.refreshWeightStats()
                            } catch (e: Exception) {
                                // The entry is saved; the stats are brought up to date on a later refresh.
                            }
                        }
                    }
                }
    }

    override fun createBodyAnalysisEntry(bodyAnalysisInfo: TrackWeightRequest): Single<ResponseBody> {
        // Body analysis entries go in with the IMMEDIATE process mode. After that they follow the
        // same refresh path as a plain weight entry.
        return repository.createBodyAnalysisEntry(ProcessMode.IMMEDIATE.modeType, bodyAnalysisInfo)
                .flatMap { responseBody ->
                    repository.requireRefresh().toSingleDefault(responseBody)
                }
                .doOnSuccess {
                    if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
                        runBlocking(Dispatchers.Unconfined) {
                            try {
                                weightStatsRepository.refreshWeightStats()
                            } catch (e: Exception) {
                                // The entry is saved; the stats are brought up to date on a later refresh.
                            }
                        }
                    }
                }
    }
}
