package com.belvarex.weight.weightreflection.domain

import com.belvarex.weight.common.service.model.CmxWeightItem

import io.reactivex.Single

import okhttp3.ResponseBody

/**
 * Sends the given entry to the weight service and returns the raw response body without parsing
 * it.
 */
interface UpdateWeightEntryUseCase {

    /**
     * Update the weight entry for the given [CmxWeightItem].
     * @param cmxWeightItem The provided cmx weight item
     * @return Single of the response body.
     */
    fun updateWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody>

}
