/*
 * Sets a TipsView's analytics field from a provider each time injectMembers runs, so each instance
 * gets whatever the provider returns at that moment.
 */
package com.belvarex.food.myday;

import com.belvarex.food.analytics.FoodAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsView_MembersInjector implements MembersInjector<TipsView> {
  private final Provider<FoodAnalytics> foodAnalyticsProvider;

  public TipsView_MembersInjector(Provider<FoodAnalytics> foodAnalyticsProvider) {
    assert foodAnalyticsProvider != null;
    this.foodAnalyticsProvider = foodAnalyticsProvider;
  }

  public static MembersInjector<TipsView> create(Provider<FoodAnalytics> foodAnalyticsProvider) {
    return new TipsView_MembersInjector(foodAnalyticsProvider);
  }

  @Override
  public void injectMembers(TipsView instance) {
    // A null target throws NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.foodAnalytics = foodAnalyticsProvider.get();
  }
}
