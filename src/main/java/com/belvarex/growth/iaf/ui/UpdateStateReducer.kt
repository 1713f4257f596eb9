/*
 * Returns a copy with showTerms and hasIafError false and both responses null; fields not named
 * here are kept.
 */
package com.belvarex.growth.iaf.ui

import com.belvarex.growth.iaf.IafState

internal object UpdateStateReducer : (IafState) -> IafState {
    override fun invoke(state: IafState): IafState {
        return state.copy(
            showTerms = false,
            iafResponse = null,
            recurlyIafResponse = null,
            hasIafError = false
        )
    }
}
