package com.belvarex.weight.weightreflection.domain

import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightreflection.data.WeightReflectionRepository
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody

class UpdateWeightEntryUseCaseImpl(
    private val repository: WeightReflectionRepository,
    private val weightStatsRepository: WeightStatsRepository
) : UpdateWeightEntryUseCase {
    /**
     * Emits the update response only after the refresh flag has been set, and with the feature
     * enabled only after the stats refresh has run.
     */
    override fun updateWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody> {
        return repository.updateWeightEntry(cmxWeightItem)
            .flatMap { repository.requireRefresh().toSingleDefault(it) }
            .doOnSuccess {
                if(isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
                    // Blocks the thread delivering success until the refresh returns. A failure here
                    // is kept from the stream, since the entry was already saved.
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
