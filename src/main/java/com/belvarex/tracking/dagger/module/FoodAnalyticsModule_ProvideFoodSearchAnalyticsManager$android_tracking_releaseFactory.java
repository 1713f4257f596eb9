/*
 * Assembles a FoodSearchAnalyticsManager from five collaborators: the search analytics model, the
 * lifecycle observer, the network SearchAnalyticsManager, the session utility and the
 * FeatureManager. Each one arrives through its own provider and is resolved in get. Together with
 * the module, they are handed to the static proxy method, which calls the module's provider method
 * and refuses a null result. The static create method is an alternative to the constructor and
 * takes its arguments in the same order.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.tracking.analytics.models.FoodSearchAnalytics;
import com.belvarex.tracking.analytics.network.SearchAnalyticsManager;
import com.belvarex.tracking.analytics.utils.AnalyticsSessionUtil;
import com.belvarex.tracking.analytics.utils.FoodSearchAnalyticsManager;
import com.belvarex.tracking.common.FoodLifeCycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodAnalyticsModule_ProvideFoodSearchAnalyticsManager$android_tracking_releaseFactory implements Factory<FoodSearchAnalyticsManager> {
  private final FoodAnalyticsModule module;
  /**
   * These are the providers for the five module-method arguments, stored in the order that method
   * expects them.
   */
  private final Provider<FoodSearchAnalytics> foodSearchAnalyticsProvider;
  private final Provider<FoodLifeCycleObserver> foodLifeCycleObserverProvider;
  private final Provider<SearchAnalyticsManager> searchAnalyticsManagerProvider;
  private final Provider<AnalyticsSessionUtil> analyticsSessionUtilProvider;
  private final Provider<FeatureManager> featureManagerProvider;

  public FoodAnalyticsModule_ProvideFoodSearchAnalyticsManager$android_tracking_releaseFactory(FoodAnalyticsModule module,
      Provider<FoodSearchAnalytics> foodSearchAnalyticsProvider,
      Provider<FoodLifeCycleObserver> foodLifeCycleObserverProvider,
      Provider<SearchAnalyticsManager> searchAnalyticsManagerProvider,
      Provider<AnalyticsSessionUtil> analyticsSessionUtilProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.foodSearchAnalyticsProvider = foodSearchAnalyticsProvider;
    this.foodLifeCycleObserverProvider = foodLifeCycleObserverProvider;
    this.searchAnalyticsManagerProvider = searchAnalyticsManagerProvider;
    this.analyticsSessionUtilProvider = analyticsSessionUtilProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public FoodSearchAnalyticsManager get() {
    // Java evaluates the arguments left to right, so the providers are resolved in declaration
    // order; if one throws, the later providers are never queried and no manager is built.
    return proxyProvideFoodSearchAnalyticsManager$android_tracking_release(module, foodSearchAnalyticsProvider.get(), foodLifeCycleObserverProvider.get(), searchAnalyticsManagerProvider.get(), analyticsSessionUtilProvider.get(), featureManagerProvider.get());
  }

  public static FoodAnalyticsModule_ProvideFoodSearchAnalyticsManager$android_tracking_releaseFactory create(FoodAnalyticsModule module,
      Provider<FoodSearchAnalytics> foodSearchAnalyticsProvider,
      Provider<FoodLifeCycleObserver> foodLifeCycleObserverProvider,
      Provider<SearchAnalyticsManager> searchAnalyticsManagerProvider,
      Provider<AnalyticsSessionUtil> analyticsSessionUtilProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Offers the same wiring as the constructor through a static call.
    return new FoodAnalyticsModule_ProvideFoodSearchAnalyticsManager$android_tracking_releaseFactory(module, foodSearchAnalyticsProvider, foodLifeCycleObserverProvider, searchAnalyticsManagerProvider, analyticsSessionUtilProvider, featureManagerProvider);
  }

  public static FoodSearchAnalyticsManager proxyProvideFoodSearchAnalyticsManager$android_tracking_release(
      FoodAnalyticsModule instance, FoodSearchAnalytics foodSearchAnalytics,
      FoodLifeCycleObserver lifeCycleObserver, SearchAnalyticsManager searchAnalyticsManager,
      AnalyticsSessionUtil analyticsSessionUtil, FeatureManager featureManager) {
    // Receives the observer under the name lifeCycleObserver and converts a null return from the
    // module into a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideFoodSearchAnalyticsManager$android_tracking_release(foodSearchAnalytics, lifeCycleObserver, searchAnalyticsManager, analyticsSessionUtil, featureManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
