/*
 * Supplies the ViewModelProvider.Factory for the program-results screen by handing the given view
 * model to ZpfDisplayProgramResultsModule.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfDisplayProgramResultsViewModel;

import dagger.internal.Preconditions;

/**
 * @see ZpfDisplayProgramResultsModule
 */
public final class ZpfDisplayProgramResultsModule_ProvideViewModelFactoryFactory {
    /**
     * The null check turns a null factory from the module into an immediate exception here, rather
     * than a failure later where the factory is used.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(ZpfDisplayProgramResultsViewModel model) {
        return Preconditions.checkNotNullFromProvides(ZpfDisplayProgramResultsModule.provideViewModelFactory(model));
    }
}
