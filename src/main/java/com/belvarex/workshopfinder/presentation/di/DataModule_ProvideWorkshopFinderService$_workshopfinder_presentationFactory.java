/*
 * Turns an AuthRetrofitFactory into the workshop finder network service by delegating to
 * DataModule.INSTANCE, with a null check on the result.
 */
package com.belvarex.workshopfinder.presentation.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.workshopfinder.network.service.WorkshopFinderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWorkshopFinderService$_workshopfinder_presentationFactory implements Factory<WorkshopFinderService> {
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public DataModule_ProvideWorkshopFinderService$_workshopfinder_presentationFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  /**
   * The factory is unscoped, so every get asks the provider for an AuthRetrofitFactory again and
   * builds a new service.
   */
  @Override
  public WorkshopFinderService get() {
    return provideWorkshopFinderService$_workshopfinder_presentation(retrofitFactoryProvider.get());
  }

  public static DataModule_ProvideWorkshopFinderService$_workshopfinder_presentationFactory create(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    return new DataModule_ProvideWorkshopFinderService$_workshopfinder_presentationFactory(retrofitFactoryProvider);
  }

  /**
   * A null from the module method throws NullPointerException instead of being passed on to the
   * repository factory.
   */
  public static WorkshopFinderService provideWorkshopFinderService$_workshopfinder_presentation(
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideWorkshopFinderService$_workshopfinder_presentation(retrofitFactory));
  }
}
