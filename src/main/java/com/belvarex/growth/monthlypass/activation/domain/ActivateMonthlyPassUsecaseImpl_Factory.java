/*
 * Creates ActivateMonthlyPassUsecaseImpl objects: each get call pulls an
 * ActivateMonthlyPassRepository from the stored provider and passes it to a new use case, and
 * create builds the factory from that provider without calling it.
 */
package com.belvarex.growth.monthlypass.activation.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateMonthlyPassUsecaseImpl_Factory implements Factory<ActivateMonthlyPassUsecaseImpl> {
  private final Provider<ActivateMonthlyPassRepository> repositoryProvider;

  public ActivateMonthlyPassUsecaseImpl_Factory(
      Provider<ActivateMonthlyPassRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActivateMonthlyPassUsecaseImpl get() {
    // The dependency is typed as the repository interface, so which implementation arrives depends
    // on the binding.
    return new ActivateMonthlyPassUsecaseImpl(repositoryProvider.get());
  }

  public static ActivateMonthlyPassUsecaseImpl_Factory create(
      Provider<ActivateMonthlyPassRepository> repositoryProvider) {
    return new ActivateMonthlyPassUsecaseImpl_Factory(repositoryProvider);
  }
}
