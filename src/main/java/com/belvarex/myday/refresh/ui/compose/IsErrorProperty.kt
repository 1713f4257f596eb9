/*
 * Wraps the Boolean isError flag of MealLogViewModel.State as a read-only property reference.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.presentation.MealLogViewModel
import kotlin.jvm.internal.PropertyReference1Impl

internal object IsErrorProperty : PropertyReference1Impl(
    MealLogViewModel.State::class.java,
    "isError",
    "isError()Z",
    0
) {
    /**
     * The flag is returned boxed as Any?; non-State receivers throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as MealLogViewModel.State).isError
}
