/*
 * Supplies a ConnectServerOutageClient by calling ConnectModule's provide method, which takes no
 * arguments, so the module is the factory's only dependency.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.common.maintenance.network.ConnectServerOutageClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectModule_ProvideConnectServerOutageClientFactory
    implements Factory<ConnectServerOutageClient> {
  private ConnectModule module;

  public ConnectModule_ProvideConnectServerOutageClientFactory(ConnectModule module) {
    this.module = module;
  }

  @Override
  public ConnectServerOutageClient get() {
    return proxyProvideConnectServerOutageClient(module);
  }

  public static ConnectServerOutageClient proxyProvideConnectServerOutageClient(
      ConnectModule instance) {
    // Fails with a NullPointerException carrying this message when the module yields null, so
    // get() either returns an object or throws.
    return Preconditions.checkNotNull(
        instance.provideConnectServerOutageClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
