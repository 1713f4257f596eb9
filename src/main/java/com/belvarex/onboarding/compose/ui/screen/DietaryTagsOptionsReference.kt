package com.belvarex.onboarding.compose.ui.screen

import com.belvarex.onboarding.compose.ui.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference that maps State to its dietaryTagsOptions property */
internal object DietaryTagsOptionsReference : PropertyReference1Impl(
    State::class.java, "dietaryTagsOptions",
    "getDietaryTagsOptions()Ljava/util/List;",
    0
) {
    /**
     * The list is returned as declared, and the signature string types it only as java.util.List.
     */
    override fun get(receiver: Any?): Any? = (receiver as State).dietaryTagsOptions
}
