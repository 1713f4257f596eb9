/*
 * Contract for recording one blood glucose reading from a TrackBloodGlucoseUiModel.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.domain.model.TrackBloodGlucoseUiModel

interface TrackBloodGlucoseUseCase {

    suspend fun trackBloodGlucose(
        model: TrackBloodGlucoseUiModel
    )
}
