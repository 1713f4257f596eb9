package com.belvarex.onboarding.zpfassessment.education.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see ZpfEducationModule
 */
public final class ZpfEducationModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * Same contract as the new-list provider, but for the past-list view model; a null module
     * result throws at injection time.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(PastZpfListViewModel model) {
        return Preconditions.checkNotNullFromProvides(ZpfEducationModule.provideViewModelFactory(model));
    }
}
