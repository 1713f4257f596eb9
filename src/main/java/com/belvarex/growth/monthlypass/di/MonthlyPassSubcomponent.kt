/*
 * Declares the members injection entry points for the monthly pass setup and activation
 * activities.
 */
package com.belvarex.growth.monthlypass.di

import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassActivationActivity
import com.belvarex.growth.monthlypass.setup.ui.MonthlyPassSetupActivity

interface MonthlyPassSubcomponent {
  fun inject(activity: MonthlyPassSetupActivity)
  fun inject(activity: MonthlyPassActivationActivity)
}
