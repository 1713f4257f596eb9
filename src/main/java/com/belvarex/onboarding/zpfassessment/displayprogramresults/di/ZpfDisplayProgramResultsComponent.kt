/*
 * Declares the injection entry point that supplies dependencies to the program results activity.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.di

import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfOnBoardingDisplayProgramResultsActivity

interface ZpfDisplayProgramResultsComponent {
    fun inject(activity: ZpfOnBoardingDisplayProgramResultsActivity)
}
