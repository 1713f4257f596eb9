/*
 * Contract for saving and loading weight settings and reading and updating start-weight entries;
 * three calls are suspend functions, while the start-weight update returns an RxJava Single.
 */
package com.belvarex.weight.weightsettings.domain

import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import io.reactivex.Single
import okhttp3.ResponseBody

interface WeightSettingsUseCase {
    suspend fun setWeightSettings(settings: WeightSettings)
    suspend fun getWeightSettings() : WeightSettings
    suspend fun getStartWeight(): List<CmxWeightItem>
    fun updateStartWeight(cmxWeightItem:CmxWeightItem): Single<ResponseBody>

}
