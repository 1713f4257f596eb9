/*
 * Builds the MyDay feature's object graph on top of a parent AppComponent. Builder requires that
 * AppComponent, creates default module instances, and hands everything to MyDayComponentImpl,
 * which answers each MyDayComponent request. Most objects are rebuilt on every request by chaining
 * private factory methods: a Retrofit-backed service, then a data source, then a repository, then
 * a use case. The track-foods interceptor chain, the streaks service, the IO dispatcher and the
 * streaks repository are instead wrapped in DoubleCheck, so one instance of each is shared for the
 * life of the component. App-wide objects such as the user manager, preferences and Retrofit
 * factory are read from AppComponent on each use and must not be null.
 */
package com.belvarex.myday.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.activity.dashboard.di.DashboardModule_ProvideDefaultRepoDispatcherFactory;
import com.belvarex.connected_devices.data.di.ApiServiceModule;
import com.belvarex.connected_devices.data.di.ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory;
import com.belvarex.connected_devices.data.di.ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory;
import com.belvarex.connected_devices.data.services.HealthTrackingService;
import com.belvarex.connected_devices.data.services.LegacyDeviceService;
import com.belvarex.connected_devices.domain.ProviderSyncRepository;
import com.belvarex.connected_devices.domain.usecases.ProviderErrorCheckUseCase;
import com.belvarex.food.common.requests.RequestJsonAdapter;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;
import com.belvarex.myday.data.MyDayDataSource;
import com.belvarex.myday.data.MyDayRepository;
import com.belvarex.myday.data.MyDayService;
import com.belvarex.myday.data.RecentTrackedFoodsEventsProvider;
import com.belvarex.myday.data.RecentlyTrackedInterceptor;
import com.belvarex.myday.data.RecentlyTrackedInterceptor_Factory;
import com.belvarex.myday.domain.MyDayUseCase;
import com.belvarex.myday.expandedmeallog.helper.ExpandedMealLogCoachMarkHelper;
import com.belvarex.myday.fooddashboard.di.CalendarModule;
import com.belvarex.myday.fooddashboard.domain.FoodDeleteItemTrackedUseCase;
import com.belvarex.myday.fooddashboard.service.FoodTrackingService;
import com.belvarex.myday.foodlog.domain.RolloverCardUseCase;
import com.belvarex.myday.foodstreaks.domain.CheckFoodStreaksUseCase;
import com.belvarex.myday.foodstreaks.domain.ElevatedFoodStreaksRepository;
import com.belvarex.myday.foodstreaks.domain.UpdateFoodStreaksUseCase;
import com.belvarex.myday.mapper.MyDayCardsTemplatesModelMapper;
import com.belvarex.myday.mapper.RecipeModelMapper;
import com.belvarex.myday.refresh.di.MealLogModule;
import com.belvarex.myday.refresh.di.MealLogModule_ProvideFoodTrackingServiceFactory;
import com.belvarex.myday.refresh.di.MealLogModule_ProvideMoshiFactory;
import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryDataSource;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;
import com.belvarex.myday.summary.data.MyDaySummaryService;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory;
import com.belvarex.myday.ui.MyDayFragment;
import com.belvarex.myday.ui.MyDayFragmentViewModel;
import com.belvarex.myday.ui.MyDayFragment_MembersInjector;
import com.belvarex.myday.ui.MyDayMoleFoodFragment;
import com.belvarex.myday.ui.MyDayMoleFoodFragment_MembersInjector;
import com.belvarex.myday.utils.ResourceProvider;
import com.belvarex.streaks.data.services.StreaksService;
import com.belvarex.streaks.di.StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory;
import com.belvarex.streaks.di.StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory;
import com.belvarex.streaks.di.StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory;
import com.belvarex.streaks.domain.repository.StreaksRepository;
import com.belvarex.streaks.domain.usecase.GetStreakStatusUseCase;
import com.belvarex.streaks.domain.usecase.GetStreakStatusUseCaseImpl;
import com.belvarex.streaks.domain.usecase.StreakStatusAnimationUseCase;
import com.belvarex.streaks.domain.usecase.StreakStatusAnimationUseCaseImpl;
import com.belvarex.widget.di.WidgetModule;
import com.belvarex.widget.di.WidgetModule_ProvideStreaksWidgetUseCaseFactory;
import com.belvarex.widget.di.WidgetModule_ProvideTrackingWidgetUseCaseFactory;
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase;
import com.belvarex.widget.tracking.domain.TrackingWidgetUseCase;
import com.belvarex.workshop.rsvp.api.Cache;
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails;
import com.belvarex.workshop.rsvp.api.WorkshopRsvpRepository;
import com.belvarex.workshop.rsvp.api.WorkshopRsvpService;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule_ProvideWorkshopRsvpCache$_workshop_rsvpFactory;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule_ProvideWorkshopRsvpRepository$_workshop_rsvpFactory;
import com.belvarex.workshop.rsvp.di.WorkshopRsvpModule_ProvideWorkshopRsvpServiceFactory;
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Callers reach the component only through builder(); the implementation class is private, so they
 * see it solely as the MyDayComponent interface returned by Builder.build().
 */
