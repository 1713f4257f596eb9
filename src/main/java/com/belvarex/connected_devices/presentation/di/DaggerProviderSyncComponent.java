/*
 * Builds the dependency graph for syncing data providers: a Builder collects modules and the
 * required AppComponent, and ProviderSyncComponentImpl turns them into use cases, health connect
 * objects and preferences on demand. One ProviderSyncRepository is created lazily per component
 * and shared by every use case that needs it. The services behind it are built from AppComponent's
 * AuthRetrofitFactory. Every other object, including each use case and its helpers, is built anew
 * on each call, so callers that want a single instance must keep it.
 */
package com.belvarex.connected_devices.presentation.di;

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
import com.belvarex.connected_devices.domain.usecases.GetConnectedProvidersUseCase;
import com.belvarex.connected_devices.domain.usecases.GetSelectedProviderUseCase;
import com.belvarex.connected_devices.domain.usecases.LegacyDevicesUseCase;
import com.belvarex.connected_devices.domain.usecases.LocalProvidersSyncUseCase;
import com.belvarex.connected_devices.domain.usecases.OverrideExistingProviderUseCase;
import com.belvarex.connected_devices.domain.usecases.SyncSelectedProviderUseCase;
import com.belvarex.connected_devices.domain.usecases.UpdateLwdUseCase;
import com.belvarex.connected_devices.domain.usecases.UpdateScopesUseCase;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.health.connect.domain.HealthConnectManager;
import com.belvarex.health.connect.domain.HealthConnectPreferences;
import com.belvarex.health.connect.domain.usecase.AppLabelUseCase;
import com.belvarex.health.connect.network.HealthConnectService;
import com.belvarex.health.connect.network.di.HealthConnectNetworkModule_Companion_ProvideHealthConnectService$_health_connect_networkFactory;
import com.belvarex.health.connect.network.di.HealthConnectNetworkModule_Companion_RunningAppProcessInfo$_health_connect_networkFactory;
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesService;
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesUseCaseImpl;
import com.belvarex.livingwithdiabetes.UserHasDiabetesRepositoryImpl;
import com.belvarex.livingwithdiabetes.di.LivingWithDiabetesModule_ProvidesUpdateUserHasDiabetesService$_livingwithdiabetesFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProviderSyncComponent {

  /**
   * Each call returns a fresh Builder with no modules set; build() fills in the defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No setter exists for this field, so build() always supplies a new ProviderModule.
     */
    private ProviderModule providerModule;

    private ProviderSyncDataModule providerSyncDataModule;

    private ApiServiceModule apiServiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder providerSyncDataModule(ProviderSyncDataModule providerSyncDataModule) {
      // Passing null throws NullPointerException here rather than later in build(); leaving the
      // call out instead lets build() create a default module.
      this.providerSyncDataModule = Preconditions.checkNotNull(providerSyncDataModule);
      return this;
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Missing modules are replaced with default instances, but appComponent has no default: if
     * appComponent(...) was never called, checkBuilderRequirement throws IllegalStateException.
     * Building twice from one builder reuses the module objects set by the first build.
     */
    public ProviderSyncComponent build() {
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (providerSyncDataModule == null) {
        this.providerSyncDataModule = new ProviderSyncDataModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProviderSyncComponentImpl(providerModule, providerSyncDataModule, apiServiceModule, appComponent);
    }
  }

  private static final class ProviderSyncComponentImpl implements ProviderSyncComponent {
    /**
     * Source of the application-wide objects; every accessor result below passes through
     * checkNotNullFromComponent, which throws NullPointerException if AppComponent returns null.
     */
    private final AppComponent appComponent;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<HealthTrackingService> provideHealthTrackingService$_connected_devices_dataProvider;

    private Provider<LegacyDeviceService> provideLegacyDeviceService$_connected_devices_dataProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the repository and later calls, from any
     * thread, return that same instance.
     */
    private Provider<ProviderSyncRepository> provideDeviceSyncRepository$_connected_devices_dataProvider;

    private final ProviderModule providerModule;

    private final ProviderSyncComponentImpl providerSyncComponentImpl = this;

    private ProviderSyncComponentImpl(ProviderModule providerModuleParam,
        ProviderSyncDataModule providerSyncDataModuleParam, ApiServiceModule apiServiceModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.providerModule = providerModuleParam;
      // initialize runs once per component and wires the provider chain that every
      // repository-backed method below reads.
      initialize(providerModuleParam, providerSyncDataModuleParam, apiServiceModuleParam, appComponentParam);

    }

    /**
     * Builds a new diabetes-status service from the auth Retrofit factory on every call; only
     * userHasDiabetesRepositoryImpl uses it.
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
     * Assembles the chain service, repository, use case impl and UpdateLwdUseCase from scratch
     * each time, asking AppComponent for userManager twice: once for the repository and once here.
     */
    private UpdateLwdUseCase updateLwdUseCase() {
      return new UpdateLwdUseCase(Preconditions.checkNotNullFromComponent(appComponent.userManager()), updateUserHasDiabetesUseCaseImpl());
    }

    /**
     * Asks ProviderModule again on each getFetchProvidersUseCase call; the result is not stored.
     */
    private boolean isCompanionServicesSupportedBoolean() {
      return providerModule.provideIsCompanionServicesSupported(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Calls the module's provideBluetoothLeManager through the static factory, which throws
     * NullPointerException if it returns null; whether repeated calls share one manager is up to
     * ProviderModule.
     */
    private BluetoothLeManager bluetoothLeManager() {
      return ProviderModule_ProvideBluetoothLeManagerFactory.provideBluetoothLeManager(providerModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private HealthConnectService healthConnectService() {
      return HealthConnectNetworkModule_Companion_ProvideHealthConnectService$_health_connect_networkFactory.provideHealthConnectService$_health_connect_network(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private AppLabelUseCase appLabelUseCase() {
      return new AppLabelUseCase(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProviderModule providerModuleParam,
        final ProviderSyncDataModule providerSyncDataModuleParam,
        final ApiServiceModule apiServiceModuleParam, final AppComponent appComponentParam) {
      // Order matters: the two service factories capture authRetrofitFactoryProvider when they are
      // created, and the repository factory captures both service providers, so each field must be
      // assigned before the line that reads it, or a null provider would be captured.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // These service providers are unscoped, but only the cached repository factory reads them,
      // so each service is built once per component.
      this.provideHealthTrackingService$_connected_devices_dataProvider = ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider);
      this.provideLegacyDeviceService$_connected_devices_dataProvider = ApiServiceModule_ProvideLegacyDeviceService$_connected_devices_dataFactory.create(apiServiceModuleParam, authRetrofitFactoryProvider);
      this.provideDeviceSyncRepository$_connected_devices_dataProvider = DoubleCheck.provider(ProviderSyncDataModule_ProvideDeviceSyncRepository$_connected_devices_dataFactory.create(providerSyncDataModuleParam, provideHealthTrackingService$_connected_devices_dataProvider, provideLegacyDeviceService$_connected_devices_dataProvider));
    }

    @Override
    public FetchProvidersUseCase getFetchProvidersUseCase() {
      // The repository is the shared instance; LocalProvidersSyncUseCase, the UpdateLwdUseCase
      // chain and the companion-services flag are built fresh, so each call gets its own object
      // graph apart from the repository and the AppComponent objects.
      return new FetchProvidersUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get(), getLocalProvidersSyncUseCase(), updateLwdUseCase(), isCompanionServicesSupportedBoolean());
    }

    @Override
    public GetSelectedProviderUseCase getGetSelectedProviderUseCase() {
      return new GetSelectedProviderUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get());
    }

    @Override
    public ConnectToProviderUseCase getConnectToProviderUseCase() {
      return new ConnectToProviderUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get());
    }

    @Override
    public UpdateScopesUseCase getUpdateScopesUseCase() {
      return new UpdateScopesUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get());
    }

    @Override
    public DeleteConnectedProviderUseCase getDeleteConnectedProviderUseCase() {
      // Each call builds a new use case paired with a BluetoothLeManager obtained from the module.
      return new DeleteConnectedProviderUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get(), bluetoothLeManager());
    }

    @Override
    public GetConnectedProvidersUseCase getGetConnectedProvidersUseCase() {
      return new GetConnectedProvidersUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get());
    }

    @Override
    public OverrideExistingProviderUseCase getOverrideExistingProviderUseCase() {
      return new OverrideExistingProviderUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get());
    }

    @Override
    public SyncSelectedProviderUseCase getSyncSelectedProviderUseCase() {
      // Builds its own LegacyDevicesUseCase through getLegacyDevicesUseCase rather than sharing
      // one with other callers.
      return new SyncSelectedProviderUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get(), getLegacyDevicesUseCase());
    }

    @Override
    public LegacyDevicesUseCase getLegacyDevicesUseCase() {
      // Gets the shared repository, plus the user preferences manager from AppComponent.
      return new LegacyDevicesUseCase(provideDeviceSyncRepository$_connected_devices_dataProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    @Override
    public LocalProvidersSyncUseCase getLocalProvidersSyncUseCase() {
      // Builds fresh connect and delete use cases and asks the module for a BluetoothLeManager
      // twice: once inside the delete use case and once here.
      return new LocalProvidersSyncUseCase(getConnectToProviderUseCase(), getDeleteConnectedProviderUseCase(), bluetoothLeManager());
    }

    @Override
    public HealthConnectManager getHealthConnectManager() {
      // Each call creates a new HealthConnectPreferences through getHealthConnectPreferences and
      // reads running-process info from a static module method.
      return new HealthConnectManager(Preconditions.checkNotNullFromComponent(appComponent.application()), healthConnectService(), getHealthConnectPreferences(), appLabelUseCase(), HealthConnectNetworkModule_Companion_RunningAppProcessInfo$_health_connect_networkFactory.runningAppProcessInfo$_health_connect_network());
    }

    @Override
    public HealthConnectPreferences getHealthConnectPreferences() {
      // Each call creates a new wrapper around AppComponent's persistent and user preference
      // managers.
      return new HealthConnectPreferences(Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    @Override
    public UserPreferencesManager getUserPreferencesManager() {
      // Returns AppComponent's manager directly, with a null check and no wrapping.
      return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
    }

    /**
     * Defers appComponent.authRetrofitFactory() to each get() call instead of reading it once when
     * the component is built.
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
}
