/*
 * Builds SetupMonthlyPassRepositoryImpl instances: the SetupMonthlyPassApi provider is stored at
 * construction, and every get call takes an API from it and returns a new repository around it.
 */
package com.belvarex.growth.monthlypass.setup.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupMonthlyPassRepositoryImpl_Factory implements Factory<SetupMonthlyPassRepositoryImpl> {
  private final Provider<SetupMonthlyPassApi> apiProvider;

  public SetupMonthlyPassRepositoryImpl_Factory(Provider<SetupMonthlyPassApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SetupMonthlyPassRepositoryImpl get() {
    return new SetupMonthlyPassRepositoryImpl(apiProvider.get());
  }

  /**
   * Static alternative to the constructor; the provider is stored, not called.
   */
  public static SetupMonthlyPassRepositoryImpl_Factory create(
      Provider<SetupMonthlyPassApi> apiProvider) {
    return new SetupMonthlyPassRepositoryImpl_Factory(apiProvider);
  }
}