@SuppressWarnings("unchecked")
public final class DaggerMyDayComponent {
  /**
   * Each call returns a new, independent Builder; no state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects what build() needs. Only appComponent has a setter, so when build() runs the five
   * module fields are still null and are always filled with new default instances.
   */
  public static final class Builder {
    private WorkshopRsvpModule workshopRsvpModule;

    private ApiServiceModule apiServiceModule;

    private CalendarModule calendarModule;

    private MealLogModule mealLogModule;

    private WidgetModule widgetModule;

    /**
     * The one required input; build() throws if it was never set.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules are default-constructed and stored back into the builder's fields. Calling
     * build() a second time on the same Builder therefore reuses those module instances and the
     * same AppComponent, but still creates a separate component with its own scoped singletons.
     */
    public MyDayComponent build() {
      if (workshopRsvpModule == null) {
        this.workshopRsvpModule = new WorkshopRsvpModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (calendarModule == null) {
        this.calendarModule = new CalendarModule();
      }
      if (mealLogModule == null) {
        this.mealLogModule = new MealLogModule();
      }
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      // Fails fast with an exception naming AppComponent when appComponent(...) was not called,
      // rather than failing later on the first dependency lookup.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyDayComponentImpl(workshopRsvpModule, apiServiceModule, calendarModule, mealLogModule, widgetModule, appComponent);
    }

    /**
     * A null argument is rejected here with a NullPointerException, not deferred to build(). A
     * repeated call replaces the earlier value, and the method returns this so calls can be
     * chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds the modules and the parent component as final fields. The provider fields are non-final
   * because initialize() assigns them after the constructor has stored the modules.
   */
  private static final class MyDayComponentImpl implements MyDayComponent {
    private final MyDayComponentImpl myDayComponentImpl = this;

    /**
     * The providers assigned in initialize() that are wrapped in DoubleCheck create their value on
     * the first get() and return that same object on later calls for this component instance.
     */
    private Provider<TrackFoodsInterceptor> provideTrackFoodsInterceptorProvider;

    private Provider<RecentlyTrackedInterceptor> recentlyTrackedInterceptorProvider;

    private Provider<RecentTrackedFoodsEventsProvider> provideRecentlyTrackedCacheProvider;

    /**
     * Not cached: each get() asks appComponent again. It is kept only so it can be handed to the
     * streaks service factory.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<StreaksService> provideStreaksService$_streaks_dataProvider;

    /**
     * Also uncached. It is passed as a Provider to ProgramPlanUseCase, which can then fetch the
     * preferences manager when it needs it instead of at construction.
     */
    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    private Provider<CoroutineDispatcher> provideIoDispatcher$_streaks_dataProvider;

    private Provider<StreaksRepository> provideStreaksRepository$_streaks_dataProvider;

    /**
     * Source of every app-wide dependency. Each accessor result is wrapped in
     * checkNotNullFromComponent, which throws a NullPointerException if the parent returns null.
     */
    private final AppComponent appComponent;

    private final ApiServiceModule apiServiceModule;

    private final MealLogModule mealLogModule;

    private final CalendarModule calendarModule;

    private final WidgetModule widgetModule;

    private final WorkshopRsvpModule workshopRsvpModule;

    private MyDayComponentImpl(WorkshopRsvpModule workshopRsvpModuleParam, ApiServiceModule apiServiceModuleParam, CalendarModule calendarModuleParam, MealLogModule mealLogModuleParam, WidgetModule widgetModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.apiServiceModule = apiServiceModuleParam;
      this.mealLogModule = mealLogModuleParam;
      this.calendarModule = calendarModuleParam;
      this.widgetModule = widgetModuleParam;
      this.workshopRsvpModule = workshopRsvpModuleParam;
      // This must run inside the constructor. Until it does, the scoped provider fields are null,
      // and any method that reads them would throw, such as elevatedFoodStreaksRepository() or
      // streaksWidgetUseCase().
      initialize(workshopRsvpModuleParam, apiServiceModuleParam, calendarModuleParam, mealLogModuleParam, widgetModuleParam, appComponentParam);

    }

    /**
     * Builds a new service on every call from the parent's AuthRetrofitFactory; nothing in this
     * chain is cached.
     */
    private MyDayService myDayService() {
      return MyDayModule_Companion_ProvideMyDayServiceFactory.provideMyDayService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private MyDayDataSource myDayDataSource() {
      return MyDayModule_Companion_ProvideMyDayNetworkSource$_mydayFactory.provideMyDayNetworkSource$_myday(myDayService());
    }

    /**
     * Each call constructs a new MyDayRepository and rebuilds the service and data source beneath
     * it. So myDayUseCase() and rolloverCardUseCase() never share a repository instance.
     */
    private MyDayRepository myDayRepository() {
      return new MyDayRepository(MyDayModule_Companion_ProvideSpaceMyDayCardsCacheFactory.provideSpaceMyDayCardsCache(), MyDayModule_Companion_ProvideSpaceHealthyEatingZoneDayCacheFactory.provideSpaceHealthyEatingZoneDayCache(), myDayDataSource(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    /**
     * A new instance per call, depending only on the user manager.
     */
    private PastMaxPointsDateUseCase pastMaxPointsDateUseCase() {
      return new PastMaxPointsDateUseCase(Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * Starts the summary chain, which mirrors the MyDay chain: a service from the Retrofit
     * factory, then a network data source, then a repository.
     */
    private MyDaySummaryService myDaySummaryService() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory.provideMyDaySummaryService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private MyDaySummaryDataSource myDaySummaryDataSource() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory.provideMyDaySummaryNetworkSource$_myday_summary(myDaySummaryService());
    }

    /**
     * Unlike myDayRepository(), this repository also takes the user preferences manager. It is
     * rebuilt on every myDaySummaryUseCase() call.
     */
    private MyDaySummaryRepository myDaySummaryRepository() {
      return new MyDaySummaryRepository(MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(), myDaySummaryDataSource(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * Wraps the Application from the parent. A single myDayCardsTemplatesModelMapper() call
     * invokes this twice: once directly and once inside recipeModelMapper().
     */
    private ResourceProvider resourceProvider() {
      return MyDayModule_Companion_ProvideResourceProviderFactory.provideResourceProvider(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private RecipeModelMapper recipeModelMapper() {
      return new RecipeModelMapper(resourceProvider());
    }

    /**
     * A new repository per call, but it always receives the single cached StreaksService from the
     * scoped provider. So checkFoodStreaksUseCase() and updateFoodStreaksUseCase() talk to the
     * same service object.
     */
    private ElevatedFoodStreaksRepository elevatedFoodStreaksRepository() {
      return MyDayModule_Companion_ProvideElevatedFoodStreaksRepositoryFactory.provideElevatedFoodStreaksRepository(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), provideStreaksService$_streaks_dataProvider.get());
    }

    /**
     * The module instance is passed in because this provide method belongs to the ApiServiceModule
     * object created by the builder, not to a companion.
     */
    private HealthTrackingService namedHealthTrackingService() {
      return ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory.provideHealthTrackingService$_connected_devices_data(apiServiceModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Uses the Moshi instance from MealLogModule for request serialization.
     */
    private RequestJsonAdapter requestJsonAdapter() {
      return new RequestJsonAdapter(MealLogModule_ProvideMoshiFactory.provideMoshi(mealLogModule));
    }

    /**
     * provideMoshi is reached twice per call, once here and once through requestJsonAdapter(), so
     * the service and its adapter each get whatever that module method returns on its own call.
     */
    private FoodTrackingService foodTrackingService() {
      return MealLogModule_ProvideFoodTrackingServiceFactory.provideFoodTrackingService(mealLogModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()), MealLogModule_ProvideMoshiFactory.provideMoshi(mealLogModule), requestJsonAdapter());
    }

    /**
     * Reads the scoped streaks repository, so every GetStreakStatusUseCase shares that repository
     * with streaksWidgetUseCase().
     */
    private GetStreakStatusUseCaseImpl getStreakStatusUseCaseImpl() {
      return new GetStreakStatusUseCaseImpl(provideStreaksRepository$_streaks_dataProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    private StreakStatusAnimationUseCaseImpl streakStatusAnimationUseCaseImpl() {
      return new StreakStatusAnimationUseCaseImpl(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    private LegacyDeviceService legacyDeviceService() {
      return ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory.provideLegacyDeviceService$_connected_devices_data(apiServiceModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Combines the health-tracking and legacy device services. Both are built fresh from the
     * Retrofit factory on each call.
     */
    private ProviderSyncRepository providerSyncRepository() {
      return MyDayModule_Companion_ProvideProviderSyncRepositoryFactory.provideProviderSyncRepository(namedHealthTrackingService(), legacyDeviceService());
    }

    /**
     * Needs the device sync repository, the preferences manager and a time provider. The whole
     * chain down to both services is rebuilt on each call.
     */
    private ProviderErrorCheckUseCase providerErrorCheckUseCase() {
      return MyDayModule_Companion_ProvideProviderErrorCheckUseCaseFactory.provideProviderErrorCheckUseCase(providerSyncRepository(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), MyDayModule_Companion_ProvideTimeProviderFactory.provideTimeProvider());
    }

    /**
     * A new ViewModel, with its full provider-error dependency chain, is built each time the
     * ViewModel factory is requested. In this component that happens once per MyDayFragment
     * injection.
     */
    private MyDayFragmentViewModel myDayFragmentViewModel() {
      return new MyDayFragmentViewModel(Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userManager()), providerErrorCheckUseCase(), DashboardModule_ProvideDefaultRepoDispatcherFactory.provideDefaultRepoDispatcher(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    /**
     * The factory wraps an already-constructed ViewModel instance, so the ViewModel is created at
     * injection time rather than when the fragment first asks the factory.
     */
    private ViewModelProvider.Factory myDayFragmentViewModelFactoryViewModelProviderFactory() {
      return MyDayModule_Companion_ProvideMyDayViewModelFactoryFactory.provideMyDayViewModelFactory(myDayFragmentViewModel());
    }

    /**
     * Service for workshop RSVP calls, built from the shared Retrofit factory through the module
     * instance.
     */
    private WorkshopRsvpService workshopRsvpService() {
      return WorkshopRsvpModule_ProvideWorkshopRsvpServiceFactory.provideWorkshopRsvpService(workshopRsvpModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Unlike the other providers, the cache and repository provide methods receive the whole
     * appComponent rather than single dependencies taken from it.
     */
    private Cache<CacheableWorkshopDetails> cacheOfCacheableWorkshopDetails() {
      return WorkshopRsvpModule_ProvideWorkshopRsvpCache$_workshop_rsvpFactory.provideWorkshopRsvpCache$_workshop_rsvp(workshopRsvpModule, appComponent);
    }

    private WorkshopRsvpRepository workshopRsvpRepository() {
      return WorkshopRsvpModule_ProvideWorkshopRsvpRepository$_workshop_rsvpFactory.provideWorkshopRsvpRepository$_workshop_rsvp(workshopRsvpModule, workshopRsvpService(), cacheOfCacheableWorkshopDetails(), appComponent);
    }

    /**
     * Combines a freshly built RSVP repository with the preferences manager; MyDayFragment
     * receives one on every injection.
     */
    private UpcomingWorkshopUseCase upcomingWorkshopUseCase() {
      return new UpcomingWorkshopUseCase(workshopRsvpRepository(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WorkshopRsvpModule workshopRsvpModuleParam,
        final ApiServiceModule apiServiceModuleParam, final CalendarModule calendarModuleParam,
        final MealLogModule mealLogModuleParam, final WidgetModule widgetModuleParam,
        final AppComponent appComponentParam) {
      // The nested assignments run innermost first. The recently-tracked cache provider is
      // created, then the RecentlyTrackedInterceptor provider that wraps it, then the
      // TrackFoodsInterceptor provider. All three are DoubleCheck-scoped, so every
      // trackFoodsInterceptor() call returns one interceptor backed by one cache.
      this.provideTrackFoodsInterceptorProvider = DoubleCheck.provider(MyDayModule_Companion_ProvideTrackFoodsInterceptorFactory.create(recentlyTrackedInterceptorProvider = DoubleCheck.provider(RecentlyTrackedInterceptor_Factory.create(provideRecentlyTrackedCacheProvider = DoubleCheck.provider(MyDayModule_Companion_ProvideRecentlyTrackedCacheFactory.create())))));
      // authRetrofitFactoryProvider is assigned inline as the argument. The scoped streaks service
      // then asks it for the Retrofit factory only on its first get().
      this.provideStreaksService$_streaks_dataProvider = DoubleCheck.provider(StreaksDataModule_Companion_ProvideStreaksService$_streaks_dataFactory.create(authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam)));
      this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponentParam);
      this.provideIoDispatcher$_streaks_dataProvider = DoubleCheck.provider(StreaksDataModule_Companion_ProvideIoDispatcher$_streaks_dataFactory.create());
      // Must come after the service and dispatcher assignments, because create() captures those
      // provider fields by value. Moved earlier, it would capture nulls.
      this.provideStreaksRepository$_streaks_dataProvider = DoubleCheck.provider(StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory.create(provideStreaksService$_streaks_dataProvider, provideIoDispatcher$_streaks_dataProvider));
    }

    /**
     * Exposes the parent component itself, not a copy or wrapper.
     */
    @Override
    public AppComponent getAppComponent() {
      return appComponent;
    }

    /**
     * A new helper on each call, holding only the preferences manager.
     */
    @Override
    public ExpandedMealLogCoachMarkHelper getExpandedMealLogCoachMarkHelper() {
      return new ExpandedMealLogCoachMarkHelper(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    @Override
    public UserPreferencesManager userPreferencesManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
    }

    /**
     * Every call rebuilds the whole chain: service, data source, repository and past-max-points
     * use case. getMyDayUseCase() delegates here, so both accessors hand out distinct instances.
     */
    @Override
    public MyDayUseCase myDayUseCase() {
      return MyDayModule_Companion_ProvideMyDayUseCaseFactory.provideMyDayUseCase(myDayRepository(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), pastMaxPointsDateUseCase());
    }

    @Override
    public MyDaySummaryUseCase myDaySummaryUseCase() {
      return MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory.provideMyDaySummaryUseCase(myDaySummaryRepository(), MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
    }

    /**
     * Both the templates mapper and its inner recipe mapper get a ResourceProvider built from the
     * same Application.
     */
    @Override
    public MyDayCardsTemplatesModelMapper myDayCardsTemplatesModelMapper() {
      return new MyDayCardsTemplatesModelMapper(resourceProvider(), recipeModelMapper());
    }

    /**
     * Same provide method as getTrackerDateManager() and the MyDayMoleFoodFragment injection, so
     * all three paths produce equivalent results.
     */
    @Override
    public TrackerDateManager trackerDateManager() {
      return MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager();
    }

    /**
     * Returns the single cached interceptor built in initialize().
     */
    @Override
    public TrackFoodsInterceptor trackFoodsInterceptor() {
      return provideTrackFoodsInterceptorProvider.get();
    }

    /**
     * Builds its own food-streaks repository, which sits on the shared scoped StreaksService, and
     * checks against the current user manager.
     */
    @Override
    public CheckFoodStreaksUseCase checkFoodStreaksUseCase() {
      return new CheckFoodStreaksUseCase(elevatedFoodStreaksRepository(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    @Override
    public UpdateFoodStreaksUseCase updateFoodStreaksUseCase() {
      return new UpdateFoodStreaksUseCase(elevatedFoodStreaksRepository());
    }

    @Override
    public UserManager userManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    /**
     * The food tracking service beneath this is rebuilt on every call, including its Moshi and
     * request adapter.
     */
    @Override
    public FoodDeleteItemTrackedUseCase foodDeleteItemTrackedUseCase() {
      return new FoodDeleteItemTrackedUseCase(foodTrackingService());
    }

    /**
     * Passes the Provider field rather than a resolved instance, so the preferences manager is
     * looked up from appComponent each time the use case calls get().
     */
    @Override
    public ProgramPlanUseCase programPlanUseCase() {
      return new ProgramPlanUseCase(userPreferencesManagerProvider, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * The interface type is bound to the concrete Impl; each call returns a new Impl over the
     * shared streaks repository.
     */
    @Override
    public GetStreakStatusUseCase getStreakStatusUseCase() {
      return getStreakStatusUseCaseImpl();
    }

    @Override
    public StreakStatusAnimationUseCase streakStatusAnimationUseCase() {
      return streakStatusAnimationUseCaseImpl();
    }

    /**
     * An alias of myDayUseCase() that also builds a new instance per call.
     */
    @Override
    public MyDayUseCase getMyDayUseCase() {
      return myDayUseCase();
    }

    @Override
    public TrackerDateManager getTrackerDateManager() {
      return MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager();
    }

    /**
     * Gets its own fresh MyDayRepository, separate from the one inside any MyDayUseCase.
     */
    @Override
    public RolloverCardUseCase rolloverCardUseCase() {
      return new RolloverCardUseCase(Preconditions.checkNotNullFromComponent(appComponent.userManager()), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), myDayRepository());
    }

    /**
     * Depends only on the widget module, with nothing from the parent component.
     */
    @Override
    public TrackingWidgetUseCase trackingWidgetUseCase() {
      return WidgetModule_ProvideTrackingWidgetUseCaseFactory.provideTrackingWidgetUseCase(widgetModule);
    }

    @Override
    public StreaksWidgetUseCase streaksWidgetUseCase() {
      // Shares the cached streaks repository with getStreakStatusUseCase(), so both read streak
      // data through one repository object.
      return WidgetModule_ProvideStreaksWidgetUseCaseFactory.provideStreaksWidgetUseCase(widgetModule, provideStreaksRepository$_streaks_dataProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * The overload is chosen by the argument's static type; a MyDayFragment reference is required
     * to reach this member injection.
     */
    @Override
    public void inject(final MyDayFragment fragment) {
      injectMyDayFragment(fragment);
    }

    @Override
    public void inject(final MyDayMoleFoodFragment fragment) {
      injectMyDayMoleFoodFragment(fragment);
    }

    /**
     * Sets three members in sequence, and each is built at this moment. The ViewModel factory
     * wraps a new ViewModel, and the workshop use case brings a new RSVP repository, service and
     * cache. inject() discards the returned instance.
     */
    private MyDayFragment injectMyDayFragment(MyDayFragment instance) {
      MyDayFragment_MembersInjector.injectViewModelProvider(instance, myDayFragmentViewModelFactoryViewModelProviderFactory());
      MyDayFragment_MembersInjector.injectUserPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
      MyDayFragment_MembersInjector.injectUpcomingWorkshopUseCase(instance, upcomingWorkshopUseCase());
      return instance;
    }

    /**
     * The mole-food fragment receives only app-level objects and the tracker date manager; no
     * feature repositories are built for it.
     */
    private MyDayMoleFoodFragment injectMyDayMoleFoodFragment(MyDayMoleFoodFragment instance) {
      MyDayMoleFoodFragment_MembersInjector.injectTrackerDateManager(instance, MyDayModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      MyDayMoleFoodFragment_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      MyDayMoleFoodFragment_MembersInjector.injectSelectedTabProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.selectedTabProvider()));
      return instance;
    }

    /**
     * Adapts the parent's authRetrofitFactory() accessor to the Provider interface so it can be
     * passed to factory create() methods. It caches nothing and throws if the parent returns null.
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
     * Same adapter pattern for the preferences manager: every get() goes back to appComponent, and
     * a null result throws.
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
}
