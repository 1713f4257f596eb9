/*
 * Passes each call straight to BloodGlucoseRepository with the same arguments, adding no caching,
 * mapping or error handling, so the map's grouping, the null case and any thrown error all come
 * from the repository.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.data.models.BloodGlucoseData
import com.belvarex.diabetes.data.network.BloodGlucoseRepository
import com.belvarex.foundation.auth.user.model.BgUnits

internal class GetBloodGlucoseUseCaseImpl(
    private val repository: BloodGlucoseRepository
) : GetBloodGlucoseUseCase {
    override suspend fun getBloodSugarEntries(
        startDate: String,
        endDate: String,
        bgUnits: BgUnits
    ): Map<String, List<BloodGlucoseData>> {
        return repository.getAllBloodSugarEntries(startDate, endDate, bgUnits)
    }

    override suspend fun getBloodSugarEntryById(
        entryId: String,
        bgUnits: BgUnits
    ): BloodGlucoseData? {
        return repository.getTrackedBloodSugarEntryById(entryId, bgUnits)
    }
}
