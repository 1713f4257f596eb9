/*
 * Assigns the given ViewModelProvider.Factory to ZpfLoadingActivity's viewModelProvider field
 * unchecked, so a null argument leaves that field null.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding;

import androidx.lifecycle.ViewModelProvider;

/**
 * @see ZpfLoadingActivity
 */
public final class ZpfLoadingActivity_MembersInjector {
    public static void injectViewModelProvider(ZpfLoadingActivity activity, ViewModelProvider.Factory viewModelProvider) {
        activity.viewModelProvider = viewModelProvider;
    }
}
