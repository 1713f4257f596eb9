/*
 * Represents the outcomes applied to screen state: a loaded program, its loaded foods, or a
 * failure carrying the throwable, visible only inside the module.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import com.belvarex.food.onboarding.currentmembers.displayprograms.data.Program
import com.belvarex.food.onboarding.currentmembers.displayprograms.data.ProgramFood

internal sealed class Change {

    data class Load(val program: Program) : Change()

    data class LoadFoods(val foods: List<ProgramFood>) : Change()

    data class Error(val throwable: Throwable) : Change()
}
