/*
 * Pairs an optionally dated current value and target value of one decimal type, and derives
 * completion and progress from them.
 */
package com.belvarex.glp1.model

import com.belvarex.foundation_data.DecimalValue
import kotlinx.datetime.LocalDate

data class GoalValues<T : DecimalValue<*, T>>(
    val date: LocalDate?,
    val currentValue: T,
    val targetValue: T
) {
    val isComplete = currentValue >= targetValue
    /**
     * For example, 30 of 40 gives 0.75, and values past the target give more than 1.
     */
    internal val progress: Float = (currentValue / targetValue).value.toFloat()
}
