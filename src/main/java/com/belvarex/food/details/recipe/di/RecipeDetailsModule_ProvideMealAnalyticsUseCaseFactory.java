/*
 * Supplies the Recipe analytics use case by passing the Application and Analytics to the static
 * RecipeDetailsModule method. Preconditions.checkNotNullFromProvides throws a NullPointerException
 * if that method returns null, so callers never receive null.
 */
package com.belvarex.food.details.recipe.di;

import android.app.Application;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.details.domain.AnalyticsDetailsUseCase;
import com.belvarex.food.recipes.model.Recipe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RecipeDetailsModule_ProvideMealAnalyticsUseCaseFactory implements Factory<AnalyticsDetailsUseCase<Recipe>> {
  public static AnalyticsDetailsUseCase<Recipe> provideMealAnalyticsUseCase(Application context,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(RecipeDetailsModule.provideMealAnalyticsUseCase(context, analytics));
  }
}
