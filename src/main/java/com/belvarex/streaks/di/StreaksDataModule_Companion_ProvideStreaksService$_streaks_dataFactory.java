/*
 * Produces a StreaksService for Dagger by passing an AuthRetrofitFactory, taken from a Provider,
 * to the streaks data module's companion method. Each get resolves the provider and asks the
 * module again, and a null service is rejected.
 */
package com.belvarex.streaks.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.streaks.data.services.StreaksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory implements Factory<StreaksService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public StreaksService get() {
    return provideStreaksService$_streaks_data(authRetrofitFactoryProvider.get());
  }

  /**
   * Only the provider is stored, unresolved, so the retrofit factory is not requested until get
   * runs.
   */
  public static StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory(authRetrofitFactoryProvider);
  }

  public static StreaksService provideStreaksService$_streaks_data(
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws NullPointerException when the module returns null, instead of letting a null service
    // into the graph.
    return Preconditions.checkNotNullFromProvides(StreaksDataModule.Companion.provideStreaksService$_streaks_data(authRetrofitFactory));
  }
}
