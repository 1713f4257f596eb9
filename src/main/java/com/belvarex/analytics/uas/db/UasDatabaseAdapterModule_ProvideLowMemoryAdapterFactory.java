/*
 * Dagger factory for LowMemory.Adapter that keeps no state and forwards every request to
 * UasDatabaseAdapterModule.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideLowMemoryAdapterFactory implements Factory<LowMemory.Adapter> {
  @Override
  public LowMemory.Adapter get() {
    return provideLowMemoryAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideLowMemoryAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LowMemory.Adapter provideLowMemoryAdapter() {
    // Each call invokes the module again and fails with NullPointerException if the module returns
    // null, so a LowMemory.Adapter from here is never null.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideLowMemoryAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideLowMemoryAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideLowMemoryAdapterFactory();
  }
}
