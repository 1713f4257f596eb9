/*
 * Builds the weight profile's view-model factory by wiring a fixed chain. Three network services
 * are built from the app component's authenticated Retrofit factory and a Gson from WeightModule.
 * A WeightRepository sits over those services and the user manager, and a WeightProfileUseCase
 * sits over the repository, user manager and region. The factory is built last. Nothing is cached,
 * so each viewModelFactory call rebuilds the whole chain. The Builder must receive an AppComponent
 * before build, while the two modules fall back to fresh default instances.
 */
package com.belvarex.weight.weightprofileplugin.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.common.service.CoreMilestonesService;
import com.belvarex.weight.common.service.CoreWeightService;
import com.belvarex.weight.dagger.WeightModule;
import com.belvarex.weight.dagger.WeightModule_ProvideCoreMilestonesServiceFactory;
import com.belvarex.weight.dagger.WeightModule_ProvideCoreWeightServiceFactory;
import com.belvarex.weight.dagger.WeightModule_ProvideGsonFactory;
import com.belvarex.weight.dagger.WeightModule_ProvideWeightRepository$android_weight_releaseFactory;
import com.belvarex.weight.dagger.WeightModule_ProvideWeightServiceFactory;
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase;

import dagger.internal.Preconditions;

public final class DaggerWeightProfileComponent implements WeightProfileComponent {
  /**
   * Source of the Retrofit factory, user manager and region. Each accessor result is null-checked
   * on every use and fails with a NullPointerException carrying the message shown.
   */
  private final AppComponent appComponent;

  private final WeightModule weightModule;

  private final WeightProfileModule weightProfileModule;

  private DaggerWeightProfileComponent(
      WeightProfileModule weightProfileModuleParam,
      WeightModule weightModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.weightModule = weightModuleParam;
    this.weightProfileModule = weightProfileModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public WeightProfileViewModelFactory viewModelFactory() {
    // Entry point of the chain: getWeightProfileUseCase builds everything below it, and the proxy
    // rejects a null factory from the module.
    return WeightProfileModule_ProvideWeightProfileViewModelFactoryFactory.proxyProvideWeightProfileViewModelFactory(weightProfileModule, getWeightProfileUseCase());
  }

  private CmxWeightService getCmxWeightService() {
    // Each service getter asks appComponent for the Retrofit factory and calls provideGson again.
    // The three getters differ only in which WeightModule method they call.
    return WeightModule_ProvideWeightServiceFactory.proxyProvideWeightService(weightModule, Preconditions.checkNotNull(appComponent.authRetrofitFactory(), "Cannot return null from a non-@Nullable component method"), WeightModule_ProvideGsonFactory.proxyProvideGson(weightModule));
  }

  private CoreWeightService getCoreWeightService() {
    return WeightModule_ProvideCoreWeightServiceFactory.proxyProvideCoreWeightService(weightModule, Preconditions.checkNotNull(appComponent.authRetrofitFactory(), "Cannot return null from a non-@Nullable component method"), WeightModule_ProvideGsonFactory.proxyProvideGson(weightModule));
  }

  private CoreMilestonesService getCoreMilestonesService() {
    return WeightModule_ProvideCoreMilestonesServiceFactory.proxyProvideCoreMilestonesService(weightModule, Preconditions.checkNotNull(appComponent.authRetrofitFactory(), "Cannot return null from a non-@Nullable component method"), WeightModule_ProvideGsonFactory.proxyProvideGson(weightModule));
  }

  private WeightRepository getWeightRepository() {
    // Calls the three service getters anew for each repository, so every repository built here
    // gets its own set of service calls.
    return WeightModule_ProvideWeightRepository$android_weight_releaseFactory.proxyProvideWeightRepository$android_weight_release(weightModule, getCmxWeightService(), getCoreWeightService(), getCoreMilestonesService(), Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private WeightProfileUseCase getWeightProfileUseCase() {
    // The user manager is fetched from appComponent here and again inside getWeightRepository,
    // once in each.
    return WeightProfileModule_ProvideWeightProfileUseCaseFactory.proxyProvideWeightProfileUseCase(weightProfileModule, getWeightRepository(), Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.region(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private WeightProfileModule weightProfileModule;

    private WeightModule weightModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder weightProfileModule(WeightProfileModule weightProfileModule) {
      // Setters reject null at once. A module is left unset only by not calling its setter, which
      // lets build supply a default.
      this.weightProfileModule = Preconditions.checkNotNull(weightProfileModule);
      return this;
    }

    public Builder weightModule(WeightModule weightModule) {
      this.weightModule = Preconditions.checkNotNull(weightModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only appComponent is mandatory; checkBuilderRequirement throws IllegalStateException if it
     * was never set.
     */
    public WeightProfileComponent build() {
      if (weightProfileModule == null) {
        this.weightProfileModule = new WeightProfileModule();
      }
      if (weightModule == null) {
        this.weightModule = new WeightModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWeightProfileComponent(weightProfileModule, weightModule, appComponent);
    }
  }
}
