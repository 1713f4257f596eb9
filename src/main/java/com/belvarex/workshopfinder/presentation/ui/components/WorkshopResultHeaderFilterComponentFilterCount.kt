/*
 * Reads State.filterCount through a property reference, whose get casts the receiver to State and
 * returns the boxed Int, throwing ClassCastException for any other receiver.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object WorkshopResultHeaderFilterComponentFilterCount : PropertyReference1Impl(State::class.java, "filterCount", "getFilterCount()I", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).filterCount
    }
}
