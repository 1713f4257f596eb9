/*
 * Wraps trackingCtaSelectionData of MealLogViewModel.State, typed as TrackCtaSelectionData by its
 * signature, as a read-only property reference.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.presentation.MealLogViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object TrackingCtaSelectionDataProperty : PropertyReference1Impl(
    MealLogViewModel.State::class.java,
    "trackingCtaSelectionData",
    "getTrackingCtaSelectionData()Lcom/belvarex/myday/refresh/presentation/TrackCtaSelectionData;",
    0
) {
    /**
     * The unchecked cast makes any receiver that is not a State throw.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as MealLogViewModel.State).trackingCtaSelectionData
}
