/*
 * Property reference to removedItem on the e2etrackingflow.presentation State, not the
 * recipe-details State. A receiver of another type fails the cast.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object RemovedItemProperty :
    PropertyReference1Impl(
        State::class.java,
        "removedItem",
        "getRemovedItem()Lcom/airbnb/mvrx/Async;",
        0,
    ) {
    override fun get(_this: Any?): Async<*> = (_this as State).removedItem
}
