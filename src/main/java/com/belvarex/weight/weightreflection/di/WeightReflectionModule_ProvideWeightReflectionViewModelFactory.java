/*
 * Wraps a WeightReflectionViewModel in a ViewModelProvider.Factory through the static
 * WeightReflectionModule method. The view model therefore has to exist before the factory is made.
 * A null factory fails the Preconditions check.
 */
package com.belvarex.weight.weightreflection.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.weight.weightreflection.presentation.WeightReflectionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightReflectionModule_ProvideWeightReflectionViewModelFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideWeightReflectionViewModel(WeightReflectionViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(WeightReflectionModule.provideWeightReflectionViewModel(viewModel));
  }
}
