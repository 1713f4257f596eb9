/*
 * Implements the repository by passing each call to the Retrofit BloodGlucoseService with small
 * adaptations: BgUnits becomes its unit string, the range query always asks for empty dates, and
 * the three summary reads replace a missing body with a default-constructed model. The class holds
 * no state beyond the injected service, so calls can be made in any order.
 */
package com.belvarex.diabetes.data.network

import com.belvarex.diabetes.data.models.BloodGlucoseData
import com.belvarex.diabetes.data.models.GlucometricsData
import com.belvarex.diabetes.data.models.GlucoseMonitorData
import com.belvarex.diabetes.data.models.TrackEventTagBloodGlucose
import com.belvarex.diabetes.data.models.TrackedBloodGlucose
import com.belvarex.foundation.auth.user.model.BgUnits
import retrofit2.Response

class BloodGlucoseRepositoryImpl(
    private val bloodGlucoseService: BloodGlucoseService
) : BloodGlucoseRepository {

    /**
     * emptyDates is always true here, so callers of this repository cannot ask for a range without
     * empty dates.
     */
    override suspend fun getAllBloodSugarEntries(
        startDate: String,
        endDate: String,
        bgUnits: BgUnits
    ) = bloodGlucoseService.getBloodSugarEntries(
        startDate = startDate,
        endDate = endDate,
        emptyDates = true,
        units = bgUnits.unit
    )

    override suspend fun trackBloodGlucose(
        bloodGlucoseData: TrackedBloodGlucose
    ) = bloodGlucoseService.trackBloodGlucose(bloodGlucoseData)

    override suspend fun getTrackedBloodSugarEntryById(
        id: String,
        bgUnits: BgUnits
    ) = bloodGlucoseService.getBloodSugarEntryById(
            entryId = id,
            units = bgUnits.unit
        )

    override suspend fun editTrackedBloodSugarEntryById(
        id: String,
        bloodGlucoseData: TrackedBloodGlucose
    ) = bloodGlucoseService.editBloodSugarEntryById(id, bloodGlucoseData)

    override suspend fun removeTrackedBloodSugarEntryById(id: String) =
        bloodGlucoseService.removeBloodSugarEntryById(id)

    /**
     * body() is null on a non-2xx reply, so a failed request gives an empty GlucometricsData
     * rather than an exception; getDailyGlucose and getRollingGlucose below work the same way.
     */
    override suspend fun getGlucometricsData(
        endDate: String,
        weighInDay: String
    ): GlucometricsData =
        bloodGlucoseService.getGlucometricsSummary(endDate, weighInDay).body()
            ?: GlucometricsData()

    override suspend fun getDailyGlucose(formattedDate: String): GlucoseMonitorData =
        bloodGlucoseService.getDailyGlucose(date = formattedDate).body()
            ?: GlucoseMonitorData()


    override suspend fun getRollingGlucose(): GlucoseMonitorData =
        bloodGlucoseService.getRollingGlucose().body() ?: GlucoseMonitorData()


    override suspend fun updateEventTag(eventId: String,trackTag: String?) {
        // A null tag becomes an empty list and "x" becomes ["x"], so passing null sends an empty
        // tag list rather than leaving the field out.
        val trackEventTag = listOfNotNull(trackTag)
        bloodGlucoseService.updateEventTag(
            entryId = eventId,
            bloodGlucoseData = TrackEventTagBloodGlucose(trackEventTag)
        )
    }

}
