/*
 * Copies each emitted State's trackTime into a shared Ref holder, so code reading it sees the
 * latest time.
 */
package com.belvarex.diabetes.tracking.ui

import com.belvarex.diabetes.tracking.presentation.State
import java.util.Date
import kotlin.jvm.internal.Ref

internal class CurrentTimeUpdater(
    private val currentTime: Ref.ObjectRef<Date>
) : (State) -> Unit {
    override fun invoke(state: State) {
        currentTime.element = state.trackTime
    }
}
