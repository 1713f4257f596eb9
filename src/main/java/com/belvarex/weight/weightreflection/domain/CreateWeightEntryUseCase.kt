/*
 * Contract for saving a weight reading or a body analysis request, where each call returns a
 * Single that emits the server's raw response body.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.connected_devices.data.models.requests.TrackWeightRequest
import com.belvarex.weight.common.service.model.CmxWeightItem

import io.reactivex.Single

import okhttp3.ResponseBody

interface CreateWeightEntryUseCase {
    fun createNewWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody>
    fun createBodyAnalysisEntry(bodyAnalysisInfo: TrackWeightRequest): Single<ResponseBody>
}
