/*
 * Builds ActivateMonthlyPassRepositoryImpl instances on demand: the ActivateMonthlyPassApi
 * provider is kept from construction, and each get call takes an API from it and wraps it in a new
 * repository.
 */
package com.belvarex.growth.monthlypass.activation.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateMonthlyPassRepositoryImpl_Factory implements Factory<ActivateMonthlyPassRepositoryImpl> {
  private final Provider<ActivateMonthlyPassApi> apiProvider;

  public ActivateMonthlyPassRepositoryImpl_Factory(Provider<ActivateMonthlyPassApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ActivateMonthlyPassRepositoryImpl get() {
    // This class keeps no instance between calls, so two get calls return two separate
    // repositories.
    return new ActivateMonthlyPassRepositoryImpl(apiProvider.get());
  }

  public static ActivateMonthlyPassRepositoryImpl_Factory create(
      Provider<ActivateMonthlyPassApi> apiProvider) {
    return new ActivateMonthlyPassRepositoryImpl_Factory(apiProvider);
  }
}
