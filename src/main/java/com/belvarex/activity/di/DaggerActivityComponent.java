/*
 * Builds the activity feature's object graph on top of a host AppComponent. A Builder takes that
 * AppComponent, creates the two network modules itself, and constructs ActivityComponentImpl. On
 * construction, ActivityComponentImpl sets up memoized providers for Retrofit-backed services and
 * repositories. Six nested subcomponents (device sync, settings, weekly chart, exercise tracking,
 * HTS sync, dashboard) keep a reference back to it and read those shared providers and app-wide
 * managers directly. Most view models, use cases and repositories are built anew on each request,
 * while the memoized services stay one per component. Inject methods fill fields of activities,
 * fragments, adapters and helpers through per-class member injectors.
 */
package com.belvarex.activity.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.activity.chart.data.WeeklyChartRepositoryImpl;
import com.belvarex.activity.chart.data.service.ChartService;
import com.belvarex.activity.chart.di.WeeklyChartModule_ProvideWeeklyChartViewModelFactoryFactory;
import com.belvarex.activity.chart.di.WeeklyChartSubComponent;
import com.belvarex.activity.chart.domain.WeeklyChartUseCaseImpl;
import com.belvarex.activity.chart.presentation.WeeklyChartViewModel;
import com.belvarex.activity.chart.view.ActivityProgressItem;
import com.belvarex.activity.chart.view.BDSWeeklyChartItem;
import com.belvarex.activity.common.helper.TimeFormatHelper;
import com.belvarex.activity.dashboard.di.DashboardModule_Companion_ProvideTodayDateFactory;
import com.belvarex.activity.dashboard.di.DashboardSubComponent;
import com.belvarex.activity.dashboard.domain.ActivityDashboardRepository;
import com.belvarex.activity.dashboard.domain.ActivityUseCase;
import com.belvarex.activity.dashboard.domain.ActivityUseCaseImpl;
import com.belvarex.activity.dashboard.domain.HtsUseCase;
import com.belvarex.activity.dashboard.domain.HtsUseCaseImpl;
import com.belvarex.activity.dashboard.network.ActivityDashboardService;
import com.belvarex.activity.exercises.adapter.AllExercisesSearchAdapter;
import com.belvarex.activity.onboarding.network.AssessmentApiClient;
import com.belvarex.activity.onboarding.network.AssessmentApiClient_MembersInjector;
import com.belvarex.activity.onboarding.network.AssessmentService;
import com.belvarex.activity.settings.fragment.ActivitySettingsFragment;
import com.belvarex.activity.settings.fragment.ActivitySettingsFragment_MembersInjector;
import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.activity.sync.samsunghealth.WWSHealthManager;
import com.belvarex.activity.sync.samsunghealth.WWSHealthManager_MembersInjector;
import com.belvarex.foundation.localization.Region;
import com.belvarex.activity.exercises.adapter.AllExercisesSearchAdapter_MembersInjector;
import com.belvarex.activity.exercises.network.AllExercisesService;
import com.belvarex.activity.favorites.adapter.FavoriteActivitySearchAdapter;
import com.belvarex.activity.favorites.adapter.FavoriteActivitySearchAdapter_MembersInjector;
import com.belvarex.activity.favorites.network.FavoriteActivityRepository;
import com.belvarex.activity.search.adapter.ActivitiesSearchAdapter;
import com.belvarex.activity.search.adapter.ActivitiesSearchAdapter_MembersInjector;
import com.belvarex.activity.search.network.SearchActivityClient;
import com.belvarex.activity.healthtrackingservice.sync.HTSSyncLoginPlugin;
import com.belvarex.activity.healthtrackingservice.sync.HTSSyncLoginPlugin_MembersInjector;
import com.belvarex.activity.healthtrackingservice.sync.data.HTSSyncRepository;
import com.belvarex.activity.healthtrackingservice.sync.di.HTSSyncSubcomponent;
import com.belvarex.activity.settings.data.ActivitySettingsRepository;
import com.belvarex.activity.settings.data.di.ActivitySettingsModule_ProvideActivitySettingsViewModelFactoryFactory;
import com.belvarex.activity.settings.data.di.ActivitySettingsSubcomponent;
import com.belvarex.activity.settings.data.models.mapper.ActivitySettingsMapper;
import com.belvarex.activity.settings.data.network.ActivitySettingsService;
import com.belvarex.activity.settings.domain.usecase.GetActivitySettingsUseCase;
import com.belvarex.activity.settings.domain.usecase.GetAdditionalSettingsUseCase;
import com.belvarex.activity.settings.domain.usecase.SetFpActivityGoalSettingsUseCase;
import com.belvarex.activity.settings.presentation.ActivitySettingsViewModel;
import com.belvarex.activity.settings.presentation.BaseSettingsFragment;
import com.belvarex.activity.settings.presentation.BaseSettingsFragment_MembersInjector;
import com.belvarex.activity.settings.presentation.models.ActivityGoalSettingUiModelMapper;
import com.belvarex.activity.settings.presentation.models.ActivitySettingsUiModelMapper;
import com.belvarex.activity.settings.presentation.ui.ActivitySettingsActivity;
import com.belvarex.activity.settings.presentation.ui.ActivitySettingsActivity_MembersInjector;
import com.belvarex.activity.settingsbds.data.di.ActivityLevelModule_ProvideActivitySettingsApiFactory;
import com.belvarex.activity.settingsbds.data.di.ActivityLevelModule_ProvideActivitySettingsRepositoryImplFactory;
import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsApi;
import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsRepositoryImpl;
import com.belvarex.activity.sync.DeviceSyncActivity;
import com.belvarex.activity.sync.DeviceSyncActivity_MembersInjector;
import com.belvarex.activity.sync.di.DeviceSyncSubcomponent;
import com.belvarex.activity.track.activity.ExerciseTrackActivity;
import com.belvarex.activity.track.activity.ExerciseTrackActivity_MembersInjector;
import com.belvarex.activity.track.di.ExerciseTrackModule_ProvideDefaultRepoDispatcherFactory;
import com.belvarex.activity.track.di.ExerciseTrackModule_ProvideExerciseTrackViewModelFactory;
import com.belvarex.activity.track.di.ExerciseTrackModule_ProvideTimeFormatHelperFactory;
import com.belvarex.activity.track.di.ExerciseTrackSubComponent;
import com.belvarex.activity.track.network.ExerciseTrackingRepository;
import com.belvarex.activity.track.network.ExerciseTrackingService;
import com.belvarex.activity.track.presentation.ExerciseTrackDateTimeHandler;
import com.belvarex.activity.track.presentation.ExerciseTrackUiHandler;
import com.belvarex.activity.track.presentation.ExerciseTrackViewModel;
import com.belvarex.activityhub.data.ActivityHubRepositoryImpl;
import com.belvarex.activityhub.data.service.ActivityHubSpaceService;
import com.belvarex.activityhub.di.ActivityHubModule_Companion_ProvideActivityHubSpaceServiceFactory;
import com.belvarex.activityhub.domain.ActivityHubUseCase;
import com.belvarex.activityhub.domain.ActivityHubUseCaseImpl;
import com.belvarex.connected_devices.data.di.ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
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

