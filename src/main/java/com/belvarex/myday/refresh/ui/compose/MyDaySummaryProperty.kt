/*
 * Wraps myDaySummary as a property reference, owned by MyDayMoleFoodViewModel.State rather than
 * MealLogViewModel.State like the other references here.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object MyDaySummaryProperty : PropertyReference1Impl(
    MyDayMoleFoodViewModel.State::class.java,
    "myDaySummary",
    "getMyDaySummary()Lcom/belvarex/myday/summary/model/MyDaySummary;",
    0
) {
    /**
     * A MealLogViewModel.State receiver throws, since the cast targets the other State type.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as MyDayMoleFoodViewModel.State).myDaySummary
}
