/*
 * Selector function that pulls the selected date out of State.
 */
package com.belvarex.search.saved

import com.belvarex.search.saved.presentation.State
import java.util.Date

internal object SelectedDateSelector : (State) -> Date {
    override fun invoke(state: State): Date {
        return state.selectedDate
    }
}
