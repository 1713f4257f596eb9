/*
 * Singleton State.formatValidationsResult reference; the descriptor names the FormatValidation
 * class nested in ProfileQuestionAnswerValidation, with the dollar sign escaped in the string.
 */
package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its formatValidationsResult property */
internal object FormatValidationsResultReference : PropertyReference1Impl(
    State::class.java, "formatValidationsResult",
    "getFormatValidationsResult()Lcom/belvarex/onboarding/compose/data/ProfileQuestionAnswerValidation\$FormatValidation;",
    0
) {
    /**
     * Throws if handed anything but a State.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).formatValidationsResult
}
