/*
 * Singleton State.profileCreationComplete reference, whose Boolean value get returns boxed into
 * Any?.
 */
package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its profileCreationComplete property */
internal object ProfileCreationCompleteReference : PropertyReference1Impl(
    State::class.java, "profileCreationComplete",
    "getProfileCreationComplete()Z",
    0
) {
    /**
     * Casting makes a null or non-State receiver throw instead of yielding null.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).profileCreationComplete
}
