/*
 * Declares the weight data operations: create, update and delete entries, create a body analysis
 * entry under a process mode, flag screens for refresh, and read entries between two date strings.
 * Writes return the raw response body, and delete and refresh only signal completion.
 */
package com.belvarex.weight.weightreflection.data

import com.belvarex.connected_devices.data.models.requests.TrackWeightRequest
import com.belvarex.weight.common.service.model.CmxWeightItem

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

interface WeightReflectionRepository {

    fun createWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody>
    fun createBodyAnalysisEntry(processMode: String, bodyAnalysisInfo: TrackWeightRequest): Single<ResponseBody>
    fun updateWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody>
    fun deleteWeightEntry(cmxWeightItem: CmxWeightItem): Completable
    fun requireRefresh(): Completable
    fun getLatestWeightEntry(startDateString: String, endDateString: String): Single<List<CmxWeightItem>>

}
