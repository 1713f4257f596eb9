package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its error property */
internal object ErrorReference : PropertyReference1Impl(
    State::class.java, "error",
    "getError()Z",
    0
) {
    /**
     * The Boolean is boxed on return to match the Any? result type.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).error
}
