package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its loaded property */
internal object LoadedReference : PropertyReference1Impl(
    State::class.java, "loaded",
    "getLoaded()Z",
    0
) {
    /**
     * The Boolean is boxed on return, and a non-State receiver throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).loaded
}
