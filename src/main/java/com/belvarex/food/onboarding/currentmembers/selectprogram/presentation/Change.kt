/*
 * Describes the results that actions produce. Load carries one ProgramPoints per colour, and Error
 * wraps a failure.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation

import com.belvarex.food.onboarding.currentmembers.selectprogram.domain.ProgramPoints

sealed class Change {
    /**
     * Building a Load needs three separate pairs, one for each named colour.
     */
    data class Load(
        val purplePoints: ProgramPoints,
        val bluePoints: ProgramPoints,
        val greenPoints: ProgramPoints
    ) : Change()

    object SelectPurple : Change()
    object SelectBlue : Change()
    object SelectGreen : Change()
    object Proceed : Change()

    data class Error(val throwable: Throwable) : Change()
}
