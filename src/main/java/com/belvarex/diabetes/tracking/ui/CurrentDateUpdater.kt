/*
 * Copies each emitted State's trackDate into a shared Ref holder, so code reading it sees the
 * latest date.
 */
package com.belvarex.diabetes.tracking.ui

import com.belvarex.diabetes.tracking.presentation.State
import java.util.Date
import kotlin.jvm.internal.Ref

internal class CurrentDateUpdater(
    private val currentDate: Ref.ObjectRef<Date>
) : (State) -> Unit {
    override fun invoke(state: State) {
        currentDate.element = state.trackDate
    }
}
