/*
 * Supplies the ViewModelProvider.Factory for the new-list screen from a NewZpfListViewModel via
 * ZpfEducationModule. A null return from the module becomes an exception instead of being
 * returned.
 */
package com.belvarex.onboarding.zpfassessment.education.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListViewModel;

import dagger.internal.Preconditions;

/**
 * @see ZpfEducationModule
 */
public final class ZpfEducationModule_ProvideNewZpfListViewModelFactoryFactory {
    public static ViewModelProvider.Factory provideNewZpfListViewModelFactory(NewZpfListViewModel model) {
        return Preconditions.checkNotNullFromProvides(ZpfEducationModule.provideNewZpfListViewModelFactory(model));
    }
}
