/*
 * Builds the object graph for activity search. A Builder takes an AppComponent, fills in default
 * ApiServiceModule and GlobalTrackingModule instances, and constructs ActivitySearchComponentImpl.
 * The constructor stores the AppComponent and GlobalTrackingModule, then calls initialize to wire
 * the Provider fields in dependency order. The search API, health tracking service,
 * first-time-search helper and time format helper are wrapped in DoubleCheck, so each is created
 * once per component. The public provide methods build new use cases, repositories and handlers on
 * every call: they take those cached objects from the providers and rebuild the search client and
 * the global tracking chain each time.
 */
package com.belvarex.activitysearch.di;

import android.app.Application;

import com.belvarex.activity.common.helper.TimeFormatHelper;
import com.belvarex.activity.di.ApiServiceModule;
import com.belvarex.activity.di.ApiServiceModule_ProvideHealthTrackingServiceFactory;
import com.belvarex.activity.healthtrackingservice.HealthTrackingService;
import com.belvarex.activity.track.network.ExerciseTrackingRepository;
import com.belvarex.activity.track.presentation.ExerciseTrackDateTimeHandler;
import com.belvarex.activitysearch.domain.ActivityRecentSearchUseCase;
import com.belvarex.activitysearch.domain.ActivitySearchUseCase;
import com.belvarex.activitysearch.domain.FirstTimeSearchUseCase;
import com.belvarex.activitysearch.domain.SearchUseCase;
import com.belvarex.activitysearch.network.SearchApi;
import com.belvarex.activitysearch.network.SearchClient;
import com.belvarex.food.common.util.FirstTimeSearchHelper;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.tracking.global.data.GlobalTrackingRepository;
import com.belvarex.tracking.global.data.GlobalTrackingService;
import com.belvarex.tracking.global.di.GlobalTrackingModule;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideDateRepositoryFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory;
import com.belvarex.tracking.global.di.GlobalTrackingModule_ProvideGlobalTrackingServiceFactory;
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager;
import com.belvarex.tracking.global.domain.GlobalTrackingPillarsProvider;
import com.belvarex.tracking.global.domain.RefreshGlobalTrackingDataUseCase;
import com.belvarex.tracking.global.domain.UpdateTrackedStatusUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivitySearchComponent {
  /**
   * Entry point. Callers must pass an AppComponent to the returned Builder before calling build,
   * or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required, and set only through appComponent(...).
     */
    private AppComponent appComponent;

    /**
     * No setter exists for this field or the next one, so build always replaces both nulls with
     * new default modules.
     */
    private ApiServiceModule apiServiceModule;

    private GlobalTrackingModule globalTrackingModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a null graph fails at this call rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivitySearchComponent build() {
      // The defaults are filled in before the requirement check, but they cannot stand in for the
      // AppComponent.
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (globalTrackingModule == null) {
        this.globalTrackingModule = new GlobalTrackingModule();
      }
      // Throws if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivitySearchComponentImpl(apiServiceModule, globalTrackingModule, appComponent);
    }
  }

  private static final class ActivitySearchComponentImpl implements ActivitySearchComponent {
    private final ActivitySearchComponentImpl activitySearchComponentImpl = this;

    /**
     * Assigned only in initialize. The DoubleCheck-wrapped providers keep their first result for
     * the life of the component.
     */
    private Provider<FirstTimeSearchHelper> provideFirstTimeSearchHelperProvider;

    /**
     * This field, authRetrofitFactoryProvider and applicationProvider pass through to AppComponent
     * and query it again on each get.
     */
    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    private Provider<SearchApi> provideSearchApiProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<HealthTrackingService> provideHealthTrackingServiceProvider;

    private Provider<TimeFormatHelper> provideTimeFormatHelperProvider;

    private Provider<Application> applicationProvider;

    /**
     * Kept for the direct AppComponent lookups in searchClient, globalTrackingService,
     * globalTrackingRepository, globalTrackingPillarsProvider and the date-time handler.
     */
    private final AppComponent appComponent;

    /**
     * Kept so the global tracking factory methods can be called on every request without going
     * through a Provider.
     */
    private final GlobalTrackingModule globalTrackingModule;

    private ActivitySearchComponentImpl(ApiServiceModule apiServiceModuleParam,
        GlobalTrackingModule globalTrackingModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.globalTrackingModule = globalTrackingModuleParam;
      // Wires every Provider field from the constructor arguments. All provide methods dereference
      // those fields, so this must finish before the component is returned from build.
      initialize(apiServiceModuleParam, globalTrackingModuleParam, appComponentParam);

    }

    /**
     * Builds a new SearchClient on each call. The API, service and time helper come from cached
     * providers, while the user preferences manager is read straight from AppComponent and must
     * not be null.
     */
    private SearchClient searchClient() {
      return new SearchClient(provideSearchApiProvider.get(), provideHealthTrackingServiceProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), provideTimeFormatHelperProvider.get());
    }

    /**
     * Wraps a new SearchClient, so each perform-search use case has its own client.
     */
    private ActivitySearchUseCase activitySearchUseCase() {
      return new ActivitySearchUseCase(searchClient());
    }

    /**
     * Not cached: each call goes back to the module, passing the AppComponent's auth Retrofit
     * factory.
     */
    private GlobalTrackingService globalTrackingService() {
      return GlobalTrackingModule_ProvideGlobalTrackingServiceFactory.provideGlobalTrackingService(globalTrackingModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Each call gets a service through globalTrackingService and a cache from the module. It then
     * hands both, plus the whole AppComponent, to the module's repository method.
     */
    private GlobalTrackingRepository globalTrackingRepository() {
      return GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory.provideGlobalTrackingRepository$_global_tracking(globalTrackingModule, globalTrackingService(), GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory.provideGlobalTrackingCache$_global_tracking(globalTrackingModule), appComponent);
    }

    private GlobalTrackingPillarsProvider globalTrackingPillarsProvider() {
      return GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory.provideGlobalTrackingPillarProvider$_global_tracking(globalTrackingModule, appComponent);
    }

    private RefreshGlobalTrackingDataUseCase refreshGlobalTrackingDataUseCase() {
      return new RefreshGlobalTrackingDataUseCase(globalTrackingRepository(), globalTrackingPillarsProvider());
    }

    private UpdateTrackedStatusUseCase updateTrackedStatusUseCase() {
      return new UpdateTrackedStatusUseCase(globalTrackingRepository(), GlobalTrackingModule_ProvideDateRepositoryFactory.provideDateRepository(globalTrackingModule));
    }

    /**
     * One call reaches the module's repository method twice, once for the refresh use case and
     * once for the update use case. It also requests the pillars provider twice, once inside the
     * refresh use case and once here.
     */
    private GlobalTrackingDataManager globalTrackingDataManager() {
      return new GlobalTrackingDataManager(refreshGlobalTrackingDataUseCase(), updateTrackedStatusUseCase(), globalTrackingPillarsProvider());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiServiceModule apiServiceModuleParam,
        final GlobalTrackingModule globalTrackingModuleParam, final AppComponent appComponentParam) {
      this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponentParam);
      // userPreferencesManagerProvider is assigned just above because the helper factory captures
      // it. In the same way, authRetrofitFactoryProvider comes before the next two factories, and
      // applicationProvider comes before the time helper.
      this.provideFirstTimeSearchHelperProvider = DoubleCheck.provider(ActivitySearchModule_Companion_ProvideFirstTimeSearchHelperFactory.create(userPreferencesManagerProvider));
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.provideSearchApiProvider = DoubleCheck.provider(ActivitySearchModule_Companion_ProvideSearchApiFactory.create(authRetrofitFactoryProvider));
      // Shares authRetrofitFactoryProvider with the search API. DoubleCheck keeps one service per
      // component, which searchClient and provideExerciseTrackingRepository both reuse.
      this.provideHealthTrackingServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideHealthTrackingServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.provideTimeFormatHelperProvider = DoubleCheck.provider(ActivitySearchModule_Companion_ProvideTimeFormatHelperFactory.create(applicationProvider));
    }

    @Override
    public FirstTimeSearchUseCase provideFirstTimeSearchUseCase() {
      // A new use case on each call, but the helper inside it is the component's single cached
      // instance.
      return new FirstTimeSearchUseCase(provideFirstTimeSearchHelperProvider.get());
    }

    @Override
    public SearchUseCase providePerformSearchUseCase() {
      // Returned under the SearchUseCase type. The object is an ActivitySearchUseCase holding its
      // own SearchClient.
      return activitySearchUseCase();
    }

    @Override
    public ActivityRecentSearchUseCase provideRecentSearchUseCase() {
      // Gets a SearchClient separate from the one behind providePerformSearchUseCase, though both
      // share the cached API, service and time helper.
      return new ActivityRecentSearchUseCase(searchClient());
    }

    @Override
    public ExerciseTrackingRepository provideExerciseTrackingRepository() {
      // The dispatcher comes from a static module method that uses no component state. The
      // tracking data manager chain is rebuilt on every call.
      return new ExerciseTrackingRepository(provideHealthTrackingServiceProvider.get(), ActivitySearchModule_Companion_ProvideCoroutineDispatcher$_activitysearchFactory.provideCoroutineDispatcher$_activitysearch(), globalTrackingDataManager());
    }

    @Override
    public ExerciseTrackDateTimeHandler provideExerciseTrackDateTimeHandler() {
      // The time helper is cached, while the user manager is fetched from AppComponent on each
      // call and must not be null.
      return new ExerciseTrackDateTimeHandler(provideTimeFormatHelperProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * Reads AppComponent lazily. Its get throws if AppComponent returns null, and the same rule
     * holds for the two pass-through providers below.
     */
    private static final class UserPreferencesManagerProvider implements Provider<UserPreferencesManager> {
      private final AppComponent appComponent;

      UserPreferencesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserPreferencesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
      }
    }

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

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }
  }
}
