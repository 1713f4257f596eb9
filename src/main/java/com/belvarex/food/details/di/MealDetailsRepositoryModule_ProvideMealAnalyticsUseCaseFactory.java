/*
 * Builds the meal analytics use case by handing the application and analytics objects to the
 * module instance's provide method and returning what it gives back.
 */
package com.belvarex.food.details.di;

import android.app.Application;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase;
import com.belvarex.food.meals.model.Meal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MealDetailsRepositoryModule_ProvideMealAnalyticsUseCaseFactory implements Factory<AnalyticsDetailsUseCase<Meal>> {
  public static AnalyticsDetailsUseCase<Meal> provideMealAnalyticsUseCase(
      MealDetailsRepositoryModule instance, Application context, Analytics analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideMealAnalyticsUseCase( context, analytics));
  }
}
