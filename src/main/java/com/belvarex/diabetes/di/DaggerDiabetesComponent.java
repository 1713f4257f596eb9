/*
 * Assembles the diabetes feature's object graph on top of an AppComponent. A caller gets a
 * Builder, supplies the AppComponent and calls build, which returns a DiabetesComponent whose
 * getters construct use cases, mappers and repositories on demand. Each getter walks a chain of
 * private factory methods. For example, a blood-glucose use case pulls a repository, which pulls a
 * network service, which pulls the AuthRetrofitFactory from the AppComponent. Nothing built here
 * is cached; the only state kept across calls is the AppComponent and one GlobalTrackingModule
 * instance, which every global-tracking provision shares.
 */
package com.belvarex.diabetes.di;

import com.belvarex.datamanager.weight.net.WeightStatsRepository;
import com.belvarex.datetime.utils.TimeProvider;
import com.belvarex.datetime.utils.TimeProviderImpl;
import com.belvarex.diabetes.ResourceProvider;
import com.belvarex.diabetes.data.network.BloodGlucoseRepositoryImpl;
import com.belvarex.diabetes.data.network.BloodGlucoseService;
import com.belvarex.diabetes.domain.GetBloodGlucoseUseCase;
import com.belvarex.diabetes.domain.GetBloodGlucoseUseCaseImpl;
import com.belvarex.diabetes.domain.GlucometricsUseCase;
import com.belvarex.diabetes.domain.GlucometricsUseCaseImpl;
import com.belvarex.diabetes.domain.GlucoseMonitorUseCase;
import com.belvarex.diabetes.domain.GlucoseTaggingUseCase;
import com.belvarex.diabetes.domain.TrackBloodGlucoseUseCase;
import com.belvarex.diabetes.domain.TrackBloodGlucoseUseCaseImpl;
import com.belvarex.diabetes.domain.TrackEntryMapMapper;
import com.belvarex.diabetes.domain.UpdateBloodSugarUseCase;
import com.belvarex.diabetes.domain.UpdateBloodSugarUseCaseImpl;
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.MyGlucoseUiModelMapper;
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TimeInRangeUiModelMapper;
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.TooltipUiModelMapper;
import com.belvarex.diabetes.glucometrics.ui.GlucometricsFragment;
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity;
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity_MembersInjector;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TrackerDateManager;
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
import com.belvarex.weight.graph.data.network.CmxWeightService;
import com.belvarex.weight.graph.data.network.WeightRepositoryImpl;
import com.belvarex.weight.graph.data.network.WeightService;
import com.belvarex.weight.graph.di.CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory;
import com.belvarex.weight.graph.di.CoreWeightModule_ProvideRetrofit$_weight_graph_dataFactory;
import com.belvarex.weight.graph.di.CoreWeightModule_ProvidesCmxWeightService$_weight_graph_dataFactory;
import com.belvarex.weight.graph.di.CoreWeightModule_ProvidesWeightService$_weight_graph_dataFactory;
import com.belvarex.weight.graph.domain.CoreWeightUseCase;
import com.belvarex.weight.graph.domain.CoreWeightUseCaseImpl;
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil;
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtilImpl;
import com.belvarex.weight.graph.domain.utils.WeightGraphDataProviderImpl;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Holds the static builder() entry point and the private implementation; callers see the
 * implementation only through the DiabetesComponent interface returned by build.
 */
