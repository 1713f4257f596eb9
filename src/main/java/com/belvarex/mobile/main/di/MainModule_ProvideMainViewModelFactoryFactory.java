/*
 * Supplies a ViewModelProvider.Factory from MainModule's provideMainViewModelFactory and turns a
 * null result into a NullPointerException. get pulls a MainViewModel from its provider on each
 * call, while the component skips get and calls the static method with a view model it has already
 * built.
 */
package com.belvarex.mobile.main.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.mobile.main.presentation.MainViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideMainViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final MainModule module;

  private final Provider<MainViewModel> viewModelProvider;

  public MainModule_ProvideMainViewModelFactoryFactory(MainModule module,
      Provider<MainViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideMainViewModelFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideMainViewModelFactory(MainModule instance,
      MainViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainViewModelFactory(viewModel));
  }
}
