/*
 * Assembles the object graph for the Conair scale feature. A Builder collects the required
 * AppComponent, fills in default modules, and hands everything to ConairComponentImpl.
 * ConairComponentImpl answers each ConairComponent request by calling static provider methods or
 * constructors on the spot, and keeps no built instance in a field of its own. Weight entry
 * creation chains several steps: the weight and health-tracking services feed
 * WeightEntriesProvider and WeightReflectionRepositoryImpl, which feed
 * CreateWeightEntryUseCaseImpl. Every value taken from AppComponent is null-checked at the point
 * of use, so a misconfigured parent fails at the first request that needs it.
 */
package com.belvarex.conair_scale.presentation.di;

import com.belvarex.bluetooth.manager.BluetoothLeManager;
import com.belvarex.conair_scale.presentation.ConairScaleService;
import com.belvarex.conair_scale.presentation.ConairScaleService_MembersInjector;
import com.belvarex.connected_devices.data.di.ApiServiceModule;
import com.belvarex.connected_devices.data.di.ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory;
import com.belvarex.connected_devices.data.services.HealthTrackingService;
import com.belvarex.datamanager.weight.net.WeightStatsRepository;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.weight.common.data.WeightEntriesProvider;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.di.WeightModule;
import com.belvarex.weight.di.WeightModule_ProvideWeightEntriesProvider$_weightFactory;
import com.belvarex.weight.di.WeightModule_ProvideWeightService$_weightFactory;
import com.belvarex.weight.graph.di.CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory;
import com.belvarex.weight.weightreflection.data.WeightReflectionRepositoryImpl;
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCase;
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCaseImpl;

import dagger.internal.Preconditions;

public final class DaggerConairComponent {
  /**
   * The returned builder must receive appComponent before build is called, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ConairModule conairModule;

    private WeightModule weightModule;

    private ApiServiceModule apiServiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with checkNotNull, so a missing parent graph fails at this call
     * instead of later inside build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The three module fields can only be assigned inside this method, so build always creates
     * default ConairModule, WeightModule and ApiServiceModule instances. The only real input is
     * appComponent.
     */
    public ConairComponent build() {
      if (conairModule == null) {
        this.conairModule = new ConairModule();
      }
      if (weightModule == null) {
        this.weightModule = new WeightModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // Throws if appComponent was never set; the module defaults above cannot trigger this.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ConairComponentImpl(conairModule, weightModule, apiServiceModule, appComponent);
    }
  }

  private static final class ConairComponentImpl implements ConairComponent {
    private final ConairModule conairModule;

    private final WeightModule weightModule;

    private final ApiServiceModule apiServiceModule;

    private final AppComponent appComponent;

    private final ConairComponentImpl conairComponentImpl = this;

    private ConairComponentImpl(ConairModule conairModuleParam, WeightModule weightModuleParam,
        ApiServiceModule apiServiceModuleParam, AppComponent appComponentParam) {
      this.conairModule = conairModuleParam;
      this.appComponent = appComponentParam;
      this.weightModule = weightModuleParam;
      this.apiServiceModule = apiServiceModuleParam;
    }

    /**
     * Each call goes back through the WeightModule provider with the parent's AuthRetrofitFactory.
     * One weightReflectionRepositoryImpl call reaches this method twice, once directly and once
     * through weightEntriesProvider.
     */
    private CmxWeightService cmxWeightService() {
      return WeightModule_ProvideWeightService$_weightFactory.provideWeightService$_weight(weightModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Uses the same AuthRetrofitFactory as cmxWeightService, but is provided by ApiServiceModule
     * rather than WeightModule.
     */
    private HealthTrackingService namedHealthTrackingService() {
      return ApiServiceModule_ProvideHealthTrackingService$_connected_devices_dataFactory.provideHealthTrackingService$_connected_devices_data(apiServiceModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Depends only on the parent's Application and needs no module instance, since the provider is
     * a static companion method.
     */
    private WeightStatsRepository weightStatsRepository() {
      return CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory.provideWeightStatsRepository$_weight_graph_data(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Calls cmxWeightService and weightStatsRepository itself instead of receiving them, so its
     * dependencies are obtained again on each call. Region comes straight from AppComponent.
     */
    private WeightEntriesProvider weightEntriesProvider() {
      return WeightModule_ProvideWeightEntriesProvider$_weightFactory.provideWeightEntriesProvider$_weight(weightModule, cmxWeightService(), Preconditions.checkNotNullFromComponent(appComponent.region()), weightStatsRepository());
    }

    private WeightReflectionRepositoryImpl weightReflectionRepositoryImpl() {
      // Combines three built services with three preference managers taken from AppComponent. If
      // any of those parent getters returns null, checkNotNullFromComponent throws before the
      // constructor runs.
      return new WeightReflectionRepositoryImpl(cmxWeightService(), namedHealthTrackingService(), weightEntriesProvider(), Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    private CreateWeightEntryUseCaseImpl createWeightEntryUseCaseImpl() {
      // weightStatsRepository is requested twice per use case: once here and once inside
      // weightEntriesProvider through the repository argument.
      return new CreateWeightEntryUseCaseImpl(weightReflectionRepositoryImpl(), weightStatsRepository());
    }

    @Override
    public BluetoothLeManager getBluetoothLeManager() {
      // The Application is null-checked here, and the module result is null-checked inside the
      // factory method. A null from either source throws rather than reaching the caller.
      return ConairModule_ProvideBluetoothManagerFactory.provideBluetoothManager(conairModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    @Override
    public CreateWeightEntryUseCase getCreateWeightEntryUseCase() {
      // A new CreateWeightEntryUseCaseImpl and WeightReflectionRepositoryImpl are constructed on
      // every call.
      return createWeightEntryUseCaseImpl();
    }

    @Override
    public UserManager getUserManager() {
      // Passed through from the parent component, with only a null check added.
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public void inject(ConairScaleService service) {
      // The instance returned by injectConairScaleService is discarded, because injection mutates
      // the service in place.
      injectConairScaleService(service);
    }

    private ConairScaleService injectConairScaleService(ConairScaleService instance) {
      // Only the BluetoothLeManager member is set. It is obtained through getBluetoothLeManager,
      // so injection and direct requests follow the same path.
      ConairScaleService_MembersInjector.injectBluetoothLeManager(instance, getBluetoothLeManager());
      return instance;
    }
  }
}
