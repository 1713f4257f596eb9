/*
 * Mavericks state for the monthly pass details screen, where the pass and the franchise info each
 * load as an Async that starts Uninitialized.
 */
package com.belvarex.growth.monthlypass.details.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.growth.monthlypass.details.domain.model.FranchiseInfoResponse
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel

data class State(
    val getMonthlyPass: Async<GetMonthlyPass> = Uninitialized,
    val shouldAdjustLogoBounds: Boolean = false,
    val loadedFranchise: Async<LoadedFranchise> = Uninitialized,
    val termsAndConditionOptedIn: Boolean? = null,
) : MavericksState {
    data class GetMonthlyPass(
        val monthlyPassUiModel: MonthlyPassUiModel,
        private val monthlyPassError: Boolean,
    ) : ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }

    data class LoadedFranchise(val franchiseInfo: FranchiseInfoResponse)
}
