/*
 * Singleton DateState.isAgeAppliedMenopause reference; unlike the other references it targets
 * DateState, and its Boolean getter keeps the is-prefixed name.
 */
package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.DateState
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps DateState to its isAgeAppliedMenopause property */
internal object IsAgeAppliedMenopauseReference : PropertyReference1Impl(
    DateState::class.java, "isAgeAppliedMenopause",
    "isAgeAppliedMenopause()Z",
    0
) {
    /**
     * The receiver must be a DateState.
     */
    override fun get(receiver: Any?): Any? = (receiver as DateState).isAgeAppliedMenopause
}
