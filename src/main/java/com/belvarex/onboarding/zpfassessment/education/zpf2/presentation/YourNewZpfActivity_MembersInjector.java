/*
 * Assigns the given ViewModelProvider.Factory to YourNewZpfActivity's viewModelProvider field
 * unchecked, so a null argument leaves that field null.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.presentation;

import androidx.lifecycle.ViewModelProvider;

/**
 * @see YourNewZpfActivity
 */
public final class YourNewZpfActivity_MembersInjector {
    public static void injectViewModelProvider(YourNewZpfActivity activity, ViewModelProvider.Factory viewModelProvider) {
        activity.viewModelProvider = viewModelProvider;
    }
}
