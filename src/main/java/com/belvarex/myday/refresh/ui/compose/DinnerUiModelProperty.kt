/*
 * Wraps dinnerUiModel of MealLogViewModel.State as a read-only property reference whose get reads
 * that value from a State.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.presentation.MealLogViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object DinnerUiModelProperty : PropertyReference1Impl(
    MealLogViewModel.State::class.java,
    "dinnerUiModel",
    "getDinnerUiModel()Lcom/belvarex/myday/refresh/presentation/MyDayItemUIModel;",
    0
) {
    /**
     * The unchecked cast makes any receiver that is not a State throw.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as MealLogViewModel.State).dinnerUiModel
}
