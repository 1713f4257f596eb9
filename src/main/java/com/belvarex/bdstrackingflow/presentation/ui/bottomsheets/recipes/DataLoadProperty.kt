/*
 * Property reference to State.load, an Async value. Its get casts the receiver to State, so a
 * receiver of another type fails the cast.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object DataLoadProperty :
    PropertyReference1Impl(
        State::class.java,
        "load",
        "getLoad()Lcom/airbnb/mvrx/Async;",
        0,
    ) {
    override fun get(_this: Any?): Async<*> = (_this as State).load
}
