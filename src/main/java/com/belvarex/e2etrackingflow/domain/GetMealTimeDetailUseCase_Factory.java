/*
 * Supplies GetMealTimeDetailUseCase instances through Dagger's Factory interface. On each get() it
 * pulls a MealTimeDetailService from the held provider and passes it to the constructor by way of
 * newInstance.
 */
package com.belvarex.e2etrackingflow.domain;

import com.belvarex.e2etrackingflow.data.MealTimeDetailService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMealTimeDetailUseCase_Factory implements Factory<GetMealTimeDetailUseCase> {
  private final Provider<MealTimeDetailService> mealTimeDetailServiceProvider;

  public GetMealTimeDetailUseCase_Factory(
      Provider<MealTimeDetailService> mealTimeDetailServiceProvider) {
    this.mealTimeDetailServiceProvider = mealTimeDetailServiceProvider;
  }

  @Override
  public GetMealTimeDetailUseCase get() {
    // The provider is asked again on every call, and newInstance always constructs a new object,
    // so each get() returns a fresh use case instead of a cached one.
    return newInstance(mealTimeDetailServiceProvider.get());
  }

  public static GetMealTimeDetailUseCase_Factory create(
      Provider<MealTimeDetailService> mealTimeDetailServiceProvider) {
    return new GetMealTimeDetailUseCase_Factory(mealTimeDetailServiceProvider);
  }

  public static GetMealTimeDetailUseCase newInstance(
      MealTimeDetailService mealTimeDetailService) {
    return new GetMealTimeDetailUseCase(mealTimeDetailService);
  }
}
