/*
 * Wires the weight feature's object graph around a single AppComponent. The Builder fills in
 * default modules, insists on an AppComponent and builds WeightComponentImpl, which then hands
 * itself to four child component implementations that it creates on request. Almost every
 * dependency is put together again on each request by chaining module factory calls, and every
 * AppComponent lookup is null-checked through Preconditions.checkNotNullFromComponent. DoubleCheck
 * memoizes two exceptions: one ProviderSyncRepository per WeightComponentImpl, shared by every
 * WeightJourneyComponentImpl it creates, and one BodyMeasurementRepositoryImpl per
 * BodyMeasurementComponentImpl. Children are only created through the parent's methods, after its
 * initialize has run, and they reach the parent's modules, AppComponent and helpers through their
 * stored weightComponentImpl reference.
 */
package com.belvarex.weight.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.bluetooth.manager.BluetoothLeManager;
import com.belvarex.connected_devices.data.di.ApiServiceModule;
import com.belvarex.connected_devices.data.di.ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory;
import com.belvarex.connected_devices.data.di.ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory;
import com.belvarex.connected_devices.data.di.ProviderSyncDataModule;
import com.belvarex.connected_devices.data.di.ProviderSyncDataModule_ProvideDeviceSyncRepository$_connected_devices_dataFactory;
import com.belvarex.connected_devices.data.services.HealthTrackingService;
import com.belvarex.connected_devices.data.services.LegacyDeviceService;
import com.belvarex.connected_devices.domain.ProviderSyncRepository;
import com.belvarex.connected_devices.domain.usecases.ConnectToProviderUseCase;
import com.belvarex.connected_devices.domain.usecases.DeleteConnectedProviderUseCase;
import com.belvarex.connected_devices.domain.usecases.FetchProvidersUseCase;
import com.belvarex.connected_devices.domain.usecases.LocalProvidersSyncUseCase;
import com.belvarex.connected_devices.domain.usecases.UpdateLwdUseCase;
import com.belvarex.connected_devices.presentation.di.ProviderModule;
import com.belvarex.connected_devices.presentation.di.ProviderModule_ProvideBluetoothLeManagerFactory;
import com.belvarex.datamanager.weight.net.WeightStatsRepository;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesService;
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesUseCaseImpl;
import com.belvarex.livingwithdiabetes.UserHasDiabetesRepositoryImpl;
import com.belvarex.livingwithdiabetes.di.LivingWithDiabetesModule_ProvidesUpdateUserHasDiabetesService$_livingwithdiabetesFactory;
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementRepositoryImpl;
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementRepositoryImpl_Factory;
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementService;
import com.belvarex.weight.bodymeasurement.di.BodyMeasurementComponent;
import com.belvarex.weight.bodymeasurement.di.BodyMeasurementModule_ProvideBodyMeasurementServiceFactory;
import com.belvarex.weight.bodymeasurement.domain.GetBodyMeasurementUseCase;
import com.belvarex.weight.bodymeasurement.domain.GetBodyMeasurementUseCaseImpl;
import com.belvarex.weight.bodymeasurement.domain.ObserveBodyMeasurementUseCase;
import com.belvarex.weight.common.IResourceProvider;
import com.belvarex.weight.common.data.WeightEntriesProvider;
import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.common.service.CoreWeightService;
import com.belvarex.weight.common.service.WeightStatusService;
import com.belvarex.weight.common.util.WeightFormatter;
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
import com.belvarex.weight.healthyeating.presentation.HealthyEatingTrackingDayViewModel;
import com.belvarex.weight.weighinday.UserSettingsPreferences;
import com.belvarex.weight.weightchart.domain.WeightChartUseCase;
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel;
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel_MembersInjector;
import com.belvarex.weight.weightchart.ui.ChartUiHandler;
import com.belvarex.weight.weightjourney.di.WeightJourneyComponent;
import com.belvarex.weight.weightjourney.di.WeightJourneyModule;
import com.belvarex.weight.weightjourney.di.WeightJourneyModule_ProvideChartUiHandlerFactory;
import com.belvarex.weight.weightjourney.di.WeightJourneyModule_ProvideWeightChartModeDateHelperFactory;
import com.belvarex.weight.weightjourney.di.WeightJourneyModule_ProvideWeightChartUseCaseFactory;
import com.belvarex.weight.weightjourney.di.WeightJourneyModule_ProvideWeightMileStoneRepository$_weightFactory;
import com.belvarex.weight.weightjourney.di.WeightJourneyModule_ProvideWeightMilestoneService$_weightFactory;
import com.belvarex.weight.weightjourney.di.WeightJourneyModule_ProvidesWeightFormatterFactory;
import com.belvarex.weight.weightjourney.ui.WeightJourneyFragment;
import com.belvarex.weight.weightjourney.ui.WeightJourneyFragment_MembersInjector;
import com.belvarex.weight.weightlog.domain.WeightLogUseCase;
import com.belvarex.weight.weightlog.presentation.WeightLogUiHandler;
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase;
import com.belvarex.weight.weightreflection.data.WeightReflectionRepositoryImpl;
import com.belvarex.weight.weightreflection.di.WeightReflectionModule_ProvideWeightReflectionViewModelFactory;
import com.belvarex.weight.weightreflection.di.WeightReflectionSubcomponent;
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCase;
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCaseImpl;
import com.belvarex.weight.weightreflection.domain.DeleteWeightEntryUseCase;
import com.belvarex.weight.weightreflection.domain.DeleteWeightEntryUseCaseImpl;
import com.belvarex.weight.weightreflection.domain.DetermineIfWeightInHealthyRangeUseCase;
import com.belvarex.weight.weightreflection.domain.DetermineIfWeightInHealthyRangeUseCaseImpl;
import com.belvarex.weight.weightreflection.domain.GetPreviousWeightEntryUseCase;
import com.belvarex.weight.weightreflection.domain.GetPreviousWeightEntryUseCaseImpl;
import com.belvarex.weight.weightreflection.domain.SetWeightItemUIDefaultsUseCase;
import com.belvarex.weight.weightreflection.domain.SetWeightItemUIDefaultsUseCaseImpl;
import com.belvarex.weight.weightreflection.domain.UpdateSinceLastAndSinceStartUseCase;
import com.belvarex.weight.weightreflection.domain.UpdateSinceLastAndSinceStartUseCaseImpl;
import com.belvarex.weight.weightreflection.domain.UpdateWeightEntryUseCase;
import com.belvarex.weight.weightreflection.domain.UpdateWeightEntryUseCaseImpl;
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager;
import com.belvarex.weight.weightreflection.presentation.BDSWeightReflectionActivity;
import com.belvarex.weight.weightreflection.presentation.BDSWeightReflectionActivity_MembersInjector;
import com.belvarex.weight.weightreflection.presentation.WeightReflectionActivity;
import com.belvarex.weight.weightreflection.presentation.WeightReflectionViewModel;
import com.belvarex.weight.weightsettings.data.WeightSettingsRepositoryImpl;
import com.belvarex.weight.weightsettings.data.WeightSettingsService;
import com.belvarex.weight.weightsettings.di.WeightSettingsModule;
import com.belvarex.weight.weightsettings.di.WeightSettingsModule_ProvideWeightSettingsServiceFactory;
import com.belvarex.weight.weightsettings.di.WeightSettingsSubcomponent;
import com.belvarex.weight.weightsettings.domain.WeightSettingsUseCase;
import com.belvarex.weight.weightsettings.domain.WeightSettingsUseCaseImpl;
import com.belvarex.weight.weightsettings.presentation.WeightSettingsFragment;
import com.belvarex.weight.weightsettings.presentation.WeightSettingsFragment_MembersInjector;
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;
import com.belvarex.weightmilestone.domain.usecase.GetWeightMilestoneUseCase;
import com.belvarex.weightmilestone.domain.usecase.ReorderGoalWeightMilestonesUseCase;
import com.belvarex.weightutils.WeightInDayUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The unchecked and rawtypes entries cover the Provider wiring, and the two Kotlin entries silence
 * warnings about using Kotlin internal declarations from this Java class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerWeightComponent {
  // Returns a fresh Builder on every call. The caller must pass an AppComponent before build, or
  // build throws.
  public static Builder builder() {
    return new Builder();
  }

  // Only appComponent has a setter here, so the four module fields are always filled with default
  // instances inside build.
  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private WeightModule weightModule;

    private ProviderModule providerModule;

    private ProviderSyncDataModule providerSyncDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException right away on a null argument, so a
     * null never reaches build. Calling this twice keeps only the last value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Module defaults are written back into the builder's fields. Calling build a second time
     * therefore reuses the same module objects, but it creates a separate WeightComponentImpl with
     * its own memoized sync-repository provider.
     */
    public WeightComponent build() {
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (weightModule == null) {
        this.weightModule = new WeightModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (providerSyncDataModule == null) {
        this.providerSyncDataModule = new ProviderSyncDataModule();
      }
      // Throws IllegalStateException when appComponent(...) was never called. It runs after the
      // module defaults are set, so a failed build still leaves those modules in place.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WeightComponentImpl(apiServiceModule, weightModule, providerModule, providerSyncDataModule, appComponent);
    }
  }

  // Root implementation. It injects several screens and view models directly and creates the four
  // child components. It passes itself to each child so they can reuse its modules, its
  // AppComponent and its private helper methods.
  private static final class WeightComponentImpl implements WeightComponent {
    private final WeightModule weightModule;

    private final ApiServiceModule apiServiceModule;

    private final ProviderModule providerModule;

    /**
     * Source of every platform-level dependency: user manager, region, application, preference
     * managers, auth factory and others. Each read is wrapped in checkNotNullFromComponent, which
     * throws NullPointerException if the AppComponent returns null.
     */
    private final AppComponent appComponent;

    /**
     * Handed to each child constructor, which gives the children access to this object's private
     * fields and helper methods.
     */
    private final WeightComponentImpl weightComponentImpl = this;

    /**
     * Assigned in initialize. BodyMeasurementComponentImpl also reads this provider when it is
     * constructed, so it must be set before any child exists, which the constructor guarantees.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<HealthTrackingService> provideHealthTrackingService$_connected_devices_dataProvider;

    private Provider<LegacyDeviceService> provideLegacyDeviceService$_connected_devices_dataProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the repository and every later get() on
     * this component returns that same object. The journey child's connect, delete and fetch use
     * cases rely on this to share one repository.
     */
    private Provider<ProviderSyncRepository> provideDeviceSyncRepository$_connected_devices_dataProvider;

    /**
     * Stores the modules and the AppComponent before calling initialize. ProviderSyncDataModule is
     * not kept as a field because only initialize uses it.
     */
    private WeightComponentImpl(ApiServiceModule apiServiceModuleParam,
        WeightModule weightModuleParam, ProviderModule providerModuleParam,
        ProviderSyncDataModule providerSyncDataModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.weightModule = weightModuleParam;
      this.apiServiceModule = apiServiceModuleParam;
      this.providerModule = providerModuleParam;
      initialize(apiServiceModuleParam, weightModuleParam, providerModuleParam, providerSyncDataModuleParam, appComponentParam);

    }

    /**
     * The order of steps matters. The auth factory provider must exist before the two service
     * factories capture it, and both service providers must exist before the repository factory
     * captures them. None of these providers asks the AppComponent for anything until its get() is
     * called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiServiceModule apiServiceModuleParam,
        final WeightModule weightModuleParam, final ProviderModule providerModuleParam,
        final ProviderSyncDataModule providerSyncDataModuleParam, final AppComponent appComponentParam) {
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // Not memoized: each get() calls the module again, using the AuthRetrofitFactory that the
      // AppComponent returns at that moment.
      this.provideHealthTrackingService$_connected_devices_dataProvider = ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider);
      this.provideLegacyDeviceService$_connected_devices_dataProvider = ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider);
      this.provideDeviceSyncRepository$_connected_devices_dataProvider = DoubleCheck.provider(ProviderSyncDataModule_ProvideDeviceSyncRepository$_connected_devices_dataFactory.create(providerSyncDataModuleParam, provideHealthTrackingService$_connected_devices_dataProvider, provideLegacyDeviceService$_connected_devices_dataProvider));
    }

    @Override
    public void inject(WeightChartViewModel weightChartViewModel) {
      injectWeightChartViewModel(weightChartViewModel);
    }

    @Override
    public void inject(WeightJourneyFragment weightJourneyFragment) {
      injectWeightJourneyFragment(weightJourneyFragment);
    }

    /**
     * No members are set on this view model; the call returns without touching it.
     */
    @Override
    public void inject(HealthyEatingTrackingDayViewModel healthyEatingTrackingDayViewModel) {
    }

    /**
     * Both members come straight from the AppComponent, so this injection builds nothing from the
     * weight modules.
     */
    @Override
    public void inject(com.belvarex.weight.weightjourney.ui.WeightJourneyActivity weightJourneyActivity) {
      com.belvarex.weight.weightjourney.ui.WeightJourneyActivity_MembersInjector.injectFeatureManager(weightJourneyActivity, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      com.belvarex.weight.weightjourney.ui.WeightJourneyActivity_MembersInjector.injectPreferencesManager(weightJourneyActivity, Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()));
    }

    /**
     * The repository is built afresh by weightRepository(), so each injected view model gets its
     * own instance.
     */
    @Override
    public void inject(com.belvarex.weight.milestones.presentation.MilestonesViewModel milestonesViewModel) {
      com.belvarex.weight.milestones.presentation.MilestonesViewModel_MembersInjector.injectWeightRepository(milestonesViewModel, weightRepository());
    }

    @Override
    public void inject(com.belvarex.weight.milestones.presentation.MilestoneItemViewModel milestoneItemViewModel) {
      com.belvarex.weight.milestones.presentation.MilestoneItemViewModel_MembersInjector.injectIResourceProvider(milestoneItemViewModel, iResourceProvider());
    }

    /**
     * The four members are set in this order. The repository is freshly built, and the other three
     * are read from the AppComponent on each injection.
     */
    @Override
    public void inject(com.belvarex.weight.weightlog.presentation.WeightLogViewModel weightLogViewModel) {
      com.belvarex.weight.weightlog.presentation.WeightLogViewModel_MembersInjector.injectWeightRepository(weightLogViewModel, weightRepository());
      com.belvarex.weight.weightlog.presentation.WeightLogViewModel_MembersInjector.injectUserManager(weightLogViewModel, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      com.belvarex.weight.weightlog.presentation.WeightLogViewModel_MembersInjector.injectPreferencesManager(weightLogViewModel, Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()));
      com.belvarex.weight.weightlog.presentation.WeightLogViewModel_MembersInjector.injectFeatureManager(weightLogViewModel, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
    }

    /**
     * The resource provider is built from the Application on each call. The region is read from
     * the AppComponent.
     */
    @Override
    public void inject(com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel weightLogItemViewModel) {
      com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel_MembersInjector.injectIResourceProvider(weightLogItemViewModel, iResourceProvider());
      com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel_MembersInjector.injectRegion(weightLogItemViewModel, Preconditions.checkNotNullFromComponent(appComponent.region()));
    }

    /**
     * Each call creates a new child. Nothing here caches children, so state held by one child is
     * not seen by another.
     */
    @Override
    public WeightSettingsSubcomponent plusWeightSettingsComponent() {
      return new WeightSettingsSubcomponentImpl(weightComponentImpl);
    }

    @Override
    public WeightReflectionSubcomponent plusWeightReflectionComponent() {
      return new WeightReflectionSubcomponentImpl(weightComponentImpl);
    }

    /**
     * Each journey child creates its own WeightJourneyModule but shares this component's
     * WeightModule and memoized ProviderSyncRepository.
     */
    @Override
    public WeightJourneyComponent weightJourneyComponent() {
      return new WeightJourneyComponentImpl(weightComponentImpl);
    }

    /**
     * Each call creates a child with its own memoized BodyMeasurementRepositoryImpl. To share one
     * repository, callers must keep using the same returned component.
     */
    @Override
    public BodyMeasurementComponent bodyMeasurementComponent() {
      return new BodyMeasurementComponentImpl(weightComponentImpl);
    }

    /**
     * Returns the CmxWeightService from the common.service package, not the graph-package type
     * with the same simple name that WeightJourneyComponentImpl builds. Each call asks the
     * AppComponent for the auth factory again.
     */
    private com.belvarex.weight.common.service.CmxWeightService cmxWeightService() {
      return WeightModule_ProvideWeightService$_weightFactory.provideWeightService$_weight(weightModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private CoreWeightService coreWeightService() {
      return WeightModule_ProvideCoreWeightService$_weightFactory.provideCoreWeightService$_weight(weightModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Built from the Application through the CoreWeightModule companion factory on each call. This
     * class keeps no reference to the result.
     */
    private WeightStatsRepository weightStatsRepository() {
      return CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory.provideWeightStatsRepository$_weight_graph_data(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Combines the common CmxWeightService, the region and a stats repository. Each call therefore
     * triggers one auth-factory lookup and one Application lookup.
     */
    private WeightEntriesProvider weightEntriesProvider() {
      return WeightModule_ProvideWeightEntriesProvider$_weightFactory.provideWeightEntriesProvider$_weight(weightModule, cmxWeightService(), Preconditions.checkNotNullFromComponent(appComponent.region()), weightStatsRepository());
    }

    /**
     * Retrofit instance that CoreWeightModule builds from the auth factory. In this class it feeds
     * only weightStatusService.
     */
    private Retrofit envelopedRetrofitRetrofit() {
      return CoreWeightModule_ProvideRetrofit$_weight_graph_dataFactory.provideRetrofit$_weight_graph_data(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private WeightStatusService weightStatusService() {
      return WeightModule_ProvideWeightStatusService$_weightFactory.provideWeightStatusService$_weight(weightModule, envelopedRetrofitRetrofit());
    }

    /**
     * Builds the whole dependency chain on every call. For example, one call asks the AppComponent
     * for the auth factory five times: once each for cmxWeightService, coreWeightService, the
     * entries provider's own cmxWeightService, the Retrofit behind weightStatusService, and the
     * milestones service, which is obtained by calling the module instance directly rather than a
     * factory class.
     */
    private WeightRepository weightRepository() {
      return WeightModule_ProvideWeightRepository$_weightFactory.provideWeightRepository$_weight(weightModule, cmxWeightService(), coreWeightService(), weightEntriesProvider(), weightStatusService(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), weightModule.provideCoreMilestonesService$_weight(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory())));
    }

    /**
     * Built from the Application on each call. MilestoneItemViewModel, WeightLogItemViewModel and
     * WeightChartViewModel each receive their own instance.
     */
    private IResourceProvider iResourceProvider() {
      return WeightModule_ProvideIResourceProvider$_weightFactory.provideIResourceProvider$_weight(weightModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Calls the module's provide method directly with a fresh auth-factory lookup, instead of
     * using provideHealthTrackingService$_connected_devices_dataProvider. This keeps it outside
     * the memoized sync-repository chain.
     */
    private HealthTrackingService namedHealthTrackingService() {
      return ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory.provideHealthTrackingService$_connected_devices_data(apiServiceModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Takes six dependencies, including three separate preference managers: persistent, temp and
     * user. The settings and reflection use cases each call this, so every use case gets its own
     * repository instance.
     */
    private WeightReflectionRepositoryImpl weightReflectionRepositoryImpl() {
      return new WeightReflectionRepositoryImpl(cmxWeightService(), namedHealthTrackingService(), weightEntriesProvider(), Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    /**
     * Asks ProviderModule on each call. Nothing here makes two calls return the same object.
     */
    private BluetoothLeManager bluetoothLeManager() {
      return ProviderModule_ProvideBluetoothLeManagerFactory.provideBluetoothLeManager(providerModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * First link of the diabetes chain: service, then repository, then use case. Each call to
     * updateUserHasDiabetesUseCaseImpl rebuilds all three.
     */
    private UpdateUserHasDiabetesService updateUserHasDiabetesService() {
      return LivingWithDiabetesModule_ProvidesUpdateUserHasDiabetesService$_livingwithdiabetesFactory.providesUpdateUserHasDiabetesService$_livingwithdiabetes(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private UserHasDiabetesRepositoryImpl userHasDiabetesRepositoryImpl() {
      return new UserHasDiabetesRepositoryImpl(Preconditions.checkNotNullFromComponent(appComponent.userManager()), updateUserHasDiabetesService());
    }

    private UpdateUserHasDiabetesUseCaseImpl updateUserHasDiabetesUseCaseImpl() {
      return new UpdateUserHasDiabetesUseCaseImpl(userHasDiabetesRepositoryImpl());
    }

    /**
     * Recomputed from the Application every time FetchProvidersUseCase is built, so the flag
     * reflects the state at that moment rather than at component creation.
     */
    private boolean isCompanionServicesSupportedBoolean() {
      return providerModule.provideIsCompanionServicesSupported(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Sets analytics and then the preferences manager, and returns the same instance it received.
     */
    private WeightJourneyFragment injectWeightJourneyFragment(WeightJourneyFragment instance) {
      WeightJourneyFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      WeightJourneyFragment_MembersInjector.injectPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()));
      return instance;
    }

    /**
     * The stats repository is obtained twice: once inside weightRepository(), through the entries
     * provider, and once directly here. Nothing in this class ties the two together.
     */
    private WeightChartViewModel injectWeightChartViewModel(WeightChartViewModel instance) {
      WeightChartViewModel_MembersInjector.injectWeightRepository(instance, weightRepository());
      WeightChartViewModel_MembersInjector.injectWeightStatsRepository(instance, weightStatsRepository());
      WeightChartViewModel_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      WeightChartViewModel_MembersInjector.injectResourceProvider(instance, iResourceProvider());
      WeightChartViewModel_MembersInjector.injectRegion(instance, Preconditions.checkNotNullFromComponent(appComponent.region()));
      return instance;
    }

    /**
     * Delays the AppComponent lookup until get(), so a null auth factory surfaces as
     * NullPointerException at first use rather than when the component is built. Every get() reads
     * the AppComponent again.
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
  }

  // Child that supplies the journey screen's use cases, UI handlers and repositories. Apart from
  // the parent's memoized ProviderSyncRepository, every object it returns is assembled anew on
  // each call.
  private static final class WeightJourneyComponentImpl implements WeightJourneyComponent {
    private final WeightJourneyModule weightJourneyModule;

    private final WeightComponentImpl weightComponentImpl;

    private final WeightJourneyComponentImpl weightJourneyComponentImpl = this;

    private WeightJourneyComponentImpl(WeightComponentImpl weightComponentImplParam) {
      this.weightComponentImpl = weightComponentImplParam;
      // Created here instead of being passed in, so each journey child has its own module
      // instance.
      this.weightJourneyModule = new WeightJourneyModule();

    }

    /**
     * Returns the graph-package CmxWeightService from CoreWeightModule. commonCmxWeightService
     * below returns the common-package type that the WeightModule factories expect.
     */
    private CmxWeightService cmxWeightService() {
      return CoreWeightModule_ProvidesCmxWeightService$_weight_graph_dataFactory.providesCmxWeightService$_weight_graph_data(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory()));
    }

    private Retrofit envelopedRetrofitRetrofit() {
      return CoreWeightModule_ProvideRetrofit$_weight_graph_dataFactory.provideRetrofit$_weight_graph_data(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Built from this class's Retrofit helper, which it calls afresh each time.
     */
    private WeightService weightService() {
      return CoreWeightModule_ProvidesWeightService$_weight_graph_dataFactory.providesWeightService$_weight_graph_data(envelopedRetrofitRetrofit());
    }

    /**
     * The graph-package repository needs the Context plus both graph-package services. Only
     * coreWeightUseCaseImpl uses it.
     */
    private WeightRepositoryImpl weightRepositoryImpl() {
      return new WeightRepositoryImpl(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.context()), cmxWeightService(), weightService());
    }

    /**
     * Creates its own WeightCalendarUtilImpl. As a result, coreWeightUseCaseImpl ends up with two
     * separate calendar utilities, this one and the one it creates directly.
     */
    private WeightGraphDataProviderImpl weightGraphDataProviderImpl() {
      return new WeightGraphDataProviderImpl(new WeightCalendarUtilImpl());
    }

    private IResourceProvider iResourceProvider() {
      return WeightModule_ProvideIResourceProvider$_weightFactory.provideIResourceProvider$_weight(weightComponentImpl.weightModule, Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.application()));
    }

    private com.belvarex.weight.common.service.CmxWeightService commonCmxWeightService() {
      return WeightModule_ProvideWeightService$_weightFactory.provideWeightService$_weight(weightComponentImpl.weightModule, Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory()));
    }

    private CoreWeightService coreWeightService() {
      return WeightModule_ProvideCoreWeightService$_weightFactory.provideCoreWeightService$_weight(weightComponentImpl.weightModule, Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Mirrors the parent's helper, but uses this class's weightStatsRepository and
     * commonCmxWeightService.
     */
    private WeightEntriesProvider weightEntriesProvider() {
      return WeightModule_ProvideWeightEntriesProvider$_weightFactory.provideWeightEntriesProvider$_weight(weightComponentImpl.weightModule, commonCmxWeightService(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.region()), weightStatsRepository());
    }

    private WeightStatusService weightStatusService() {
      return WeightModule_ProvideWeightStatusService$_weightFactory.provideWeightStatusService$_weight(weightComponentImpl.weightModule, envelopedRetrofitRetrofit());
    }

    private WeightMilestoneService weightMilestoneService() {
      return WeightJourneyModule_ProvideWeightMilestoneService$_weightFactory.provideWeightMilestoneService$_weight(weightJourneyModule, Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Each call builds a new milestone service and passes it to the repository together with the
     * current user manager.
     */
    private WeightMilestoneRepository weightMilestoneRepository() {
      return WeightJourneyModule_ProvideWeightMileStoneRepository$_weightFactory.provideWeightMileStoneRepository$_weight(weightJourneyModule, weightMilestoneService(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()));
    }

    /**
     * The get() call returns the parent's shared, memoized repository.
     */
    private ConnectToProviderUseCase connectToProviderUseCase() {
      return new ConnectToProviderUseCase(weightComponentImpl.provideDeviceSyncRepository$_connected_devices_dataProvider.get());
    }

    private DeleteConnectedProviderUseCase deleteConnectedProviderUseCase() {
      return new DeleteConnectedProviderUseCase(weightComponentImpl.provideDeviceSyncRepository$_connected_devices_dataProvider.get(), weightComponentImpl.bluetoothLeManager());
    }

    /**
     * The Bluetooth manager is requested twice, once inside deleteConnectedProviderUseCase and
     * once here. Nothing here makes the two requests return the same object.
     */
    private LocalProvidersSyncUseCase localProvidersSyncUseCase() {
      return new LocalProvidersSyncUseCase(connectToProviderUseCase(), deleteConnectedProviderUseCase(), weightComponentImpl.bluetoothLeManager());
    }

    /**
     * Reuses the parent's diabetes use-case chain, which is rebuilt on every call.
     */
    private UpdateLwdUseCase updateLwdUseCase() {
      return new UpdateLwdUseCase(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), weightComponentImpl.updateUserHasDiabetesUseCaseImpl());
    }

    private WeightSettingsService weightSettingsService() {
      return WeightSettingsModule_ProvideWeightSettingsServiceFactory.provideWeightSettingsService(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory()));
    }

    private WeightSettingsRepositoryImpl weightSettingsRepositoryImpl() {
      return new WeightSettingsRepositoryImpl(weightSettingsService());
    }

    /**
     * Built from the Application and the user manager through the WeightSettingsModule companion.
     */
    private UserSettingsPreferences userSettingsPreferences() {
      return WeightSettingsModule.Companion.provideUserSettingsPreferences(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()));
    }

    /**
     * Same shape as the settings subcomponent's builder. The only difference is that the weight
     * repository comes from this class's weightRepository() rather than the parent's.
     */
    private WeightSettingsUseCaseImpl weightSettingsUseCaseImpl() {
      return new WeightSettingsUseCaseImpl(weightSettingsRepositoryImpl(), weightComponentImpl.weightReflectionRepositoryImpl(), weightRepository(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), userSettingsPreferences());
    }

    /**
     * Combines the graph-package repository, stats repository, graph data provider and a separate
     * calendar utility.
     */
    private CoreWeightUseCaseImpl coreWeightUseCaseImpl() {
      return new CoreWeightUseCaseImpl(weightRepositoryImpl(), weightStatsRepository(), weightGraphDataProviderImpl(), new WeightCalendarUtilImpl());
    }

    @Override
    public UserManager getUserManager() {
      return Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager());
    }

    /**
     * Returns a new calendar utility on every call.
     */
    @Override
    public WeightCalendarUtil getWeightCalendarUtil() {
      return new WeightCalendarUtilImpl();
    }

    @Override
    public PersistentPreferencesManager getPreferencesManager() {
      return Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.persistentPreferencesManager());
    }

    @Override
    public WeightChartUseCase weightChartUseCase() {
      // The chart-mode date helper is created inline from the module, so each use case gets its
      // own helper.
      return WeightJourneyModule_ProvideWeightChartUseCaseFactory.provideWeightChartUseCase(weightJourneyModule, Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.region()), WeightJourneyModule_ProvideWeightChartModeDateHelperFactory.provideWeightChartModeDateHelper(weightJourneyModule), iResourceProvider());
    }

    @Override
    public WeightLogUseCase weightLogUseCase() {
      return new WeightLogUseCase(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), weightRepository(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.persistentPreferencesManager()));
    }

    @Override
    public ChartUiHandler chartUiHandler() {
      return WeightJourneyModule_ProvideChartUiHandlerFactory.provideChartUiHandler(weightJourneyModule, Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.region()));
    }

    /**
     * Public counterpart of the parent's private helper. It builds the same chain against the
     * parent's WeightModule and makes the same five auth-factory lookups per call.
     */
    @Override
    public WeightRepository weightRepository() {
      return WeightModule_ProvideWeightRepository$_weightFactory.provideWeightRepository$_weight(weightComponentImpl.weightModule, commonCmxWeightService(), coreWeightService(), weightEntriesProvider(), weightStatusService(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), weightComponentImpl.weightModule.provideCoreMilestonesService$_weight(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory())));
    }

    @Override
    public WeightLogUiHandler weightLogUiHandler() {
      return new WeightLogUiHandler(weightFormatter(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.region()), iResourceProvider());
    }

    /**
     * Public but not an interface override. weightLogUiHandler and weightProfileUseCase each call
     * it, so each gets its own formatter.
     */
    public WeightFormatter weightFormatter() {
      return WeightJourneyModule_ProvidesWeightFormatterFactory.providesWeightFormatter(weightJourneyModule, Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.region()));
    }

    @Override
    public WeightProfileUseCase weightProfileUseCase() {
      // Takes five dependencies, including its own WeightCalendarUtilImpl and a freshly built
      // formatter.
      return new WeightProfileUseCase(weightStatsRepository(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.region()), new WeightCalendarUtilImpl(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), weightFormatter());
    }

    @Override
    public WeightLossModeModalManager weightLossModeModalManager() {
      // Built from the user preferences manager on each call.
      return new WeightLossModeModalManager(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userPreferencesManager()));
    }

    @Override
    public GetWeightMilestoneUseCase provideGetWeightMilestoneUseCase() {
      return new GetWeightMilestoneUseCase(weightMilestoneRepository());
    }

    @Override
    public UserPreferencesManager provideUserPreferencesManager() {
      return Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userPreferencesManager());
    }

    @Override
    public FetchProvidersUseCase provideFetchProvidersUseCase() {
      // One call makes three get() calls on the parent's memoized provider: here, in
      // connectToProviderUseCase and in deleteConnectedProviderUseCase. All three return the same
      // repository.
      return new FetchProvidersUseCase(weightComponentImpl.provideDeviceSyncRepository$_connected_devices_dataProvider.get(), localProvidersSyncUseCase(), updateLwdUseCase(), weightComponentImpl.isCompanionServicesSupportedBoolean());
    }

    @Override
    public ReorderGoalWeightMilestonesUseCase provideReorderGoalWeightMilestone() {
      // Has no dependencies; a new instance is returned on each call.
      return new ReorderGoalWeightMilestonesUseCase();
    }

    @Override
    public WeightSettingsUseCase providerWeightSettingsUseCase() {
      return weightSettingsUseCaseImpl();
    }

    @Override
    public CoreWeightUseCase coreWeightUseCase() {
      return coreWeightUseCaseImpl();
    }

    /**
     * Public so other code can obtain it. Like the parent's version, it keeps no reference to the
     * result.
     */
    public WeightStatsRepository weightStatsRepository() {
      return CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory.provideWeightStatsRepository$_weight_graph_data(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.application()));
    }
  }

  // Child for body measurements. Its only cached state is the repository provider, so both use
  // cases from one component instance share a repository.
  private static final class BodyMeasurementComponentImpl implements BodyMeasurementComponent {
    private final WeightComponentImpl weightComponentImpl;

    private final BodyMeasurementComponentImpl bodyMeasurementComponentImpl = this;

    private Provider<BodyMeasurementService> provideBodyMeasurementServiceProvider;

    private Provider<BodyMeasurementRepositoryImpl> bodyMeasurementRepositoryImplProvider;

    /**
     * The field must be set before initialize, because initialize reads the parent's
     * authRetrofitFactoryProvider through it.
     */
    private BodyMeasurementComponentImpl(WeightComponentImpl weightComponentImplParam) {
      this.weightComponentImpl = weightComponentImplParam;
      initialize();

    }

    /**
     * The service provider is not memoized. The repository provider wraps it in DoubleCheck, so
     * the service is requested only when the repository is first built.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideBodyMeasurementServiceProvider = BodyMeasurementModule_ProvideBodyMeasurementServiceFactory.create(weightComponentImpl.authRetrofitFactoryProvider);
      this.bodyMeasurementRepositoryImplProvider = DoubleCheck.provider(BodyMeasurementRepositoryImpl_Factory.create(provideBodyMeasurementServiceProvider));
    }

    private GetBodyMeasurementUseCaseImpl getBodyMeasurementUseCaseImpl() {
      // Every use case built from this component wraps the same memoized repository instance.
      return new GetBodyMeasurementUseCaseImpl(bodyMeasurementRepositoryImplProvider.get());
    }

    @Override
    public GetBodyMeasurementUseCase getBodyMeasurementUseCase() {
      return getBodyMeasurementUseCaseImpl();
    }

    @Override
    public ObserveBodyMeasurementUseCase getObserveBodyMeasurementUseCase() {
      // Shares the repository with getBodyMeasurementUseCase, so both use cases work on the same
      // repository.
      return new ObserveBodyMeasurementUseCase(bodyMeasurementRepositoryImplProvider.get());
    }

    @Override
    public WeightCalendarUtil getWeightCalendarUtil() {
      return new WeightCalendarUtilImpl();
    }
  }

  // Child that builds the settings use case and injects the settings fragment. It holds no cached
  // state of its own.
  private static final class WeightSettingsSubcomponentImpl implements WeightSettingsSubcomponent {
    private final WeightComponentImpl weightComponentImpl;

    private final WeightSettingsSubcomponentImpl weightSettingsSubcomponentImpl = this;

    private WeightSettingsSubcomponentImpl(WeightComponentImpl weightComponentImplParam) {
      this.weightComponentImpl = weightComponentImplParam;

    }

    private WeightSettingsService weightSettingsService() {
      return WeightSettingsModule_ProvideWeightSettingsServiceFactory.provideWeightSettingsService(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.authRetrofitFactory()));
    }

    private WeightSettingsRepositoryImpl weightSettingsRepositoryImpl() {
      return new WeightSettingsRepositoryImpl(weightSettingsService());
    }

    /**
     * Reads user settings preferences through this class's own interface method, and takes the
     * weight repository and reflection repository from the parent helpers, each built afresh.
     */
    private WeightSettingsUseCaseImpl weightSettingsUseCaseImpl() {
      return new WeightSettingsUseCaseImpl(weightSettingsRepositoryImpl(), weightComponentImpl.weightReflectionRepositoryImpl(), weightComponentImpl.weightRepository(), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()), getUserSettingsPreferences());
    }

    @Override
    public WeightSettingsUseCase getWeightSettingsUseCase() {
      return weightSettingsUseCaseImpl();
    }

    @Override
    public UserSettingsPreferences getUserSettingsPreferences() {
      return WeightSettingsModule.Companion.provideUserSettingsPreferences(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()));
    }

    @Override
    public void inject(WeightSettingsFragment fragment) {
      injectWeightSettingsFragment(fragment);
    }

    private WeightSettingsFragment injectWeightSettingsFragment(WeightSettingsFragment instance) {
      // A new WeightInDayUtils is created for every injected fragment.
      WeightSettingsFragment_MembersInjector.injectWeightInDayUtils(instance, new WeightInDayUtils());
      return instance;
    }
  }

  // Child that supplies the weight-entry use cases and the reflection view model factory. It holds
  // no cached state, so each getter returns newly built objects.
  private static final class WeightReflectionSubcomponentImpl implements WeightReflectionSubcomponent {
    private final WeightComponentImpl weightComponentImpl;

    private final WeightReflectionSubcomponentImpl weightReflectionSubcomponentImpl = this;

    private WeightReflectionSubcomponentImpl(WeightComponentImpl weightComponentImplParam) {
      this.weightComponentImpl = weightComponentImplParam;

    }

    private DetermineIfWeightInHealthyRangeUseCaseImpl determineIfWeightInHealthyRangeUseCaseImpl() {
      return new DetermineIfWeightInHealthyRangeUseCaseImpl(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()));
    }

    private GetPreviousWeightEntryUseCaseImpl getPreviousWeightEntryUseCaseImpl() {
      // The tracker date manager comes straight from the parent's WeightModule factory. A separate
      // request is made for the view model.
      return new GetPreviousWeightEntryUseCaseImpl(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.region()), WeightModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager(weightComponentImpl.weightModule), weightComponentImpl.weightReflectionRepositoryImpl(), new WeightCalendarUtilImpl());
    }

    private SetWeightItemUIDefaultsUseCaseImpl setWeightItemUIDefaultsUseCaseImpl() {
      return new SetWeightItemUIDefaultsUseCaseImpl(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userManager()));
    }

    private CreateWeightEntryUseCaseImpl createWeightEntryUseCaseImpl() {
      // Create, update and delete each receive their own reflection repository and stats
      // repository from the parent helpers.
      return new CreateWeightEntryUseCaseImpl(weightComponentImpl.weightReflectionRepositoryImpl(), weightComponentImpl.weightStatsRepository());
    }

    private UpdateWeightEntryUseCaseImpl updateWeightEntryUseCaseImpl() {
      return new UpdateWeightEntryUseCaseImpl(weightComponentImpl.weightReflectionRepositoryImpl(), weightComponentImpl.weightStatsRepository());
    }

    private DeleteWeightEntryUseCaseImpl deleteWeightEntryUseCaseImpl() {
      return new DeleteWeightEntryUseCaseImpl(weightComponentImpl.weightReflectionRepositoryImpl(), weightComponentImpl.weightStatsRepository());
    }

    private WeightReflectionViewModel weightReflectionViewModel() {
      // Takes ten dependencies. The tracker date manager and the modal manager are requested
      // separately from the ones the getters return.
      return new WeightReflectionViewModel(determineIfWeightInHealthyRangeUseCaseImpl(), new UpdateSinceLastAndSinceStartUseCaseImpl(), getPreviousWeightEntryUseCaseImpl(), setWeightItemUIDefaultsUseCaseImpl(), createWeightEntryUseCaseImpl(), updateWeightEntryUseCaseImpl(), deleteWeightEntryUseCaseImpl(), WeightModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager(weightComponentImpl.weightModule), getWeightLossModeModalManager(), weightComponentImpl.weightStatsRepository());
    }

    @Override
    public DetermineIfWeightInHealthyRangeUseCase getWeightInHealthyRangeUseCase() {
      return determineIfWeightInHealthyRangeUseCaseImpl();
    }

    @Override
    public UpdateSinceLastAndSinceStartUseCase getUpdateSinceLastAndSinceStartUseCase() {
      return new UpdateSinceLastAndSinceStartUseCaseImpl();
    }

    @Override
    public GetPreviousWeightEntryUseCase getGetPreviousWeightEntryUseCase() {
      return getPreviousWeightEntryUseCaseImpl();
    }

    @Override
    public SetWeightItemUIDefaultsUseCase getSetWeightItemUIDefaultsUseCase() {
      return setWeightItemUIDefaultsUseCaseImpl();
    }

    @Override
    public CreateWeightEntryUseCase getCreateWeightEntryUseCase() {
      return createWeightEntryUseCaseImpl();
    }

    @Override
    public UpdateWeightEntryUseCase getUpdateWeightEntryUseCase() {
      return updateWeightEntryUseCaseImpl();
    }

    @Override
    public DeleteWeightEntryUseCase getDeleteWeightEntryUseCase() {
      return deleteWeightEntryUseCaseImpl();
    }

    @Override
    public WeightLossModeModalManager getWeightLossModeModalManager() {
      // Returns a new manager on every call. The view model receives its own instance through
      // weightReflectionViewModel.
      return new WeightLossModeModalManager(Preconditions.checkNotNullFromComponent(weightComponentImpl.appComponent.userPreferencesManager()));
    }

    @Override
    public void inject(BDSWeightReflectionActivity activity) {
      injectBDSWeightReflectionActivity(activity);
    }

    /**
     * No members are set on this activity; the call returns without touching it.
     */
    @Override
    public void inject(WeightReflectionActivity activity) {
    }

    @Override
    public ViewModelProvider.Factory getReflectionViewModelFactory() {
      // Each call builds a new view model and wraps that single instance in the factory. Two calls
      // therefore give factories backed by different view models.
      return WeightReflectionModule_ProvideWeightReflectionViewModelFactory.provideWeightReflectionViewModel(weightReflectionViewModel());
    }

    private BDSWeightReflectionActivity injectBDSWeightReflectionActivity(
        BDSWeightReflectionActivity instance) {
      // Only the tracker date manager is injected, and it is requested from the parent's
      // WeightModule on each call.
      BDSWeightReflectionActivity_MembersInjector.injectTrackerDateManager(instance, WeightModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager(weightComponentImpl.weightModule));
      return instance;
    }
  }
}
