package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its answers property */
internal object AnswersReference : PropertyReference1Impl(
    State::class.java, "answers",
    "getAnswers()Ljava/util/Map;",
    0
) {
    /**
     * Returns the answers map itself, typed as Any?, so callers must cast it back to Map.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).answers
}
