/*
 * Declares the blood glucose operations the data layer offers: logging, editing, deleting and
 * reading single entries, reading entries over a date range, fetching glucometrics and glucose
 * monitor summaries, and setting an entry's event tag. Each is a suspend call, so it must run
 * inside a coroutine, and the two entry reads take a BgUnits argument.
 */
package com.belvarex.diabetes.data.network

import com.belvarex.diabetes.data.models.BloodGlucoseData
import com.belvarex.diabetes.data.models.GlucometricsData
import com.belvarex.diabetes.data.models.GlucoseMonitorData
import com.belvarex.diabetes.data.models.TrackedBloodGlucose
import com.belvarex.foundation.auth.user.model.BgUnits
import retrofit2.Response

interface BloodGlucoseRepository {

    suspend fun trackBloodGlucose(bloodGlucoseData: TrackedBloodGlucose)

    suspend fun editTrackedBloodSugarEntryById(
        id: String,
        bloodGlucoseData: TrackedBloodGlucose
    )

    /**
     * Unlike the other writes, deletion returns the raw Response, so callers must check its status
     * themselves to learn whether it succeeded.
     */
    suspend fun removeTrackedBloodSugarEntryById(id: String): Response<Void>

    suspend fun getTrackedBloodSugarEntryById(
        id: String,
        bgUnits: BgUnits
    ): BloodGlucoseData

    suspend fun getAllBloodSugarEntries(
        startDate: String,
        endDate: String,
        bgUnits: BgUnits
    ): Map<String, List<BloodGlucoseData>>

    suspend fun getGlucometricsData(endDate: String, weighInDay: String): GlucometricsData

    suspend fun getRollingGlucose(): GlucoseMonitorData

    suspend fun getDailyGlucose(formattedDate: String): GlucoseMonitorData


    suspend fun updateEventTag(
        eventId: String,
        trackTag: String?,
    )

}
