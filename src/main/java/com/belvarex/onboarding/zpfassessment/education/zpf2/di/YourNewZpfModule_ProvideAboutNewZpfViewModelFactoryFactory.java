/*
 * Passes the given YourNewZpfViewModel to YourNewZpfModule.provideAboutNewZpfViewModelFactory and
 * returns its factory. Dagger's Preconditions throws if the module gives back null, so callers
 * never receive a null factory.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfViewModel;

import dagger.internal.Preconditions;

/**
 * @see YourNewZpfModule
 */
public final class YourNewZpfModule_ProvideAboutNewZpfViewModelFactoryFactory {
    public static ViewModelProvider.Factory provideAboutNewZpfViewModelFactory(YourNewZpfViewModel model) {
        return Preconditions.checkNotNullFromProvides(YourNewZpfModule.provideAboutNewZpfViewModelFactory(model));
    }
}
