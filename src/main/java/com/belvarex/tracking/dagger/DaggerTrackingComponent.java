/*
 * Assembles the tracking dependency graph, whose one exposed object is a
 * SearchAnalyticsSessionManager. A Builder takes a required AppComponent, fills in default modules
 * and creates the component, whose initialize method wires providers in dependency order: Moshi
 * feeds two item JSON adapters, which together with an AuthRetrofitFactory from the app component
 * build the analytics service and then the repository; app version and user manager feed a session
 * util; finally the manager combines session, lifecycle observer, repository and util. Six
 * providers are wrapped in DoubleCheck and yield one instance per component; the session and
 * adapters are created anew per request, and the app-component values are fetched on each request.
 */
package com.belvarex.tracking.dagger;

import com.squareup.moshi.Moshi;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.tracking.analytics.models.BrowsedItemJsonAdapter;
import com.belvarex.tracking.analytics.models.BrowsedItemJsonAdapter_Factory;
import com.belvarex.tracking.analytics.models.SearchAnalyticsSession;
import com.belvarex.tracking.analytics.models.TrackedItemJsonAdapter;
import com.belvarex.tracking.analytics.models.TrackedItemJsonAdapter_Factory;
import com.belvarex.tracking.analytics.network.SearchAnalyticsRepository;
import com.belvarex.tracking.analytics.network.SearchAnalyticsService;
import com.belvarex.tracking.analytics.utils.AnalyticsSessionUtil;
import com.belvarex.tracking.analytics.utils.SearchAnalyticsSessionManager;
import com.belvarex.tracking.common.FoodLifeCycleObserver;
import com.belvarex.tracking.dagger.module.ApiModule;
import com.belvarex.tracking.dagger.module.ApiModule_ProvideSearchAnalyticsService$_trackingFactory;
import com.belvarex.tracking.dagger.module.NetworkModule;
import com.belvarex.tracking.dagger.module.NetworkModule_ProvideMoshiFactory;
import com.belvarex.tracking.dagger.module.SearchAnalyticsModule;
import com.belvarex.tracking.dagger.module.SearchAnalyticsModule_ProvideAnalyticsSessionUtil$_trackingFactory;
import com.belvarex.tracking.dagger.module.SearchAnalyticsModule_ProvideFoodLifeCycleObserver$_trackingFactory;
import com.belvarex.tracking.dagger.module.SearchAnalyticsModule_ProvideFoodSearchAnalyticsManager$_trackingFactory;
import com.belvarex.tracking.dagger.module.SearchAnalyticsModule_ProvideSearchAnalyticsRepository$_trackingFactory;
import com.belvarex.tracking.dagger.module.SearchAnalyticsModule_ProvideSearchAnalyticsSession$_trackingFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrackingComponent {
  /**
   * Each call returns an independent Builder; components built from separate builders share no
   * module instances or DoubleCheck-held objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only appComponent has a setter; the three module fields stay null until build substitutes
   * default instances.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private NetworkModule networkModule;

    private SearchAnalyticsModule searchAnalyticsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, at the call site, rather than later at
      // build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TrackingComponent build() {
      // Defaults are stored in the builder's fields, so calling build twice on one Builder reuses
      // the same module instances for both components.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (searchAnalyticsModule == null) {
        this.searchAnalyticsModule = new SearchAnalyticsModule();
      }
      // Throws IllegalStateException if appComponent was never set, since the auth, app version
      // and user manager providers read from it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TrackingComponentImpl(apiModule, networkModule, searchAnalyticsModule, appComponent);
    }
  }

  private static final class TrackingComponentImpl implements TrackingComponent {
    private final TrackingComponentImpl trackingComponentImpl = this;

    private Provider<SearchAnalyticsSession> provideSearchAnalyticsSession$_trackingProvider;

    private Provider<FoodLifeCycleObserver> provideFoodLifeCycleObserver$_trackingProvider;

    /**
     * Shared by both JSON adapter factories and the service factory, so all of them receive the
     * same memoized Moshi.
     */
    private Provider<Moshi> provideMoshiProvider;

    private Provider<BrowsedItemJsonAdapter> browsedItemJsonAdapterProvider;

    private Provider<TrackedItemJsonAdapter> trackedItemJsonAdapterProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<SearchAnalyticsService> provideSearchAnalyticsService$_trackingProvider;

    private Provider<SearchAnalyticsRepository> provideSearchAnalyticsRepository$_trackingProvider;

    private Provider<AppVersion> appVersionProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<AnalyticsSessionUtil> provideAnalyticsSessionUtil$_trackingProvider;

    private Provider<SearchAnalyticsSessionManager> provideFoodSearchAnalyticsManager$_trackingProvider;

    private TrackingComponentImpl(ApiModule apiModuleParam,
        NetworkModule networkModuleParam, SearchAnalyticsModule searchAnalyticsModuleParam,
        AppComponent appComponentParam) {
      // Construction only wires providers; the manager itself is built on the first
      // getSearchAnalyticsSessionManager call.
      initialize(apiModuleParam, networkModuleParam, searchAnalyticsModuleParam, appComponentParam);
    }

    private void initialize(final ApiModule apiModuleParam,
        final NetworkModule networkModuleParam,
        final SearchAnalyticsModule searchAnalyticsModuleParam,
        final AppComponent appComponentParam) {
      // Assignments must follow dependency order: each create call captures the provider fields
      // passed to it at that moment, so moving a line above a provider it uses would pass null.
      this.provideSearchAnalyticsSession$_trackingProvider = SearchAnalyticsModule_ProvideSearchAnalyticsSession$_trackingFactory.create(searchAnalyticsModuleParam);
      // DoubleCheck memoizes with double-checked locking, so the observer is created once per
      // component even under concurrent calls.
      this.provideFoodLifeCycleObserver$_trackingProvider = DoubleCheck.provider(SearchAnalyticsModule_ProvideFoodLifeCycleObserver$_trackingFactory.create(searchAnalyticsModuleParam));
      this.provideMoshiProvider = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(networkModuleParam));
      // Unscoped, so each get builds a new adapter, though all adapters wrap the same memoized
      // Moshi.
      this.browsedItemJsonAdapterProvider = BrowsedItemJsonAdapter_Factory.create(provideMoshiProvider);
      this.trackedItemJsonAdapterProvider = TrackedItemJsonAdapter_Factory.create(provideMoshiProvider);
      // Delegates to the app component on every get rather than caching; any sharing depends on
      // the app component.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // Needs Moshi, both adapters and the auth retrofit factory, so all four must be assigned
      // first; DoubleCheck makes the service one instance per component.
      this.provideSearchAnalyticsService$_trackingProvider = DoubleCheck.provider(ApiModule_ProvideSearchAnalyticsService$_trackingFactory.create(apiModuleParam, provideMoshiProvider, browsedItemJsonAdapterProvider, trackedItemJsonAdapterProvider, authRetrofitFactoryProvider));
      this.provideSearchAnalyticsRepository$_trackingProvider = DoubleCheck.provider(SearchAnalyticsModule_ProvideSearchAnalyticsRepository$_trackingFactory.create(searchAnalyticsModuleParam, provideSearchAnalyticsService$_trackingProvider));
      this.appVersionProvider = new AppVersionProvider(appComponentParam);
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      this.provideAnalyticsSessionUtil$_trackingProvider = DoubleCheck.provider(SearchAnalyticsModule_ProvideAnalyticsSessionUtil$_trackingFactory.create(searchAnalyticsModuleParam, appVersionProvider, userManagerProvider));
      // Assigned last because it consumes the session, observer, repository and session util
      // providers set above.
      this.provideFoodSearchAnalyticsManager$_trackingProvider = DoubleCheck.provider(SearchAnalyticsModule_ProvideFoodSearchAnalyticsManager$_trackingFactory.create(searchAnalyticsModuleParam, provideSearchAnalyticsSession$_trackingProvider, provideFoodLifeCycleObserver$_trackingProvider, provideSearchAnalyticsRepository$_trackingProvider, provideAnalyticsSessionUtil$_trackingProvider));
    }

    @Override
    public SearchAnalyticsSessionManager getSearchAnalyticsSessionManager() {
      // Returns the same manager on every call for this component instance, because the provider
      // is DoubleCheck-wrapped.
      return provideFoodSearchAnalyticsManager$_trackingProvider.get();
    }

    /**
     * Adapts the app component's authRetrofitFactory accessor to a Provider; a null return throws
     * NullPointerException through checkNotNullFromComponent.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }

    /**
     * Same pattern for the app version: fetched from the app component on each get, with null
     * rejected.
     */
    private static final class AppVersionProvider implements Provider<AppVersion> {
      private final AppComponent appComponent;

      AppVersionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppVersion get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appVersion());
      }
    }

    /**
     * Same pattern for the user manager: looked up on every get, never cached, and a null result
     * throws.
     */
    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }
  }
}