import java.time.LocalDate;

import javax.inject.Provider;

/**
 * Holds the Builder and every component implementation as private nested classes. Builder's
 * constructor is private, so builder() is the only way to start building.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerActivityComponent {
  // Returns a new Builder on every call, so separate callers never share builder state.
  public static Builder builder() {
    return new Builder();
  }

  // Only appComponent has a setter here. The two module fields have none, so build() always
  // supplies them itself.
  public static final class Builder {
    /**
     * Required input: build() throws if it is still null.
     */
    private AppComponent appComponent;

    private ApiClientModule apiClientModule;

    private ApiServiceModule apiServiceModule;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here, not later in build(). If this is called
     * twice, the last value wins, and the builder is returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call makes a new ActivityComponentImpl with its own memoized providers. Calling build()
     * twice on one builder gives two graphs that do not share cached services.
     */
    public ActivityComponent build() {
      // The modules are created only when null. On a second build() the module instances made by
      // the first call are reused, though the components built from them stay separate.
      if (apiClientModule == null) {
        this.apiClientModule = new ApiClientModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // Throws IllegalStateException if appComponent() was never called. This check runs after the
      // module defaulting, so those modules get created even when the build fails.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponentImpl(apiClientModule, apiServiceModule, appComponent);
    }
  }

  // Implementation of ActivityComponent. initialize() creates its providers once, and it passes
  // itself to every subcomponent so they can read its provider fields and appComponent directly.
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Alias of this, passed to each subcomponent's constructor.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Source of app-wide objects such as managers, the application and the Retrofit factory. Every
     * read is wrapped in checkNotNullFromComponent, so a null result throws NullPointerException
     * where it is used.
     */
    private final AppComponent appComponent;

    /**
     * Not memoized: each get() asks appComponent again. Every service provider below receives this
     * same object.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    /**
     * This field and the other provider fields assigned through DoubleCheck.provider in
     * initialize() yield one instance for the component's lifetime. authRetrofitFactoryProvider
     * and userPreferencesManagerProvider are the exceptions and are not wrapped.
     */
    private Provider<FavoriteActivityRepository> provideFavoriteActivityRepositoryProvider;

    private Provider<ActivitySettingsRepositoryImpl> provideActivitySettingsRepositoryImplProvider;

    /**
     * Shared by the favorites, HTS sync, dashboard, weekly chart and exercise tracking
     * repositories, so all of them use one service instance per component.
     */
    private Provider<com.belvarex.activity.healthtrackingservice.HealthTrackingService> provideHealthTrackingServiceProvider;

    private Provider<ActivitySettingsApi> provideActivitySettingsApiProvider;

    private Provider<ExerciseTrackingService> provideExerciseTrackingServiceProvider;

    private Provider<AllExercisesService> provideAllExercisesServiceProvider;

    private Provider<SearchActivityClient> provideSearchActivityClientProvider;

    private Provider<ActivitySettingsService> provideActivitySettingsServiceProvider;

    private Provider<ChartService> providesChartServiceProvider;

    private Provider<ActivityDashboardRepository> provideActivityDashboardRepositoryProvider;

    private Provider<HTSSyncRepository> provideHTSSyncRepositoryProvider;

    private Provider<ActivityDashboardService> provideActivityDashboardServiceProvider;

    private Provider<AssessmentService> provideAssessmentServiceProvider;

    /**
     * Stored so that the injection paths that skip providers can call module methods after
     * construction; the WWSHealthManager and settings-client paths use both stored modules.
     */
    private ApiClientModule apiClientModule;

    private ApiServiceModule apiServiceModule;

    /**
     * The providers exist once this constructor returns, and no accessor or inject method can run
     * before that, because the object is unreachable until construction ends.
     */
    private ActivityComponentImpl(ApiClientModule apiClientModuleParam,
        ApiServiceModule apiServiceModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.apiClientModule = apiClientModuleParam;
      this.apiServiceModule = apiServiceModuleParam;
      initialize(apiClientModuleParam, apiServiceModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiClientModule apiClientModuleParam,
        final ApiServiceModule apiServiceModuleParam, final AppComponent appComponentParam) {
      // A plain delegating provider that caches nothing; each get() calls
      // appComponent.authRetrofitFactory() again.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // Assigned first because three later providers (favorites, HTS sync, dashboard repository)
      // take it as a dependency.
      this.provideHealthTrackingServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideHealthTrackingServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      this.provideFavoriteActivityRepositoryProvider = DoubleCheck.provider(ApiClientModule_ProvideFavoriteActivityRepositoryFactory.create(apiClientModuleParam, provideHealthTrackingServiceProvider));
      // ActivityLevelModule factories need no module instance, so only the Retrofit-factory
      // provider is passed.
      this.provideActivitySettingsApiProvider = DoubleCheck.provider(ActivityLevelModule_ProvideActivitySettingsApiFactory.create(authRetrofitFactoryProvider));
      // Depends on the API provider assigned just above, so these two lines must stay in this
      // order.
      this.provideActivitySettingsRepositoryImplProvider = DoubleCheck.provider(ActivityLevelModule_ProvideActivitySettingsRepositoryImplFactory.create(provideActivitySettingsApiProvider));
      this.provideExerciseTrackingServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideExerciseTrackingServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      this.provideAllExercisesServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideAllExercisesServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      // The search service factory is created inline and never stored. Its instance exists only
      // inside the memoized search client, so nothing else in the graph can reach it.
      this.provideSearchActivityClientProvider = DoubleCheck.provider(ApiClientModule_ProvideSearchActivityClientFactory.create(apiClientModuleParam, ApiServiceModule_ProvideSearchActivityServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider)));
      this.provideActivitySettingsServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideActivitySettingsServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      this.providesChartServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvidesChartServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponentParam);
      // HTS sync repository combines the user-preferences provider with the shared health-tracking
      // service.
      this.provideHTSSyncRepositoryProvider = DoubleCheck.provider(ApiClientModule_ProvideHTSSyncRepositoryFactory.create(apiClientModuleParam, userPreferencesManagerProvider, provideHealthTrackingServiceProvider));
      // The dashboard service must be assigned before the repository on the next line, which takes
      // it together with the shared health-tracking service.
      this.provideActivityDashboardServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideActivityDashboardServiceFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider));
      this.provideActivityDashboardRepositoryProvider = DoubleCheck.provider(ApiClientModule_ProvideActivityDashboardRepositoryFactory.create(apiClientModuleParam, provideActivityDashboardServiceProvider, provideHealthTrackingServiceProvider));
      // The older assessment service reads its payloads with NetworkModule's Gson.
      this.provideAssessmentServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideAssessmentServiceFactory.create(apiServiceModuleParam, () -> new NetworkModule().provideGson(), authRetrofitFactoryProvider));
    }

    /**
     * Returns the memoized instance, so repeated calls give the same repository, built once from
     * provideActivitySettingsApiProvider.
     */
    @Override
    public ActivitySettingsRepositoryImpl activitySettingsRepositoryImpl() {
      return provideActivitySettingsRepositoryImplProvider.get();
    }

    /**
     * Not cached: every call reads the Retrofit factory from appComponent and asks the static
     * module method for a service.
     */
    private ActivityHubSpaceService activityHubSpaceService() {
      return ActivityHubModule_Companion_ProvideActivityHubSpaceServiceFactory.provideActivityHubSpaceService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Builds a new repository on every call over the service from activityHubSpaceService().
     */
    private ActivityHubRepositoryImpl activityHubRepositoryImpl() {
      return new ActivityHubRepositoryImpl(activityHubSpaceService());
    }

    /**
     * Top of the unscoped hub chain (service, repository, use case). It is only reached through
     * DashboardSubComponentImpl.getActivityHubUseCase, so each dashboard request builds a new
     * repository and use case.
     */
    private ActivityHubUseCaseImpl activityHubUseCaseImpl() {
      return new ActivityHubUseCaseImpl(activityHubRepositoryImpl());
    }

    /**
     * The interface requires this method, but the body is empty, so calling it leaves the item
     * unchanged.
     */
    @Override
    public void inject(ActivityProgressItem activityProgressItem) {
    }

    /**
     * Empty like the overload above; the chart item gets no fields from this component.
     */
    @Override
    public void inject(BDSWeeklyChartItem bdsWeeklyChartItem) {
    }

    /**
     * Each injection gives the activity a new ExerciseTrackUiHandler; the handler has no
     * dependencies.
     */
    @Override
    public void inject(ExerciseTrackActivity exerciseTrackActivity) {
      injectExerciseTrackActivity(exerciseTrackActivity);
    }

    /**
     * Injects the memoized AllExercisesService, so every adapter instance shares one service.
     */
    @Override
    public void inject(AllExercisesSearchAdapter allExercisesSearchAdapter) {
      injectAllExercisesSearchAdapter(allExercisesSearchAdapter);
    }

    /**
     * The member injector is called inline. The search client is memoized, so all search adapters
     * get the same client.
     */
    @Override
    public void inject(ActivitiesSearchAdapter activitiesSearchAdapter) {
      ActivitiesSearchAdapter_MembersInjector.injectSearchActivityClient(activitiesSearchAdapter, provideSearchActivityClientProvider.get());
    }

    /**
     * Injects the memoized favorites repository, the same one ExerciseTrackViewModel receives.
     */
    @Override
    public void inject(FavoriteActivitySearchAdapter favoriteActivitySearchAdapter) {
      injectFavoriteActivitySearchAdapter(favoriteActivitySearchAdapter);
    }

    /**
     * Sets four fields in order: the feature manager, the subscriptions manager, a health client
     * and the settings client. None of the last three come from a memoized provider.
     */
    @Override
    public void inject(WWSHealthManager wwsHealthManager) {
      // Throws NullPointerException if appComponent returns no feature manager.
      WWSHealthManager_MembersInjector.injectFeatureManager(wwsHealthManager, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      // A new ActivityModule is created for this single call. The preferences manager is read from
      // appComponent now, because its provider is not cached.
      WWSHealthManager_MembersInjector.injectSubscriptionsManager(wwsHealthManager, ActivityModule_ProvideCachedSubscriptionsManagerFactory.proxyProvideCachedSubscriptionsManager(new ActivityModule(), userPreferencesManagerProvider.get()));
      // Nothing on this path is memoized. Each injection builds a new Gson from a new
      // NetworkModule, then a service through the stored apiServiceModule, then a client through
      // the stored apiClientModule.
      WWSHealthManager_MembersInjector.injectSamsungHealthClient(wwsHealthManager, ApiClientModule_ProvideSamsungHealthClientFactory.proxyProvideSamsungHealthClient(apiClientModule, ApiServiceModule_ProvideSamsungHealthServiceFactory.proxyProvideSamsungHealthService(apiServiceModule, new NetworkModule().provideGson(), authRetrofitFactoryProvider.get())));
      // Uses the older-client helper below, which builds its own service on every call.
      WWSHealthManager_MembersInjector.injectSettingsClient(wwsHealthManager, activitySettingsClient());
    }

    /**
     * Fills three fields: the older settings client, a region provider and a WWSHealthManager.
     */
    @Override
    public void inject(ActivitySettingsFragment activitySettingsFragment) {
      ActivitySettingsFragment_MembersInjector.injectSettingsClient(activitySettingsFragment, activitySettingsClient());
      // Each injection wraps the persistent preferences manager in a new Region.Provider.
      ActivitySettingsFragment_MembersInjector.injectRegionProvider(activitySettingsFragment, new Region.Provider(Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager())));
      // Each injection asks a new ActivityModule for the manager, passing the application from
      // appComponent.
      ActivitySettingsFragment_MembersInjector.injectWwsHealthManager(activitySettingsFragment, ActivityModule_ProvideWWSHealthManagerFactory.proxyProvideWWSHealthManager(new ActivityModule(), Preconditions.checkNotNullFromComponent(appComponent.application())));
    }

    /**
     * The older settings client, on the older settings service (Gson, RxJava 1).
     */
    private ActivitySettingsClient activitySettingsClient() {
      // Uses settings.network.ActivitySettingsService, which is a different type from the imported
      // settings.data.network.ActivitySettingsService behind
      // provideActivitySettingsServiceProvider. Nothing on this path caches, so each caller builds
      // its own service and client.
      return ApiClientModule_ProvideActivitySettingsClientFactory.proxyProvideActivitySettingsClient(apiClientModule, apiServiceModule.createGsonService(new NetworkModule().provideGson(), authRetrofitFactoryProvider.get(), com.belvarex.activity.settings.network.ActivitySettingsService.class));
    }

    /**
     * The assessment service is memoized. The user manager comes from appComponent, and the region
     * provider is new on each call.
     */
    @Override
    public void inject(AssessmentApiClient assessmentApiClient) {
      AssessmentApiClient_MembersInjector.injectAssessmentService(assessmentApiClient, provideAssessmentServiceProvider.get());
      AssessmentApiClient_MembersInjector.injectUserManager(assessmentApiClient, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      AssessmentApiClient_MembersInjector.injectRegionProvider(assessmentApiClient, new Region.Provider(Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager())));
    }

    /**
     * Every call makes a new subcomponent that holds only a reference back to this component, so
     * parent singletons are shared across all of them.
     */
    @Override
    public DeviceSyncSubcomponent deviceSyncComponent() {
      return new DeviceSyncSubcomponentImpl(activityComponentImpl);
    }

    /**
     * Every settings subcomponent created here builds its own view models but shares the parent's
     * settings service.
     */
    @Override
    public ActivitySettingsSubcomponent activitySettingsComponent() {
      return new ActivitySettingsSubcomponentImpl(activityComponentImpl);
    }

    /**
     * The weekly chart subcomponent takes the chart and health-tracking services from this
     * component's memoized providers.
     */
    @Override
    public WeeklyChartSubComponent weeklyChartSubComponent() {
      return new WeeklyChartSubComponentImpl(activityComponentImpl);
    }

    /**
     * Besides the back-reference, this subcomponent creates its own GlobalTrackingModule on
     * construction.
     */
    @Override
    public ExerciseTrackSubComponent exerciseTrackSubComponent() {
      return new ExerciseTrackSubComponentImpl(activityComponentImpl);
    }

    /**
     * The HTS sync subcomponent only reads the memoized HTS sync repository.
     */
    @Override
    public HTSSyncSubcomponent htsSyncSubComponent() {
      return new HTSSyncSubcomponentImpl(activityComponentImpl);
    }

    /**
     * The dashboard subcomponent creates its own connected-devices ApiServiceModule on
     * construction.
     */
    @Override
    public DashboardSubComponent plusDashboardSubComponent() {
      return new DashboardSubComponentImpl(activityComponentImpl);
    }

    /**
     * Returns the instance for chaining; inject() ignores the return value.
     */
    private ExerciseTrackActivity injectExerciseTrackActivity(
        ExerciseTrackActivity instance) {
      ExerciseTrackActivity_MembersInjector.injectUiHandler(instance, new ExerciseTrackUiHandler());
      return instance;
    }

    /**
     * Sets the single service field from the memoized provider.
     */
    private AllExercisesSearchAdapter injectAllExercisesSearchAdapter(
        AllExercisesSearchAdapter instance) {
      AllExercisesSearchAdapter_MembersInjector.injectAllExerciseService(instance, provideAllExercisesServiceProvider.get());
      return instance;
    }

    /**
     * Sets the single repository field from the memoized provider.
     */
    private FavoriteActivitySearchAdapter injectFavoriteActivitySearchAdapter(
        FavoriteActivitySearchAdapter instance) {
      FavoriteActivitySearchAdapter_MembersInjector.injectFavoriteActivityRepository(instance, provideFavoriteActivityRepositoryProvider.get());
      return instance;
    }

    /**
     * Adapts an AppComponent accessor to Provider so factories can take it. The lookup happens
     * lazily on every get(), with a null check each time.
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
     * Same adapter shape as above, for the user preferences manager. It is used by the HTS sync
     * repository factory and the WWSHealthManager path.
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
  }

  // Holds no objects of its own; it injects DeviceSyncActivity with env and region read straight
  // from the parent's appComponent.
  private static final class DeviceSyncSubcomponentImpl implements DeviceSyncSubcomponent {
    private final DeviceSyncSubcomponentImpl deviceSyncSubcomponentImpl = this;

    private final ActivityComponentImpl activityComponentImpl;

    private DeviceSyncSubcomponentImpl(ActivityComponentImpl activityComponentImplParam) {
      this.activityComponentImpl = activityComponentImplParam;

    }

    @Override
    public void inject(DeviceSyncActivity deviceSyncActivity) {
      injectDeviceSyncActivity(deviceSyncActivity);
    }

    private DeviceSyncActivity injectDeviceSyncActivity(DeviceSyncActivity instance) {
      // Sets env first, then region. Each throws NullPointerException if appComponent returns
      // null.
      DeviceSyncActivity_MembersInjector.injectEnv(instance, Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.env()));
      DeviceSyncActivity_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.region()));
      return instance;
    }
  }

  // Builds ActivitySettingsViewModel from three use cases, two UI mappers and the user manager,
  // then wraps it in a ViewModelProvider.Factory for the fragment and the activity. Nothing here
  // is cached, so each injection builds its own view model graph.
  private static final class ActivitySettingsSubcomponentImpl implements ActivitySettingsSubcomponent {
    private final ActivitySettingsSubcomponentImpl activitySettingsSubcomponentImpl = this;

    private final ActivityComponentImpl activityComponentImpl;

    private ActivitySettingsSubcomponentImpl(ActivityComponentImpl activityComponentImplParam) {
      this.activityComponentImpl = activityComponentImplParam;

    }

    /**
     * Builds its use cases through the public getters, so interface callers and the view model get
     * identically built objects. One call creates two repositories, one each for the
     * additional-settings and goal-setting use cases, both over the same memoized service.
     */
    private ActivitySettingsViewModel activitySettingsViewModel() {
      return new ActivitySettingsViewModel(getGetActivitySettingsUseCase(), getGetAdditionalSettingsUseCase(), getSetFpActivityGoalSettingsUseCase(), new ActivitySettingsUiModelMapper(), new ActivityGoalSettingUiModelMapper(), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()));
    }

    /**
     * The view model is constructed before the module method runs, so it exists even if the
     * factory never creates one.
     */
    private ViewModelProvider.Factory namedViewModelProviderFactory() {
      return ActivitySettingsModule_ProvideActivitySettingsViewModelFactoryFactory.provideActivitySettingsViewModelFactory(activitySettingsViewModel());
    }

    /**
     * Builds a new repository on every call over the component-wide memoized service (the
     * data.network variant).
     */
    private ActivitySettingsRepository activitySettingsRepository() {
      return new ActivitySettingsRepository(activityComponentImpl.provideActivitySettingsServiceProvider.get(), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()));
    }

    @Override
    public void inject(BaseSettingsFragment baseSettingsFragment) {
      injectBaseSettingsFragment(baseSettingsFragment);
    }

    @Override
    public void inject(ActivitySettingsActivity activitySettingsActivity) {
      injectActivitySettingsActivity(activitySettingsActivity);
    }

    /**
     * Unlike the other two use cases, this one takes no repository, only a new mapper and the user
     * manager.
     */
    @Override
    public GetActivitySettingsUseCase getGetActivitySettingsUseCase() {
      return new GetActivitySettingsUseCase(new ActivitySettingsMapper(), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()));
    }

    /**
     * Calls activitySettingsRepository(), so each call builds its own repository.
     */
    @Override
    public GetAdditionalSettingsUseCase getGetAdditionalSettingsUseCase() {
      return new GetAdditionalSettingsUseCase(activitySettingsRepository(), new ActivitySettingsMapper(), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()));
    }

    /**
     * Also builds its own repository and mapper per call; it does not share them with the use case
     * above.
     */
    @Override
    public SetFpActivityGoalSettingsUseCase getSetFpActivityGoalSettingsUseCase() {
      return new SetFpActivityGoalSettingsUseCase(activitySettingsRepository(), new ActivitySettingsMapper());
    }

    /**
     * A new mapper on every call; the view model builds its own in the same way.
     */
    @Override
    public ActivitySettingsUiModelMapper getActivitySettingsUiModelMapper() {
      return new ActivitySettingsUiModelMapper();
    }

    @Override
    public ActivityGoalSettingUiModelMapper getActivityGoalSettingUiModelMapper() {
      return new ActivityGoalSettingUiModelMapper();
    }

    /**
     * Throws NullPointerException if appComponent returns no user manager.
     */
    @Override
    public UserManager getUserManager() {
      return Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager());
    }

    /**
     * Each fragment injection builds a new factory and a new view model.
     */
    private BaseSettingsFragment injectBaseSettingsFragment(BaseSettingsFragment instance) {
      BaseSettingsFragment_MembersInjector.injectViewModelFactory(instance, namedViewModelProviderFactory());
      return instance;
    }

    /**
     * Built the same way as the fragment path, so the activity and its fragments never share a
     * view model through this code.
     */
    private ActivitySettingsActivity injectActivitySettingsActivity(
        ActivitySettingsActivity instance) {
      ActivitySettingsActivity_MembersInjector.injectViewModelFactory(instance, namedViewModelProviderFactory());
      return instance;
    }
  }

  // Builds a chain on each viewModelFactory() call: a repository over the shared chart and
  // health-tracking services, then a use case with the user manager, then the view model, then the
  // factory.
  private static final class WeeklyChartSubComponentImpl implements WeeklyChartSubComponent {
    private final WeeklyChartSubComponentImpl weeklyChartSubComponentImpl = this;

    private final ActivityComponentImpl activityComponentImpl;

    private WeeklyChartSubComponentImpl(ActivityComponentImpl activityComponentImplParam) {
      this.activityComponentImpl = activityComponentImplParam;

    }

    /**
     * Both services are memoized in the parent, so only the repository is new per call.
     */
    private WeeklyChartRepositoryImpl weeklyChartRepositoryImpl() {
      return new WeeklyChartRepositoryImpl(activityComponentImpl.providesChartServiceProvider.get(), activityComponentImpl.provideHealthTrackingServiceProvider.get());
    }

    /**
     * The user manager is read from appComponent on every call, with a null check.
     */
    private WeeklyChartUseCaseImpl weeklyChartUseCaseImpl() {
      return new WeeklyChartUseCaseImpl(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()), weeklyChartRepositoryImpl());
    }

    /**
     * The view model gets a new use case and reads the user manager again.
     */
    private WeeklyChartViewModel weeklyChartViewModel() {
      return new WeeklyChartViewModel(weeklyChartUseCaseImpl(), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()));
    }

    /**
     * Builds the entire chain on every call; callers that want one view model must keep the
     * returned factory.
     */
    @Override
    public ViewModelProvider.Factory viewModelFactory() {
      return WeeklyChartModule_ProvideWeeklyChartViewModelFactoryFactory.provideWeeklyChartViewModelFactory(weeklyChartViewModel());
    }
  }

  // Builds the exercise tracking view model on top of a global-tracking graph. The
  // GlobalTrackingModule is created once per subcomponent, but the services, repositories and use
  // cases built from it are recreated on every request.
  private static final class ExerciseTrackSubComponentImpl implements ExerciseTrackSubComponent {
    private final ExerciseTrackSubComponentImpl exerciseTrackSubComponentImpl = this;

    private final ActivityComponentImpl activityComponentImpl;

    private final GlobalTrackingModule globalTrackingModule;

    private ExerciseTrackSubComponentImpl(ActivityComponentImpl activityComponentImplParam) {
      this.activityComponentImpl = activityComponentImplParam;
      this.globalTrackingModule = new GlobalTrackingModule();

    }

    /**
     * Builds a service on each call from the Retrofit factory read fresh from appComponent.
     */
    private GlobalTrackingService globalTrackingService() {
      return GlobalTrackingModule_ProvideGlobalTrackingServiceFactory.provideGlobalTrackingService(globalTrackingModule, Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.authRetrofitFactory()));
    }

    private GlobalTrackingRepository globalTrackingRepository() {
      // Passes the whole appComponent to the module, and asks the module for the cache on each
      // call.
      return GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory.provideGlobalTrackingRepository$_global_tracking(globalTrackingModule, globalTrackingService(), GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory.provideGlobalTrackingCache$_global_tracking(globalTrackingModule), activityComponentImpl.appComponent);
    }

    /**
     * The pillars provider also receives the whole appComponent.
     */
    private GlobalTrackingPillarsProvider globalTrackingPillarsProvider() {
      return GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory.provideGlobalTrackingPillarProvider$_global_tracking(globalTrackingModule, activityComponentImpl.appComponent);
    }

    /**
     * Calls globalTrackingRepository() and globalTrackingPillarsProvider() itself, so these are
     * not shared with the other use case.
     */
    private RefreshGlobalTrackingDataUseCase refreshGlobalTrackingDataUseCase() {
      return new RefreshGlobalTrackingDataUseCase(globalTrackingRepository(), globalTrackingPillarsProvider());
    }

    /**
     * Makes its own repository call. For example, one globalTrackingDataManager() call requests
     * the repository twice and the service twice.
     */
    private UpdateTrackedStatusUseCase updateTrackedStatusUseCase() {
      return new UpdateTrackedStatusUseCase(globalTrackingRepository(), GlobalTrackingModule_ProvideDateRepositoryFactory.provideDateRepository(globalTrackingModule));
    }

    /**
     * Asks for the pillars provider a second time: once inside the refresh use case and once here.
     */
    private GlobalTrackingDataManager globalTrackingDataManager() {
      return new GlobalTrackingDataManager(refreshGlobalTrackingDataUseCase(), updateTrackedStatusUseCase(), globalTrackingPillarsProvider());
    }

    /**
     * The health-tracking service is the parent's memoized one. The dispatcher and data manager
     * are requested anew on each call.
     */
    private ExerciseTrackingRepository exerciseTrackingRepository() {
      return new ExerciseTrackingRepository(activityComponentImpl.provideHealthTrackingServiceProvider.get(), ExerciseTrackModule_ProvideDefaultRepoDispatcherFactory.provideDefaultRepoDispatcher(), globalTrackingDataManager());
    }

    /**
     * Uses the application from appComponent, with a null check.
     */
    private TimeFormatHelper timeFormatHelper() {
      return ExerciseTrackModule_ProvideTimeFormatHelperFactory.provideTimeFormatHelper(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.application()));
    }

    /**
     * The date-time handler gets a new TimeFormatHelper and the user manager.
     */
    private ExerciseTrackDateTimeHandler exerciseTrackDateTimeHandler() {
      return new ExerciseTrackDateTimeHandler(timeFormatHelper(), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()));
    }

    /**
     * Takes seven arguments. Only the favorites repository comes from a memoized provider. The
     * dispatcher and date repository are requested again here, separately from the ones inside
     * exerciseTrackingRepository().
     */
    private ExerciseTrackViewModel exerciseTrackViewModel() {
      return new ExerciseTrackViewModel(exerciseTrackingRepository(), exerciseTrackDateTimeHandler(), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.tempPreferencesManager()), activityComponentImpl.provideFavoriteActivityRepositoryProvider.get(), ExerciseTrackModule_ProvideDefaultRepoDispatcherFactory.provideDefaultRepoDispatcher(), GlobalTrackingModule_ProvideDateRepositoryFactory.provideDateRepository(globalTrackingModule));
    }

    /**
     * Every call rebuilds the whole exercise-tracking graph before wrapping the view model in a
     * factory.
     */
    @Override
    public ViewModelProvider.Factory exerciseTrackFactory() {
      return ExerciseTrackModule_ProvideExerciseTrackViewModelFactory.provideExerciseTrackViewModel(exerciseTrackViewModel());
    }
  }

  // Holds no objects of its own and injects one field from the parent's memoized provider.
  private static final class HTSSyncSubcomponentImpl implements HTSSyncSubcomponent {
    private final HTSSyncSubcomponentImpl hTSSyncSubcomponentImpl = this;

    private final ActivityComponentImpl activityComponentImpl;

    private HTSSyncSubcomponentImpl(ActivityComponentImpl activityComponentImplParam) {
      this.activityComponentImpl = activityComponentImplParam;

    }

    @Override
    public void inject(HTSSyncLoginPlugin hTSSyncLoginPlugin) {
      injectHTSSyncLoginPlugin(hTSSyncLoginPlugin);
    }

    private HTSSyncLoginPlugin injectHTSSyncLoginPlugin(HTSSyncLoginPlugin instance) {
      // The HTS sync repository is memoized, so every plugin injected through any
      // HTSSyncSubcomponent gets the same instance.
      HTSSyncLoginPlugin_MembersInjector.injectHtsSyncRepository(instance, activityComponentImpl.provideHTSSyncRepositoryProvider.get());
      return instance;
    }
  }

  // Hands out dashboard use cases and app managers. Its apiServiceModule field is the
  // connected_devices type, not the activity.di ApiServiceModule the parent uses.
  private static final class DashboardSubComponentImpl implements DashboardSubComponent {
    private final DashboardSubComponentImpl dashboardSubComponentImpl = this;

    private final ActivityComponentImpl activityComponentImpl;

    private final com.belvarex.connected_devices.data.di.ApiServiceModule apiServiceModule;

    private DashboardSubComponentImpl(ActivityComponentImpl activityComponentImplParam) {
      this.activityComponentImpl = activityComponentImplParam;
      this.apiServiceModule = new com.belvarex.connected_devices.data.di.ApiServiceModule();

    }

    /**
     * Builds a new use case on every call over the parent's memoized dashboard repository.
     */
    @Override
    public ActivityUseCase getActivityUseCase() {
      return new ActivityUseCaseImpl(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userPreferencesManager()), activityComponentImpl.provideActivityDashboardRepositoryProvider.get());
    }

    @Override
    public HtsUseCase getHtsUseCase() {
      // The health-tracking service here is requested from the connected-devices module on every
      // call, not taken from the parent's memoized provideHealthTrackingServiceProvider.
      return new HtsUseCaseImpl(ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory.provideHealthTrackingService$_connected_devices_data(apiServiceModule, Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.authRetrofitFactory())));
    }

    @Override
    public ActivityHubUseCase getActivityHubUseCase() {
      // Delegates to the parent's unscoped hub chain, so each call builds a new repository and use
      // case.
      return activityComponentImpl.activityHubUseCaseImpl();
    }

    @Override
    public UserManager getUserManager() {
      // Throws NullPointerException if appComponent returns no user manager.
      return Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userManager());
    }

    @Override
    public UserPreferencesManager getUserPreferencesManager() {
      // Reads appComponent directly rather than through userPreferencesManagerProvider; both reach
      // the same accessor.
      return Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.userPreferencesManager());
    }

    @Override
    public LocalDate getTodayDate() {
      // Not stored here; every call asks the module's static method again.
      return DashboardModule_Companion_ProvideTodayDateFactory.provideTodayDate();
    }
  }
}
