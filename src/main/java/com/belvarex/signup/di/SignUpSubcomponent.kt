/*
 * Declares what the sign-up subcomponent exposes: shared billing and user objects, the
 * plan-selection and new-account use cases, the purchase query and acknowledgement use cases, and
 * member-injection methods for four fragments and the start activity. It is reached through
 * SignUpComponent.plusSignUpComponent, after which each screen calls the inject overload matching
 * its own type.
 */
package com.belvarex.signup.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.iapbilling.domain.BillingClientUseCase
import com.belvarex.signup.account.activationerror.ui.ActivationErrorFragment
import com.belvarex.signup.account.domain.usecase.NewAccountUseCase
import com.belvarex.signup.account.ui.NewAccountFragment
import com.belvarex.signup.common.usecase.AckPurchaseUseCase
import com.belvarex.signup.common.usecase.QueryPurchaseUseCase
import com.belvarex.signup.exploreplans.ui.ExplorePlansFragment
import com.belvarex.signup.planselection.domain.PlanSelectionUseCase
import com.belvarex.signup.planselection.ui.PlanSelectionFragment
import com.belvarex.signup.ui.StartSignUpActivity

interface SignUpSubcomponent {

    // region Shared
    val billingClientUseCase: BillingClientUseCase

    val userManager: UserManager
    // endregion

    // region Use cases
    val planSelectionUseCase: PlanSelectionUseCase
    val newAccountUseCase: NewAccountUseCase
    // endregion

    // region Use cases item specific
    val queryPurchaseUseCase: QueryPurchaseUseCase
    /**
     * Whether repeated reads of these properties return the same instance depends on scoping set
     * outside this interface.
     */
    val ackPurchaseUseCase: AckPurchaseUseCase
    // endregion

    // region Injections
    fun inject(fragment: NewAccountFragment)

    fun inject(fragment: ExplorePlansFragment)

    fun inject(fragment: PlanSelectionFragment)

    fun inject(fragment: ActivationErrorFragment)

    /**
     * The inject overloads are chosen by the argument's static type at compile time, so a caller
     * must pass one of these exact screen types.
     */
    fun inject(activity: StartSignUpActivity)
    // endregion
}
