/*
 * Wraps didUpdateMealTimes of MealLogViewModel.State as a property reference; its JVM signature
 * declares a getter returning java.util.Set.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.presentation.MealLogViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object DidUpdateMealTimesProperty : PropertyReference1Impl(
    MealLogViewModel.State::class.java,
    "didUpdateMealTimes",
    "getDidUpdateMealTimes()Ljava/util/Set;",
    0
) {
    /**
     * Returns the set as stored; a receiver of another type throws on the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as MealLogViewModel.State).didUpdateMealTimes
}
