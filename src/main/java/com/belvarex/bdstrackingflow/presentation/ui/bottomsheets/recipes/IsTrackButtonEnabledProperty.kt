/*
 * Property reference to the Boolean State.trackButtonEnabled, read through getTrackButtonEnabled.
 * A receiver that is not a State fails the cast.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object IsTrackButtonEnabledProperty :
    PropertyReference1Impl(
        State::class.java,
        "trackButtonEnabled",
        "getTrackButtonEnabled()Z",
        0,
    ) {
    override fun get(_this: Any?): Boolean = (_this as State).trackButtonEnabled
}
