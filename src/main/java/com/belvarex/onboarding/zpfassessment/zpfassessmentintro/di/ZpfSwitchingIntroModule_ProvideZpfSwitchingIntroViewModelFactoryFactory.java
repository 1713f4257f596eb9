/*
 * Supplies the ViewModelProvider.Factory for the switching-intro screen by passing a
 * ZpfSwitchingIntroViewModel to ZpfSwitchingIntroModule. A null factory from the module throws
 * rather than being returned.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroViewModel;

import dagger.internal.Preconditions;

/**
 * @see ZpfSwitchingIntroModule
 */
public final class ZpfSwitchingIntroModule_ProvideZpfSwitchingIntroViewModelFactoryFactory {
    public static ViewModelProvider.Factory provideZpfSwitchingIntroViewModelFactory(ZpfSwitchingIntroViewModel model) {
        return Preconditions.checkNotNullFromProvides(ZpfSwitchingIntroModule.provideZpfSwitchingIntroViewModelFactory(model));
    }
}
