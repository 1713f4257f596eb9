/*
 * Exposes UasDatabaseAdapterModule.provideNetworkAdapter() as a Dagger Factory for
 * Network.Adapter, with a null check on each result.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideNetworkAdapterFactory implements Factory<Network.Adapter> {
  @Override
  public Network.Adapter get() {
    return provideNetworkAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideNetworkAdapterFactory create() {
    // Returns the shared singleton from the nested holder, made lazily on first use; no new
    // factory is allocated per call.
    return InstanceHolder.INSTANCE;
  }

  public static Network.Adapter provideNetworkAdapter() {
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideNetworkAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideNetworkAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideNetworkAdapterFactory();
  }
}
