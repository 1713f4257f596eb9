/*
 * Obtains the ViewModelProvider.Factory for the result-loading screen by delegating to
 * ZpfProgramResultLoadingModule with a ZpfProgramResultLoadingViewModel.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfProgramResultLoadingViewModel;

import dagger.internal.Preconditions;

/**
 * @see ZpfProgramResultLoadingModule
 */
public final class ZpfProgramResultLoadingModule_ProvideZpfResultLoadingViewModelFactoryFactory {
    /**
     * When the factory is non-null, checkNotNullFromProvides returns it unchanged; when it is
     * null, the check throws. The result is therefore exactly the module's factory.
     */
    public static ViewModelProvider.Factory provideZpfResultLoadingViewModelFactory(ZpfProgramResultLoadingViewModel model) {
        return Preconditions.checkNotNullFromProvides(ZpfProgramResultLoadingModule.provideZpfResultLoadingViewModelFactory(model));
    }
}
