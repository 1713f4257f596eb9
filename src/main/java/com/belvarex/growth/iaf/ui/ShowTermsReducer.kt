/*
 * Returns a copy of the state with showTerms turned on and the other fields unchanged.
 */
package com.belvarex.growth.iaf.ui

import com.belvarex.growth.iaf.IafState

internal object ShowTermsReducer : (IafState) -> IafState {
    override fun invoke(state: IafState): IafState {
        return state.copy(
            showTerms = true
        )
    }
}
