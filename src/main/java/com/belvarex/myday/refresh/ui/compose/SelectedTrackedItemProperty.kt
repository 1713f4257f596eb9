/*
 * Wraps selectedTrackedItem of MealLogViewModel.State, typed as a TrackedItem by its signature, as
 * a read-only property reference.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.presentation.MealLogViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object SelectedTrackedItemProperty : PropertyReference1Impl(
    MealLogViewModel.State::class.java,
    "selectedTrackedItem",
    "getSelectedTrackedItem()Lcom/belvarex/food/common/model/TrackedItem;",
    0
) {
    /**
     * The unchecked cast makes any receiver that is not a State throw.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as MealLogViewModel.State).selectedTrackedItem
}
