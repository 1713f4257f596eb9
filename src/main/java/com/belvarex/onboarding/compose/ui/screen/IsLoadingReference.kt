package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its loading property */
internal object IsLoadingReference : PropertyReference1Impl(
    State::class.java, "loading",
    "getLoading()Z",
    0
) {
    /**
     * The reference name is "loading", matching the getter in the signature string.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).loading
}
