/*
 * Produces a RecipeRecommendationsService from an AuthRetrofitFactory supplied by a provider, by
 * calling MyDaySummaryModule's static method. The factory keeps only the provider, and each get()
 * resolves it again.
 */
package com.belvarex.food.mydaysummary.di;

import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory implements Factory<RecipeRecommendationsService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public RecipeRecommendationsService get() {
    // The AuthRetrofitFactory is fetched anew on every call and is not stored.
    return provideRecipeRecommendationsService(authRetrofitFactoryProvider.get());
  }

  public static MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new MyDaySummaryModule_ProvideRecipeRecommendationsServiceFactory(authRetrofitFactoryProvider);
  }

  /**
   * A null service from the module throws NullPointerException here through
   * checkNotNullFromProvides.
   */
  public static RecipeRecommendationsService provideRecipeRecommendationsService(
      AuthRetrofitFactory factory) {
    return Preconditions.checkNotNullFromProvides(MyDaySummaryModule.provideRecipeRecommendationsService(factory));
  }
}
