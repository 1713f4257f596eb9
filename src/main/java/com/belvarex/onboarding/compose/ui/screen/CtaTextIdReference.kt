package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its ctaTextId property */
internal object CtaTextIdReference : PropertyReference1Impl(
    State::class.java, "ctaTextId",
    "getCtaTextId()I",
    0
) {
    /**
     * The Int id is returned boxed, because get is declared to return Any?.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).ctaTextId
}
