/*
 * Supplies the ViewModelProvider.Factory for the my-day screen. get() obtains a
 * MyDayFragmentViewModel from its provider and hands it to the module's method, which returns the
 * factory passed back to callers.
 */
package com.belvarex.myday.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.myday.ui.MyDayFragmentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideMyDayViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<MyDayFragmentViewModel> viewModelProvider;

  public MyDayModule_Companion_ProvideMyDayViewModelFactoryFactory(
      Provider<MyDayFragmentViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideMyDayViewModelFactory(viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideMyDayViewModelFactory(
      MyDayFragmentViewModel viewModel) {
    // The view model is obtained before the factory is produced, on each get(), and a null factory
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideMyDayViewModelFactory(viewModel));
  }
}
