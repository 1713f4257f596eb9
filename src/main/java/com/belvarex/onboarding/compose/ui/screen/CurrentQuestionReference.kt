/*
 * Singleton State.currentQuestion reference whose descriptor declares a ProfileQuestion return
 * type; get supplies the value.
 */
package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its currentQuestion property */
internal object CurrentQuestionReference : PropertyReference1Impl(
    State::class.java, "currentQuestion",
    "getCurrentQuestion()Lcom/belvarex/onboarding/compose/data/ProfileQuestion;",
    0
) {
    /**
     * The receiver must be a State, otherwise the cast throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).currentQuestion
}
