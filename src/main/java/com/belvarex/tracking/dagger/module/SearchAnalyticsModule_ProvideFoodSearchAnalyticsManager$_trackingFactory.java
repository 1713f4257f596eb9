/*
 * Produces a SearchAnalyticsSessionManager from four dependencies: a SearchAnalyticsSession, a
 * FoodLifeCycleObserver, a SearchAnalyticsRepository and an AnalyticsSessionUtil. Each comes from
 * a Provider resolved inside get(), then goes with the module to the static provide method, which
 * rejects a null result. When those providers are the sibling factories in this package, one get()
 * here fans out into their get() calls. For example, the repository factory in turn asks for a
 * SearchAnalyticsService.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.tracking.analytics.models.SearchAnalyticsSession;
import com.belvarex.tracking.analytics.network.SearchAnalyticsRepository;
import com.belvarex.tracking.analytics.utils.AnalyticsSessionUtil;
import com.belvarex.tracking.analytics.utils.SearchAnalyticsSessionManager;
import com.belvarex.tracking.common.FoodLifeCycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchAnalyticsModule_ProvideFoodSearchAnalyticsManager$_trackingFactory implements Factory<SearchAnalyticsSessionManager> {
  private final SearchAnalyticsModule module;

  /**
   * The session is requested on every get(); this class does no caching, so whether two managers
   * share one session depends on the provider passed in.
   */
  private final Provider<SearchAnalyticsSession> searchAnalyticsSessionProvider;

  private final Provider<FoodLifeCycleObserver> foodLifeCycleObserverProvider;

  private final Provider<SearchAnalyticsRepository> searchAnalyticsRepositoryProvider;

  private final Provider<AnalyticsSessionUtil> analyticsSessionUtilProvider;

  public SearchAnalyticsModule_ProvideFoodSearchAnalyticsManager$_trackingFactory(
      SearchAnalyticsModule module,
      Provider<SearchAnalyticsSession> searchAnalyticsSessionProvider,
      Provider<FoodLifeCycleObserver> foodLifeCycleObserverProvider,
      Provider<SearchAnalyticsRepository> searchAnalyticsRepositoryProvider,
      Provider<AnalyticsSessionUtil> analyticsSessionUtilProvider) {
    this.module = module;
    this.searchAnalyticsSessionProvider = searchAnalyticsSessionProvider;
    this.foodLifeCycleObserverProvider = foodLifeCycleObserverProvider;
    this.searchAnalyticsRepositoryProvider = searchAnalyticsRepositoryProvider;
    this.analyticsSessionUtilProvider = analyticsSessionUtilProvider;
  }

  @Override
  public SearchAnalyticsSessionManager get() {
    // Providers are asked in the order session, observer, repository, session util; an exception
    // from any of them stops the rest, and no manager is built.
    return provideFoodSearchAnalyticsManager$_tracking(module, searchAnalyticsSessionProvider.get(), foodLifeCycleObserverProvider.get(), searchAnalyticsRepositoryProvider.get(), analyticsSessionUtilProvider.get());
  }

  /**
   * Stores the four providers unresolved, so creating the factory builds none of the session,
   * observer, repository or util.
   */
  public static SearchAnalyticsModule_ProvideFoodSearchAnalyticsManager$_trackingFactory create(
      SearchAnalyticsModule module,
      Provider<SearchAnalyticsSession> searchAnalyticsSessionProvider,
      Provider<FoodLifeCycleObserver> foodLifeCycleObserverProvider,
      Provider<SearchAnalyticsRepository> searchAnalyticsRepositoryProvider,
      Provider<AnalyticsSessionUtil> analyticsSessionUtilProvider) {
    return new SearchAnalyticsModule_ProvideFoodSearchAnalyticsManager$_trackingFactory(module, searchAnalyticsSessionProvider, foodLifeCycleObserverProvider, searchAnalyticsRepositoryProvider, analyticsSessionUtilProvider);
  }

  public static SearchAnalyticsSessionManager provideFoodSearchAnalyticsManager$_tracking(
      SearchAnalyticsModule instance, SearchAnalyticsSession searchAnalyticsSession,
      FoodLifeCycleObserver foodLifeCycleObserver,
      SearchAnalyticsRepository searchAnalyticsRepository, AnalyticsSessionUtil analyticsSessionUtil) {
    // The module receives the already resolved values; a null manager throws NullPointerException
    // from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodSearchAnalyticsManager$_tracking(searchAnalyticsSession, foodLifeCycleObserver, searchAnalyticsRepository, analyticsSessionUtil));
  }
}
