/*
 * Stateless Dagger factory whose get() yields the Launch.Adapter from UasDatabaseAdapterModule.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideLaunchAdapterFactory implements Factory<Launch.Adapter> {
  @Override
  public Launch.Adapter get() {
    return provideLaunchAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideLaunchAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Launch.Adapter provideLaunchAdapter() {
    // The module method runs again on each call, and checkNotNullFromProvides rejects a null
    // result with NullPointerException rather than returning it.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideLaunchAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideLaunchAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideLaunchAdapterFactory();
  }
}
