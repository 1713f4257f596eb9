/*
 * Dagger factory that builds a MultiAddTrackingViewModelFactory on every get(). It asks its
 * provider for a usecase each time, hands it to the module's static provide method and caches
 * nothing.
 */
package com.belvarex.food.multiadd.di;

import com.belvarex.food.multiadd.presentation.MultiAddTrackingUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAddTrackingModule_ProvideMultiAddTrackingViewModelFactoryFactory
    implements Factory<MultiAddTrackingViewModelFactory> {
  private final Provider<MultiAddTrackingUsecase> usecaseProvider;

  public MultiAddTrackingModule_ProvideMultiAddTrackingViewModelFactoryFactory(
      Provider<MultiAddTrackingUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  public static MultiAddTrackingModule_ProvideMultiAddTrackingViewModelFactoryFactory create(
      Provider<MultiAddTrackingUsecase> usecaseProvider) {
    return new MultiAddTrackingModule_ProvideMultiAddTrackingViewModelFactoryFactory(usecaseProvider);
  }

  @Override
  public MultiAddTrackingViewModelFactory get() {
    return proxyProvideMultiAddTrackingViewModelFactory(usecaseProvider.get());
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null, so
   * callers never receive null.
   */
  public static MultiAddTrackingViewModelFactory proxyProvideMultiAddTrackingViewModelFactory(
      MultiAddTrackingUsecase usecase) {
    return Preconditions.checkNotNull(
        MultiAddTrackingModule.provideMultiAddTrackingViewModelFactory(usecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
