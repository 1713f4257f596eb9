/*
 * Builds the health connect object graph on top of an AppComponent that must be supplied before
 * build. The builder checks that dependency. The implementation then creates a fresh
 * HealthConnectManager or HealthConnectPreferences on each request, assembling them from
 * AppComponent objects, a network service and a running process info value. Nothing is scoped or
 * cached, so two calls yield two separate instances, and every sub-dependency is rebuilt per call.
 */
package com.belvarex.health.connect.domain.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.health.connect.domain.HealthConnectManager;
import com.belvarex.health.connect.domain.HealthConnectPreferences;
import com.belvarex.health.connect.domain.usecase.AppLabelUseCase;
import com.belvarex.health.connect.network.HealthConnectService;
import com.belvarex.health.connect.network.di.HealthConnectNetworkModule_Companion_ProvideHealthConnectService$_health_connect_networkFactory;
import com.belvarex.health.connect.network.di.HealthConnectNetworkModule_Companion_RunningAppProcessInfo$_health_connect_networkFactory;

import dagger.internal.Preconditions;

public final class DaggerHealthConnectComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once rather than later inside build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HealthConnectComponent build() {
      // Throws IllegalStateException if appComponent was never set, so no component can be built
      // without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HealthConnectComponentImpl(appComponent);
    }
  }

  private static final class HealthConnectComponentImpl implements HealthConnectComponent {
    private final AppComponent appComponent;

    private final HealthConnectComponentImpl healthConnectComponentImpl = this;

    private HealthConnectComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public HealthConnectManager healthConnectManager() {
      // Each call builds a new manager with its own new service, preferences and label use case.
      // The application is null-checked because it comes from AppComponent, outside this graph.
      return new HealthConnectManager(Preconditions.checkNotNullFromComponent(appComponent.application()), healthConnectService(), healthConnectPreferences(), appLabelUseCase(), HealthConnectNetworkModule_Companion_RunningAppProcessInfo$_health_connect_networkFactory.runningAppProcessInfo$_health_connect_network());
    }

    @Override
    public HealthConnectPreferences healthConnectPreferences() {
      // Both preference managers come from AppComponent and are null-checked. Calling this method
      // and healthConnectManager produces two distinct preferences objects.
      return new HealthConnectPreferences(Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    private AppLabelUseCase appLabelUseCase() {
      // Builds a new use case around the application on each call. Only healthConnectManager uses
      // it.
      return new AppLabelUseCase(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    private HealthConnectService healthConnectService() {
      // The service is built from the auth Retrofit factory rather than a plain one, so its
      // requests use whatever that factory configures.
      return HealthConnectNetworkModule_Companion_ProvideHealthConnectService$_health_connect_networkFactory.provideHealthConnectService$_health_connect_network(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }
  }
}
