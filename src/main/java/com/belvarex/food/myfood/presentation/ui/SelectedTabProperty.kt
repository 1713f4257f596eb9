/*
 * Property reference to State's Int selectedTab, boxed to Any by get; the receiver is cast to
 * State first.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.food.myfood.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object SelectedTabProperty : PropertyReference1Impl(State::class.java, "selectedTab", "getSelectedTab()I", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as State).selectedTab
    }
}
