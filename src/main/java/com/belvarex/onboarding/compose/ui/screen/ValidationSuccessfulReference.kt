package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its validationSuccessful property */
internal object ValidationSuccessfulReference : PropertyReference1Impl(
    State::class.java, "validationSuccessful",
    "getValidationSuccessful()Z",
    0
) {
    /**
     * The Boolean is boxed on return, and a null or non-State receiver throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).validationSuccessful
}