public final class DaggerDiabetesComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs. appComponent must be set before build, while
   * globalTrackingModule has no setter here and so is always created inside build.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private GlobalTrackingModule globalTrackingModule;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException, so a missing AppComponent fails at the
      // call site rather than inside a later provision.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DiabetesComponent build() {
      // Defaults the module to a new instance; that one object is then handed to every
      // global-tracking factory call of the built component.
      if (globalTrackingModule == null) {
        this.globalTrackingModule = new GlobalTrackingModule();
      }
      // Throws IllegalStateException if appComponent was never set, since almost every provision
      // below reads from it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DiabetesComponentImpl(globalTrackingModule, appComponent);
    }
  }

  /**
   * Getters that construct objects here return a new instance on every call, because no provision
   * is cached. Getters that delegate to appComponent return whatever it supplies.
   */
  private static final class DiabetesComponentImpl implements DiabetesComponent {
    private final DiabetesComponentImpl diabetesComponentImpl = this;

    private final AppComponent appComponent;

    private final GlobalTrackingModule globalTrackingModule;

    /**
     * Only stores the two inputs; every dependency is resolved when a getter is called, not here.
     */
    private DiabetesComponentImpl(
        GlobalTrackingModule globalTrackingModuleParam, AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      this.globalTrackingModule = globalTrackingModuleParam;
    }

    private BloodGlucoseService bloodGlucoseService() {
      // checkNotNullFromComponent throws NullPointerException if the AppComponent returns a null
      // AuthRetrofitFactory, instead of letting the module receive null.
      return DiabetesModule_ProvidesBloodGlucoseService$_diabetes_uiFactory
          .providesBloodGlucoseService$_diabetes_ui(
              Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Each call makes a new repository and a new service beneath it, so use cases obtained
     * separately never share a repository.
     */
    private BloodGlucoseRepositoryImpl bloodGlucoseRepositoryImpl() {
      return new BloodGlucoseRepositoryImpl(bloodGlucoseService());
    }

    private GlobalTrackingService globalTrackingService() {
      // The shared module instance is passed along with a freshly requested AuthRetrofitFactory;
      // the module decides how the service is built from them.
      return GlobalTrackingModule_ProvideGlobalTrackingServiceFactory.provideGlobalTrackingService(
          globalTrackingModule,
          Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private GlobalTrackingRepository globalTrackingRepository() {
      // Combines a fresh service, a cache requested again from the shared module, and the
      // AppComponent itself; each call repeats all three requests.
      return GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory
          .provideGlobalTrackingRepository$_global_tracking(
              globalTrackingModule,
              globalTrackingService(),
              GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory
                  .provideGlobalTrackingCache$_global_tracking(globalTrackingModule),
              appComponent);
    }

    private GlobalTrackingPillarsProvider globalTrackingPillarsProvider() {
      return GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory
          .provideGlobalTrackingPillarProvider$_global_tracking(globalTrackingModule, appComponent);
    }

    private RefreshGlobalTrackingDataUseCase refreshGlobalTrackingDataUseCase() {
      // Builds its own repository and pillar provider, independent of those inside any other use
      // case.
      return new RefreshGlobalTrackingDataUseCase(
          globalTrackingRepository(), globalTrackingPillarsProvider());
    }

    private UpdateTrackedStatusUseCase updateTrackedStatusUseCase() {
      return new UpdateTrackedStatusUseCase(
          globalTrackingRepository(),
          GlobalTrackingModule_ProvideDateRepositoryFactory.provideDateRepository(
              globalTrackingModule));
    }

    private GlobalTrackingDataManager globalTrackingDataManager() {
      // One call performs two repository builds (one inside the refresh use case, one inside the
      // update use case) and two pillar-provider requests (one in the refresh use case, one passed
      // directly).
      return new GlobalTrackingDataManager(
          refreshGlobalTrackingDataUseCase(),
          updateTrackedStatusUseCase(),
          globalTrackingPillarsProvider());
    }

    private TrackBloodGlucoseUseCaseImpl trackBloodGlucoseUseCaseImpl() {
      // Both the blood-glucose repository and the global-tracking manager are created fresh for
      // each instance of this use case.
      return new TrackBloodGlucoseUseCaseImpl(
          bloodGlucoseRepositoryImpl(), globalTrackingDataManager());
    }

    private GetBloodGlucoseUseCaseImpl getBloodGlucoseUseCaseImpl() {
      return new GetBloodGlucoseUseCaseImpl(bloodGlucoseRepositoryImpl());
    }

    private UpdateBloodSugarUseCaseImpl updateBloodSugarUseCaseImpl() {
      return new UpdateBloodSugarUseCaseImpl(
          bloodGlucoseRepositoryImpl(), globalTrackingDataManager());
    }

    private GlucometricsUseCaseImpl glucometricsUseCaseImpl() {
      // Gets its own TimeProviderImpl; every time-dependent object in this component receives a
      // separate provider rather than a shared one.
      return new GlucometricsUseCaseImpl(bloodGlucoseRepositoryImpl(), new TimeProviderImpl());
    }

    private CmxWeightService cmxWeightService() {
      // This weight service is built straight from the AuthRetrofitFactory, whereas weightService
      // goes through an intermediate Retrofit.
      return CoreWeightModule_ProvidesCmxWeightService$_weight_graph_dataFactory
          .providesCmxWeightService$_weight_graph_data(
              Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private Retrofit envelopedRetrofitRetrofit() {
      // Turns the AuthRetrofitFactory into a Retrofit that only weightService consumes; a new
      // Retrofit is built on every weightService call.
      return CoreWeightModule_ProvideRetrofit$_weight_graph_dataFactory
          .provideRetrofit$_weight_graph_data(
              Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private WeightService weightService() {
      return CoreWeightModule_ProvidesWeightService$_weight_graph_dataFactory
          .providesWeightService$_weight_graph_data(envelopedRetrofitRetrofit());
    }

    private WeightRepositoryImpl weightRepositoryImpl() {
      // Every call queries the AppComponent for the Context again and rebuilds both weight
      // services, so a weight repository never shares services with another one.
      return new WeightRepositoryImpl(
          Preconditions.checkNotNullFromComponent(appComponent.context()),
          cmxWeightService(),
          weightService());
    }

    private WeightStatsRepository weightStatsRepository() {
      // Built from the Application rather than the Context that the weight repository receives.
      return CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory
          .provideWeightStatsRepository$_weight_graph_data(
              Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private WeightGraphDataProviderImpl weightGraphDataProviderImpl() {
      return new WeightGraphDataProviderImpl(new WeightCalendarUtilImpl());
    }

    private CoreWeightUseCaseImpl coreWeightUseCaseImpl() {
      // The graph data provider and the use case each get their own WeightCalendarUtilImpl, so one
      // use case call creates two calendar utilities.
      return new CoreWeightUseCaseImpl(
          weightRepositoryImpl(),
          weightStatsRepository(),
          weightGraphDataProviderImpl(),
          new WeightCalendarUtilImpl());
    }

    @Override
    public TrackBloodGlucoseUseCase getTrackBloodSugarUseCase() {
      return trackBloodGlucoseUseCaseImpl();
    }

    @Override
    public GetBloodGlucoseUseCase getGetBloodGlucoseUseCase() {
      return getBloodGlucoseUseCaseImpl();
    }

    @Override
    public UpdateBloodSugarUseCase getUpdateBloodSugarUseCase() {
      return updateBloodSugarUseCaseImpl();
    }

    @Override
    public GlucometricsUseCase getGlucometricsUseCase() {
      return glucometricsUseCaseImpl();
    }

    @Override
    public UserManager getUserManager() {
      // Comes from the AppComponent, so its lifetime follows the AppComponent rather than this
      // component's per-call construction.
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public ResourceProvider getResourceProvider() {
      // Each call asks the AppComponent for the Application and builds a new ResourceProvider; the
      // mapper getters below call this too, so each mapper holds its own provider.
      return DiabetesModule_Companion_ProvideResourceProviderFactory.provideResourceProvider(
          Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    @Override
    public TrackEntryMapMapper getTrackEntryMapMapper() {
      return new TrackEntryMapMapper();
    }

    @Override
    public TooltipUiModelMapper getTooltipUiModelMapper() {
      return new TooltipUiModelMapper(new TimeProviderImpl());
    }

    @Override
    public TimeProvider getTimeProvider() {
      return new TimeProviderImpl();
    }

    @Override
    public TrackerDateManager getTrackerDateManager() {
      // The activity injection below uses the same static provision, but each call returns
      // whatever the module yields, so this result and the injected field are not guaranteed to be
      // one object.
      return DiabetesModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager();
    }

    @Override
    public TimeInRangeUiModelMapper getTimeInRangeUiModelMapper() {
      // One call creates a ResourceProvider, a calendar utility and a time provider, all new and
      // unshared with other mappers.
      return new TimeInRangeUiModelMapper(
          getResourceProvider(), new WeightCalendarUtilImpl(), new TimeProviderImpl());
    }

    @Override
    public MyGlucoseUiModelMapper getMyGlucoseUiModelMapper() {
      return new MyGlucoseUiModelMapper(getResourceProvider(), new TimeProviderImpl());
    }

    @Override
    public GlucoseMonitorUseCase getGlucoseMonitorUseCase() {
      return new GlucoseMonitorUseCase(bloodGlucoseRepositoryImpl(), new TimeProviderImpl());
    }

    @Override
    public GlucoseTaggingUseCase getGlucoseTaggingUseCase() {
      return new GlucoseTaggingUseCase(bloodGlucoseRepositoryImpl());
    }

    @Override
    public UserPreferencesManager getUserPrefsManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
    }

    @Override
    public WeightCalendarUtil getWeightCalendarUtil() {
      return new WeightCalendarUtilImpl();
    }

    @Override
    public CoreWeightUseCase getCoreWeightUseCase() {
      return coreWeightUseCaseImpl();
    }

    @Override
    public void inject(BloodSugarTrackingActivity activity) {
      // Routes to the private injection routine, which sets only the tracker date manager on the
      // activity.
      injectBloodSugarTrackingActivity(activity);
    }

    @Override
    public void inject(GlucometricsFragment fragment) {}

    private BloodSugarTrackingActivity injectBloodSugarTrackingActivity(
        BloodSugarTrackingActivity instance) {
      // Requests a TrackerDateManager from the module's companion and assigns it to the activity
      // through its members injector; the same activity instance is returned.
      BloodSugarTrackingActivity_MembersInjector.injectTrackerDateManager(
          instance,
          DiabetesModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
      return instance;
    }
  }
}
