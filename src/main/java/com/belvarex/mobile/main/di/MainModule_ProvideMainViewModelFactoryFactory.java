package com.belvarex.mobile.main.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.mobile.main.presentation.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideMainViewModelFactory(MainModule instance,
      MainViewModel viewModel) {
    // A null factory from the module throws here instead of reaching the activity.
    return Preconditions.checkNotNullFromProvides(instance.provideMainViewModelFactory(viewModel));
  }
}
