/*
 * Reads tracked blood glucose in the requested units: entries between two date strings, grouped by
 * string key, or one entry looked up by id.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.data.models.BloodGlucoseData
import com.belvarex.foundation.auth.user.model.BgUnits

interface GetBloodGlucoseUseCase {
    suspend fun getBloodSugarEntries(
        startDate: String,
        endDate: String,
        bgUnits: BgUnits
    ): Map<String, List<BloodGlucoseData>>

    suspend fun getBloodSugarEntryById(
        entryId: String,
        bgUnits: BgUnits
    ): BloodGlucoseData?
}
