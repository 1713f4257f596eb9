/*
 * Property reference to State.instructions, typed as a java.util.List getter. A receiver that is
 * not a State fails the cast.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object InstructionsProperty : PropertyReference1Impl(
    State::class.java,
    "instructions",
    "getInstructions()Ljava/util/List;",
    0,
) {
    override fun get(_this: Any?): List<*> = (_this as State).instructions
}
