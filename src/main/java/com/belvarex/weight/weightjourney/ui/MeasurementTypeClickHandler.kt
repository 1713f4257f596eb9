/*
 * Starts the full body analysis screen for a tapped measurement type, opened on the fragment's
 * current tracker date.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.bodyanalysis.ui.FullBodyAnalysisActivity
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType

internal class MeasurementTypeClickHandler(
    private val fragment: WeightJourneyFragment
) : (@ParameterName(name = "measurementType") MeasurementType) -> Unit {

    override fun invoke(measurementType: MeasurementType) {
        // requireActivity throws when the fragment is detached, so clicks must arrive while it is
        // attached.
        val activity = fragment.requireActivity()
        fragment.startActivity(
            FullBodyAnalysisActivity.getIntent(
                activity,
                measurementType,
                fragment.trackerDate
            )
        )
    }
}
