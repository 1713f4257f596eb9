/*
 * Maps a domain glucose model into the repository's tracked-entry shape when editing, and deletes
 * entries after updating the global tracking status. An edit formats the date and the time into
 * separate strings and sends a one-element tag list. A removal updates the GLUCOSE pillar's status
 * before the repository call, so that status is already updated even if the delete then throws or
 * returns an unsuccessful response.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.data.models.TrackedBloodGlucose
import com.belvarex.diabetes.data.network.BloodGlucoseRepository
import com.belvarex.diabetes.domain.model.TrackBloodGlucoseModel
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

class UpdateBloodSugarUseCaseImpl(
    private val repository: BloodGlucoseRepository,
    private val globalTrackingDataManager: GlobalTrackingDataManager
) : UpdateBloodSugarUseCase {

    /**
     * Locale.US keeps the digits and separators independent of the device locale, giving a
     * four-digit year and two-digit month and day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * HH is the 24-hour clock, so three in the afternoon formats as "15:00:00".
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /**
     * Only the date part of trackDate and the time part of trackTime are sent. Unlike removal, an
     * edit does not touch the global tracking status.
     */
    override suspend fun editBloodSugarEntryById(
        entryId: String, model: TrackBloodGlucoseModel
    ) {
        repository.editTrackedBloodSugarEntryById(
            entryId,
            TrackedBloodGlucose(
                bloodGlucoseValue = model.bloodGlucoseValue,
                units = model.units,
                trackDate = dateFormat.format(model.trackDate),
                trackTime = timeFormat.format(model.trackTime),
                trackTags = listOf(
                    model.trackTag.tag
                )
            )
        )
    }

    override suspend fun removeBloodSugarEntryById(
        entryId: String,
    ): Response<Void> {
        globalTrackingDataManager.updateTrackedStatus(
            TrackingPillar.Type.GLUCOSE, TrackingAction.Remove()
        )
        // The raw Response is returned, so the caller must check for success.
        return repository.removeTrackedBloodSugarEntryById(entryId)
    }


}
