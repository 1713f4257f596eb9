/*
 * Opens the tracking activity from a click. It builds the intent from the context and the selected
 * time of day's name, or null when none is set, marks it with PLATE_IQ_FLOW set to true, and
 * starts it.
 */
package com.belvarex.plateiq.ui.compose

import android.content.Context
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.food.common.model.TimeOfDay
import kotlin.jvm.internal.Lambda

internal class StartTrackingFlowAction(
    private val context: Context,
    private val selectedTimeOfDay: TimeOfDay?
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val intent = BDSTrackingActivity.getIntent(context, selectedTimeOfDay?.name)
        intent.putExtra("PLATE_IQ_FLOW", true)
        context.startActivity(intent)
    }
}
