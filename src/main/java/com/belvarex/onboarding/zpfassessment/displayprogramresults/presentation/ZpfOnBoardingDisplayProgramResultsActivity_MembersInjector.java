/*
 * Writes the supplied ViewModelProvider.Factory into the activity's viewModelProvider field with
 * no null check. This has to run before the activity uses that field.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation;

import androidx.lifecycle.ViewModelProvider;

/**
 * @see ZpfOnBoardingDisplayProgramResultsActivity
 */
public final class ZpfOnBoardingDisplayProgramResultsActivity_MembersInjector {
    public static void injectViewModelProvider(ZpfOnBoardingDisplayProgramResultsActivity activity, ViewModelProvider.Factory viewModelProvider) {
        activity.viewModelProvider = viewModelProvider;
    }
}
