/*
 * Records a manually entered glucose reading. It first marks the glucose pillar as added in global
 * tracking, then converts the UI model into a TrackedBloodGlucose request and hands it to the
 * repository.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.data.models.TrackedBloodGlucose
import com.belvarex.diabetes.data.network.BloodGlucoseRepository
import com.belvarex.diabetes.domain.model.TrackBloodGlucoseUiModel
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import java.text.SimpleDateFormat
import java.util.Locale

class TrackBloodGlucoseUseCaseImpl(
    private val repository: BloodGlucoseRepository,
    private val globalTrackingDataManager: GlobalTrackingDataManager
) : TrackBloodGlucoseUseCase {

    /**
     * Date and time come from separate model fields, so each is formatted from its own Date, and
     * neither formatter sets a zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    override suspend fun trackBloodGlucose(model: TrackBloodGlucoseUiModel) {
        // Tracked status is updated before the send, so it has already changed by the time
        // repository.trackBloodGlucose runs or throws.
        globalTrackingDataManager.updateTrackedStatus(
            TrackingPillar.Type.GLUCOSE,
            TrackingAction.Add()
        )
        // Date and time are formatted apart with ASCII digits in the device's zone; only the
        // single tag from the model is sent.
        val trackBloodGlucoseData = TrackedBloodGlucose(
            bloodGlucoseValue = model.bloodGlucoseValue,
            units = model.units,
            trackDate = dateFormat.format(model.trackDate),
            trackTime = timeFormat.format(model.trackTime),
            trackTags = listOf(model.trackTag.tag)
        )
        repository.trackBloodGlucose(trackBloodGlucoseData)
    }
}
