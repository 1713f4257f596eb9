/*
 * Passes a PastZpfListViewModel to ZpfEducationModule.provideViewModelFactory and returns the
 * resulting factory, throwing rather than returning null. It is the past-list counterpart of the
 * new-list provider in the same module.
 */
package com.belvarex.onboarding.zpfassessment.education.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListViewModel;

import dagger.internal.Preconditions;

/**
 * @see ZpfEducationModule
 */
public final class ZpfEducationModule_ProvideViewModelFactoryFactory {
    public static ViewModelProvider.Factory provideViewModelFactory(PastZpfListViewModel model) {
        return Preconditions.checkNotNullFromProvides(ZpfEducationModule.provideViewModelFactory(model));
    }
}
