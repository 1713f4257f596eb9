package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its currentQuestionNumber property */
internal object CurrentQuestionNumberReference : PropertyReference1Impl(
    State::class.java, "currentQuestionNumber",
    "getCurrentQuestionNumber()I",
    0
) {
    /**
     * The Int is boxed on return, and the signature string "I" must match the getter.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).currentQuestionNumber
}
