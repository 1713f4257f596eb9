/*
 * Contract for removing a weight entry, where the Completable signals only success or failure.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.weight.common.service.model.CmxWeightItem

import io.reactivex.Completable

interface DeleteWeightEntryUseCase {
    fun deleteWeightEntry(cmxWeightItem: CmxWeightItem): Completable
}
