/*
 * Singleton State.answerAssociationAttribute reference; the superclass receives its name and JVM
 * getter descriptor, while get performs the actual read.
 */
package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its answerAssociationAttribute property */
internal object AnswerAttributeReference : PropertyReference1Impl(
    State::class.java, "answerAssociationAttribute",
    "getAnswerAssociationAttribute()Lcom/belvarex/onboarding/compose/data/ProfileAnswerAssociationAttribute;",
    0
) {
    /**
     * The cast is unchecked, so a null or non-State receiver throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).answerAssociationAttribute
}
