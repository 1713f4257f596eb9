/*
 * Singleton State.requiresConfirmationResult reference, described to the superclass by name and a
 * getter descriptor returning RequiresConfirmation.
 */
package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its requiresConfirmationResult property */
internal object ConfirmationStatusReference : PropertyReference1Impl(
    State::class.java, "requiresConfirmationResult",
    "getRequiresConfirmationResult()Lcom/belvarex/onboarding/compose/ui/screen/RequiresConfirmation;",
    0
) {
    /**
     * The cast is unchecked, so any receiver other than a State instance throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).requiresConfirmationResult
}
