/*
 * Dagger subcomponent that carries the Signup annotation and SignupModule bindings, and whose
 * inject methods fill the two signup activities.
 */
package com.belvarex.growth.signup.di

import com.belvarex.growth.signup.SignupActivity
import com.belvarex.growth.signup.planbenefits.PlanBenefitsActivity
import dagger.Subcomponent

@Subcomponent(modules = [(SignupModule::class)])
@Signup
interface SignupSubcomponent {
    fun inject(activity: PlanBenefitsActivity)

    fun inject(activity: SignupActivity)

}
