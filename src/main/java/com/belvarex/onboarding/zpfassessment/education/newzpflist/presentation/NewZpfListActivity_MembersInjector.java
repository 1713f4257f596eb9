/*
 * Assigns the given ViewModelProvider.Factory to NewZpfListActivity's viewModelProvider field
 * unchecked, so a null argument leaves that field null.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation;

import androidx.lifecycle.ViewModelProvider;

/**
 * @see NewZpfListActivity
 */
public final class NewZpfListActivity_MembersInjector {
    public static void injectViewModelProvider(NewZpfListActivity activity, ViewModelProvider.Factory viewModelProvider) {
        activity.viewModelProvider = viewModelProvider;
    }
}
