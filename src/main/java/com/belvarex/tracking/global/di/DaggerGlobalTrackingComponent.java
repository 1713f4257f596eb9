/*
 * Builds the global tracking object graph from a GlobalTrackingModule and an AppComponent. The
 * Builder collects both and makes a default module if none was set. It requires an AppComponent
 * before build returns the component. The component holds no instances and calls the module's
 * static provide methods on every request, so each getter call builds a fresh graph.
 */
package com.belvarex.tracking.global.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.tracking.global.data.GlobalTrackingRepository;
import com.belvarex.tracking.global.data.GlobalTrackingService;
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager;
import com.belvarex.tracking.global.domain.GlobalTrackingPillarsProvider;
import com.belvarex.tracking.global.domain.RefreshGlobalTrackingDataUseCase;
import com.belvarex.tracking.global.domain.UpdateTrackedStatusUseCase;

import dagger.internal.Preconditions;

public final class DaggerGlobalTrackingComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GlobalTrackingModule globalTrackingModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder globalTrackingModule(GlobalTrackingModule globalTrackingModule) {
      // A null argument throws at once, not later at build time.
      this.globalTrackingModule = Preconditions.checkNotNull(globalTrackingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GlobalTrackingComponent build() {
      // Only the module has a default. If no AppComponent was given, checkBuilderRequirement
      // throws an IllegalStateException.
      if (globalTrackingModule == null) {
        this.globalTrackingModule = new GlobalTrackingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GlobalTrackingComponentImpl(globalTrackingModule, appComponent);
    }
  }

  private static final class GlobalTrackingComponentImpl implements GlobalTrackingComponent {
    private final GlobalTrackingModule globalTrackingModule;

    private final AppComponent appComponent;

    private final GlobalTrackingComponentImpl globalTrackingComponentImpl = this;

    private GlobalTrackingComponentImpl(GlobalTrackingModule globalTrackingModuleParam,
        AppComponent appComponentParam) {

      this.globalTrackingModule = globalTrackingModuleParam;
      this.appComponent = appComponentParam;

    }

    private GlobalTrackingService globalTrackingService() {
      // The AuthRetrofitFactory comes from the AppComponent, and checkNotNullFromComponent throws
      // if it is null. The module then turns it into the service.
      return GlobalTrackingModule_ProvideGlobalTrackingServiceFactory.provideGlobalTrackingService(globalTrackingModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private GlobalTrackingPillarsProvider globalTrackingPillarsProvider() {
      return GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory.provideGlobalTrackingPillarProvider$_global_tracking(globalTrackingModule, appComponent);
    }

    private RefreshGlobalTrackingDataUseCase refreshGlobalTrackingDataUseCase() {
      return new RefreshGlobalTrackingDataUseCase(globalTrackingRepository(), globalTrackingPillarsProvider());
    }

    public GlobalTrackingRepository globalTrackingRepository() {
      // Each call builds a new service and asks the module for the cache again, so any sharing of
      // the cache between repositories depends only on what the module returns.
      return GlobalTrackingModule_ProvideGlobalTrackingRepository$_global_trackingFactory.provideGlobalTrackingRepository$_global_tracking(globalTrackingModule, globalTrackingService(), GlobalTrackingModule_ProvideGlobalTrackingCache$_global_trackingFactory.provideGlobalTrackingCache$_global_tracking(globalTrackingModule), appComponent);
    }

    @Override
    public GlobalTrackingDataManager globalTrackingDataManager() {
      // The refresh and update use cases each call globalTrackingRepository, so they hold separate
      // repository instances. The pillars provider is likewise created once inside the refresh use
      // case and once more for the manager.
      return new GlobalTrackingDataManager(refreshGlobalTrackingDataUseCase(), updateTrackedStatusUseCase(), globalTrackingPillarsProvider());
    }

    @Override
    public UserManager userManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    public UpdateTrackedStatusUseCase updateTrackedStatusUseCase() {
      return new UpdateTrackedStatusUseCase(globalTrackingRepository(), GlobalTrackingModule_ProvideDateRepositoryFactory.provideDateRepository(globalTrackingModule));
    }
  }
}
