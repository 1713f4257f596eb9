/*
 * Sets the usecase field of an existing MonthlyPassActivationActivity: injectMembers reads an
 * ActivateMonthlyPassUsecase from the provider and passes it to the static injectUsecase, which
 * performs the assignment.
 */
package com.belvarex.growth.monthlypass.activation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlyPassActivationActivity_MembersInjector implements MembersInjector<MonthlyPassActivationActivity> {
  private final Provider<ActivateMonthlyPassUsecase> usecaseProvider;

  public MonthlyPassActivationActivity_MembersInjector(
      Provider<ActivateMonthlyPassUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public void injectMembers(MonthlyPassActivationActivity instance) {
    injectUsecase(instance, usecaseProvider.get());
  }

  public static void injectUsecase(MonthlyPassActivationActivity instance,
      ActivateMonthlyPassUsecase usecase) {
    // Direct field write, so the field must be reachable from this package, and the activity sees
    // the value only after injection runs.
    instance.usecase = usecase;
  }
}
