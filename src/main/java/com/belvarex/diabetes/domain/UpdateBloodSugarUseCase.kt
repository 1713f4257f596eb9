/*
 * Declares removal and editing of a stored blood sugar entry by id; removal returns the raw
 * Retrofit Response so callers can check the HTTP result.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.domain.model.TrackBloodGlucoseModel
import retrofit2.Response

interface UpdateBloodSugarUseCase {

    suspend fun removeBloodSugarEntryById(
        entryId: String
    ): Response<Void>

    suspend fun editBloodSugarEntryById(
        entryId: String,
        model: TrackBloodGlucoseModel
    )
}
