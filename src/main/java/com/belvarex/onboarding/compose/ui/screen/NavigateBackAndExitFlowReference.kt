/*
 * Singleton State.navigateBackAndExitFlow reference; the descriptor declares a Boolean getter, and
 * get returns that value boxed as Any?.
 */
package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its navigateBackAndExitFlow property */
internal object NavigateBackAndExitFlowReference : PropertyReference1Impl(
    State::class.java, "navigateBackAndExitFlow",
    "getNavigateBackAndExitFlow()Z",
    0
) {
    /**
     * Any receiver that is not a State makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).navigateBackAndExitFlow
}
