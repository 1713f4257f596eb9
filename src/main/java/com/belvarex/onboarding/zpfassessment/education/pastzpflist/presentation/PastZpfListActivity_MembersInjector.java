/*
 * Assigns the given ViewModelProvider.Factory to PastZpfListActivity's viewModelProvider field
 * unchecked, so a null argument leaves that field null.
 */
package com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation;

import androidx.lifecycle.ViewModelProvider;

/**
 * @see PastZpfListActivity
 */
public final class PastZpfListActivity_MembersInjector {
    public static void injectViewModelProvider(PastZpfListActivity activity, ViewModelProvider.Factory viewModelProvider) {
        activity.viewModelProvider = viewModelProvider;
    }
}
