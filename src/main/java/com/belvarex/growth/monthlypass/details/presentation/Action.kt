/*
 * Declares a closed set of four actions: two carry a Boolean flag, two are parameterless
 * singletons.
 */
package com.belvarex.growth.monthlypass.details.presentation

/**
 * Being sealed, a `when` over Action can be exhaustive without an else branch.
 */
sealed class Action {
    data class GetMonthlyPass(val force: Boolean) : Action()
    data class TermsAndConditionOptedIn(val optedIn: Boolean) : Action()
    data object LoadFranchiseName: Action()
    data object ShouldAdjustLogoBounds: Action()
}
