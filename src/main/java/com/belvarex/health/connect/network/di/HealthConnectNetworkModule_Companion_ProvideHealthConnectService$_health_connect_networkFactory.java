/*
 * Provides the health connect service through one static call. It forwards an AuthRetrofitFactory
 * to the network module's companion object and holds no Provider or instance state.
 */
package com.belvarex.health.connect.network.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.health.connect.network.HealthConnectService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthConnectNetworkModule_Companion_ProvideHealthConnectService$_health_connect_networkFactory {
  public static HealthConnectService provideHealthConnectService$_health_connect_network(
      AuthRetrofitFactory authRetrofitFactory) {
    // A null result from the companion method throws NullPointerException, so a null service never
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(HealthConnectNetworkModule.Companion.provideHealthConnectService$_health_connect_network(authRetrofitFactory));
  }
}
